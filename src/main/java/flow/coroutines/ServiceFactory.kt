/*
 * Builds Retrofit service proxies for a base URL and interface class, and caches them so that
 * later requests for the same pair get the same proxy. getService holds the instance lock and
 * delegates to buildService. On a cache miss, buildService checks the URL, builds an OkHttpClient
 * with one shared disk cache and the chosen interceptors, then builds Retrofit and checks the
 * interface. Only then does it create and store the proxy. The converter and call adapter
 * factories are created lazily once and shared by every Retrofit instance, and the cache keeps at
 * most one proxy per interface.
 */
package flow.coroutines

import app.config.ServiceLocator
import app.factory.FactoryInitializer
import app.evtetra.okhttp.EvtetraOkHttpInterceptor
import app.network.BuildVariantHolder
import java.io.File
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

public class ServiceFactory public constructor(clientFactory: ClientFactory) {
    private val clientFactory: ClientFactory

    /**
     * Holds created proxies by (base URL, interface). The entry for a class is replaced whenever
     * that class is built for another URL.
     */
    private val serviceCache: MutableMap<ServiceKey, Any>

    private val converterFactory: Lazy<Any?>

    private val callAdapterFactory: Lazy<Any?>

    /**
     * Created on the first cache miss that passes the URL check. It is then shared by every client
     * this factory builds, so all services share one directory and one size limit.
     */
    private val httpCache: Cache by lazy { Cache(File(clientFactory.cacheDirectory), CACHE_SIZE_BYTES) }

    init {
        this.clientFactory = clientFactory
        this.serviceCache = LinkedHashMap<ServiceKey, Any>()
        // Each lazy factory is created on first use and reused for every later service.
        this.converterFactory = lazy(FactoryInitializer(12))
        this.callAdapterFactory = lazy(FactoryInitializer(13))
    }

    @Synchronized
    public fun <T : Any> getService(baseUrl: String, clazz: Class<T>): T {
        return this.buildService(baseUrl, clazz)
    }

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> buildService(baseUrl: String, clazz: Class<T>): T {
        val key = ServiceKey(baseUrl = baseUrl, clazz = clazz)
        // A hit returns the stored proxy without any checks or rebuilding. Keys match only when
        // the class and the exact URL string are equal.
        val cached = serviceCache[key]
        if (cached != null) return cached as T

        val converterFactories: MutableList<Converter.Factory> = ArrayList()
        val callAdapterFactories: MutableList<CallAdapter.Factory> = ArrayList()
        // Throws IllegalArgumentException when the string is not an http or https URL.
        val url = baseUrl.toHttpUrl()

        val pathSegments = url.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }

        // If the lazy factory yields null, requireNonNull throws NullPointerException with
        // "factory == null".
        val converter = converterFactory.value as Converter.Factory?
        Objects.requireNonNull(converter, "factory == null")
        converterFactories.add(converter as Converter.Factory)
        callAdapterFactories.add(callAdapterFactory.value as CallAdapter.Factory)

        // HTTP client with the on-disk cache and the configured interceptors
        val builder = OkHttpClient.Builder()
        builder.cache(httpCache)
        val interceptorProvider = clientFactory.interceptors
        val authInterceptor = interceptorProvider.authInterceptor as Interceptor
        // Retry and logging are added after auth only when ServiceLocator.isEnabled accepts the
        // build variant. Otherwise the list holds auth alone.
        val extendedInterceptors: ArrayList<Interceptor>? =
            if (ServiceLocator.isEnabled((interceptorProvider.buildVariantHolder as BuildVariantHolder).buildVariant)) {
                arrayListOf(authInterceptor).also {
                    listOf(
                        interceptorProvider.retryInterceptor as Interceptor,
                        interceptorProvider.loggingInterceptor as Interceptor
                    ).toCollection(it)
                }
            } else {
                null
            }

        val interceptors: ArrayList<Interceptor> = extendedInterceptors
            ?: arrayListOf(authInterceptor)

        // Application interceptors run in the order they are added: auth first, then retry and
        // logging when present.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        // The monitoring agent's interceptor marks each request (its build plugin adds it to every
        // OkHttp client of the real app).
        builder.addInterceptor(EvtetraOkHttpInterceptor.INSTANCE)

        val client = builder.build()
        // Retrofit adds its built-in converters and call adapters around the configured ones
        // itself: the configured converter comes after the built-in ones, the configured call
        // adapter before the default ones.
        val retrofitBuilder = Retrofit.Builder().client(client).baseUrl(url)
        converterFactories.forEach { retrofitBuilder.addConverterFactory(it) }
        callAdapterFactories.forEach { retrofitBuilder.addCallAdapterFactory(it) }
        val retrofit = retrofitBuilder.build()

        // Runs before anything is cached, so a non-interface leaves the cache unchanged even
        // though a client and a Retrofit instance were already built.
        if (!clazz.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }

        // Breadth-first walk over clazz and all of its super-interfaces. If interface Api extends
        // Base<T>, Base is rejected with "... which is an interface of Api".
        val roots = ArrayDeque<Class<*>>(1)
        roots.add(clazz)
        while (roots.isNotEmpty()) {
            val current = roots.removeFirst()
            if (current.typeParameters.isNotEmpty()) {
                var status = "Type parameters are unsupported on ${current.name}"
                if (current !== clazz) {
                    status = status + " which is an interface of ${clazz.name}"
                }
                throw IllegalArgumentException(status)
            }
            Collections.addAll(roots, *current.interfaces)
        }

        val proxy: T = retrofit.create(clazz)

        // Only one base URL is cached per service interface.
        val keyToDelete = serviceCache.keys.firstOrNull { it.clazz == clazz }
        if (keyToDelete != null) {
            serviceCache.remove(keyToDelete)
        }
        // This new key equals the lookup key made at the start, so the next call with the same
        // pair hits the cache.
        serviceCache[ServiceKey(baseUrl = baseUrl, clazz = clazz)] = proxy

        return proxy
    }

    private companion object {
        // Size limit of the on-disk HTTP cache: 10 MiB.
        const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    }
}
