package flow.coroutines

import app.config.ServiceLocator
import app.factory.FactoryInitializer
import app.network.BuildVariantHolder
import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor

public class ServiceFactory public constructor(clientFactory: ClientFactory) {
    private val clientFactory: ClientFactory

    /**
     * Keyed by base URL and interface, yet buildService keeps at most one entry per interface.
     */
    private val serviceCache: MutableMap<ServiceKey, Any>

    private val converterFactory: Lazy<Any?>

    private val callAdapterFactory: Lazy<Any?>

    init {
        this.clientFactory = clientFactory
        this.serviceCache = LinkedHashMap<ServiceKey, Any>()
        this.converterFactory = lazy(FactoryInitializer(12))
        this.callAdapterFactory = lazy(FactoryInitializer(13))
    }

    /**
     * Synchronized so the lookup, build and cache replacement run as one step per factory
     * instance.
     */
    @Synchronized
    public fun <T : Any> getService(baseUrl: String, clazz: Class<T>): T {
        return this.buildService(baseUrl, clazz)
    }

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> buildService(baseUrl: String, clazz: Class<T>): T {
        val key = ServiceKey(baseUrl = baseUrl, clazz = clazz)
        val cached = serviceCache[key]
        // A cache hit skips building the client and the proxy.
        if (cached != null) return cached as T

        val platform = xz.g0_2.b
        val converterFactories: MutableList<xz.i_2> = ArrayList()
        val callAdapterFactories: MutableList<xz.d_2> = ArrayList()
        val urlBuilder = dz.w_2()
        urlBuilder.c(null, baseUrl)
        val url = urlBuilder.a()

        val pathSegments = url.f
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }

        val converter = converterFactory.value as xz.i_2?
        Objects.requireNonNull(converter, "factory == null")
        converterFactories.add(converter as xz.i_2)
        callAdapterFactories.add(callAdapterFactory.value as xz.d_2)

        // HTTP client with the on-disk cache and the configured interceptors
        val builder = dz.c0_2()
        builder.k = dz.h_2(File(clientFactory.cacheDirectory))
        val interceptorProvider = clientFactory.interceptors
        val authInterceptor = interceptorProvider.authInterceptor as dz.y_2
        val extendedInterceptors: ArrayList<dz.y_2>? =
            if (ServiceLocator.isEnabled((interceptorProvider.buildVariantHolder as BuildVariantHolder).buildVariant)) {
                arrayListOf(authInterceptor).also {
                    listOf(
                        interceptorProvider.retryInterceptor as dz.y_2,
                        interceptorProvider.loggingInterceptor as dz.y_2
                    ).toCollection(it)
                }
            } else {
                null
            }

        // The auth interceptor always comes first. Retry and then logging are added only when the
        // build variant is enabled.
        val interceptors: ArrayList<dz.y_2> = extendedInterceptors
            ?: arrayListOf(authInterceptor)

        for (interceptor in interceptors) {
            builder.c.add(interceptor)
        }

        val client = dz.d0_2(builder)
        val callbackExecutor: Executor = platform.a()
        val adapterFactories = ArrayList<xz.d_2>(callAdapterFactories)
        val defaultAdapterFactory = xz.l_2(callbackExecutor, 0)
        // Order is the configured factory first, then the two built-in ones appended after it.
        adapterFactories.addAll(Arrays.asList<xz.d_2>(xz.h_2.a, defaultAdapterFactory))
        // Capacity covers the leading built-in converter, the configured ones and the trailing
        // one.
        val converters = ArrayList<xz.i_2>(converterFactories.size + 2)
        converters.add(
            xz.b_2().apply {
                a = true
            }
        )
        converters.addAll(converterFactories)
        converters.addAll(Collections.singletonList(xz.t_2.a))

        val retrofit = ps.e0_2(
            client, url,
            Collections.unmodifiableList(converters),
            Collections.unmodifiableList(adapterFactories),
            callbackExecutor
        )

        if (!clazz.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }

        // Breadth-first walk over the interface and all its super-interfaces. A generic one
        // anywhere rejects the declaration, and the message names the child when the generic
        // interface is inherited.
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

        val proxy: T = Proxy.newProxyInstance(
            clazz.classLoader, arrayOf<Class<*>>(clazz), xz.m0_2(
                retrofit, clazz
            )
        ) as T

        // Only one base URL is cached per service interface.
        val keyToDelete = serviceCache.keys.firstOrNull { it.clazz == clazz }
        // Switching base URL evicts the previous proxy, so callers holding it keep the old URL.
        if (keyToDelete != null) {
            serviceCache.remove(keyToDelete)
        }
        serviceCache[ServiceKey(baseUrl = baseUrl, clazz = clazz)] = proxy

        return proxy
    }
}
