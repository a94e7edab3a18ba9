/*
 * Picks the base URL a service should use and asks ServiceFactory for the proxy. Each method wraps
 * the repository's URL configs in a DispatchFlow and takes only its first value, so every call is
 * a one-shot read rather than a subscription. A loaded custom storefront config can override the
 * environment's value.
 */
package flow.coroutines

import app.environment.DispatchFlow
import app.environment.EnvironmentRepository
import com.talsarex.base.debug.CustomStorefrontConfig
import debug.storefront.StorefrontConfigLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

public class ServiceProvider public constructor(
    public val services: ServiceFactory,
    public val urlConfigProvider: EnvironmentRepository,
    public val customStorefrontConfigProvider: StorefrontConfigLoader
) {
    public companion object

    @Suppress("UNCHECKED_CAST")
    public suspend fun <T : Any> createService(clazz: Class<T>): T {
        val urlConfigProvider: EnvironmentRepository = this.urlConfigProvider
        // first() takes one emission and then stops collecting. A blank or null restBaseUrl falls
        // back to the environment URL, which is cast to String.
        val environmentUrls = DispatchFlow(urlConfigProvider.urlConfigs, urlConfigProvider)
        // The REST base URL of the environment, unless a custom storefront sets one of its own;
        // the service is built for that URL.
        return environmentUrls
            .map { url -> customStorefrontConfigProvider.load()?.restBaseUrl?.takeIf { it.isNotBlank() } ?: url as String }
            .map { url -> services.getService(url, clazz) }
            .first()
    }

    @Suppress("UNCHECKED_CAST")
    public suspend fun loadUrls(): List<String> {
        val urlConfigProvider: EnvironmentRepository = this.urlConfigProvider
        // The first emission is cast to an Iterable of URL strings.
        val urls = DispatchFlow(urlConfigProvider.urlConfigs, urlConfigProvider, 2).first() as Iterable<String>
        // Keeps the first occurrence of each URL in order: [a, b, a] becomes [a, b].
        return urls.distinct()
    }

    public suspend fun resolveBaseUrl(): String {
        val urlConfigProvider: EnvironmentRepository = this.urlConfigProvider
        val savedUrl = DispatchFlow(urlConfigProvider.urlConfigs, urlConfigProvider, 1).first() as String
        val customStorefrontConfig: CustomStorefrontConfig? = this.customStorefrontConfigProvider.load()
        // Unlike createService, this uses webAppUrl whenever it is non-null, even if it is blank.
        return customStorefrontConfig?.webAppUrl ?: savedUrl
    }
}
