/*
 * Resolves a service's base URL for the chosen environment and locale, and keeps the latest
 * UrlConfig in a replaying shared flow. The constructor launches a coroutine on the logger's IO
 * dispatcher that runs SuspendLambdaGroup with this repository. resolveServiceUrl first picks the
 * environment, then applies country overrides to its services, and finally fills the URL
 * placeholders.
 */
package app.environment

import android.content.res.AssetManager
import app.dispatch.SuspendLambdaGroup
import com.talsarex.base.rest.environment.Environment
import com.talsarex.base.rest.environment.Service
import com.talsarex.base.rest.environment.SpecialCountry
import com.talsarex.base.rest.environment.Stage
import com.talsarex.base.rest.environment.UrlConfig
import database.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EnvironmentRepository(
    private val servicesConfig: EnvironmentConfig,
    internal val assetManager: AssetManager,
    ioScope: CoroutineScope,
    appLogger: AppLogger,
) {
    /**
     * Replays one value, so each new collector of urlConfigs gets the latest config at once; it is
     * internal so code in the module can emit into it.
     */
    internal val environmentStore = MutableSharedFlow<UrlConfig>(
        replay = 1
    )

    /**
     * Caches the last matched environment, which is reused only while its name still equals the
     * preferred environment name.
     */
    private var currentEnvironment: Environment? = null
    val urlConfigs: SharedFlow<UrlConfig> = environmentStore.asSharedFlow()

    init {
        ioScope.launch(appLogger.ioDispatcher, block = SuspendLambdaGroup(this, null, 23))
    }

    fun resolveServiceUrl(values: UrlConfig, key: String): String {
        // Checks the cache first, then takes the first stage holding an environment with the
        // preferred name and caches that match; the result is null when nothing matches.
        val locale = currentEnvironment?.takeIf { env: Environment ->
            env.name == servicesConfig.preferences.environment
        } ?: values.stages.firstNotNullOfOrNull { stage: Stage ->
            stage.environments.firstOrNull { env: Environment ->
                env.name == servicesConfig.preferences.environment
            }
        }?.also { currentEnvironment = it }

        // For each service with special countries, builds a copy whose baseUrl comes from the
        // entry whose code equals the current country code.
        val baseUrl = locale?.let { environment ->
            // Special country URLs are ignored while a custom storefront URL is configured.
            val list = environment.services.mapNotNull { service: Service ->
                service.specialCountries?.takeUnless { countries: List<SpecialCountry> ->
                    servicesConfig.urlValidator.isValid(servicesConfig.customStorefrontConfigProvider.load()?.webAppUrl)
                }?.let { countries: List<SpecialCountry> ->
                    countries.firstOrNull { country: SpecialCountry ->
                        country.code == servicesConfig.countryCode()
                    }?.let { country: SpecialCountry ->
                        Service(service.name, country.baseUrl, service.specialCountries)
                    }
                }
            }

            // Overrides go in front, so firstOrNull finds the country-specific copy before the
            // original service of the same name.
            environment.copy(
                services = list + (environment.services - list)
            ).services.firstOrNull { service: Service ->
                service.name == key
            }?.baseUrl
        }

        // Fills the brand host, country and language placeholders; for country code fr the brand
        // host becomes examplebrandfr, otherwise examplebrand. A missing environment or service
        // throws.
        return baseUrl?.replace(
            values.brandHostNamePlaceholder,
            if (servicesConfig.countryCode() == "FR".lowercase()) "examplebrandfr"
            else "examplebrand"
        )?.replace(
            oldValue = values.countryPlaceholder,
            newValue = servicesConfig.countryCode(),
        )?.replace(
            values.languagePlaceholder,
            servicesConfig.preferences.locale.language.code,
        ) ?: throw IllegalArgumentException("Could not find URL config for service '$key'")
    }
}
