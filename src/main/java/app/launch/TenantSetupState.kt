package app.launch

import app.resources.AssetLocaleConfig
import app.util.FieldKeys
import com.talsarex.base.locale.DisplayCountry
import database.AppLogger
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Tenant setup data and state during launch.
 */
class TenantSetupState(
    val getTenantSetupDataUseCase: AssetLocaleConfig,
    val tenantSetupData: FieldKeys?,
    val tenantSetupScope: AppLogger,
) {
    /**
     * The offered countries with their languages, from the app's locale setup, by display name.
     */
    suspend operator fun invoke(): List<DisplayCountry> = withContext(tenantSetupScope.ioDispatcher) {
        val json = getTenantSetupDataUseCase.assetManager!!.open("locale_setup.json").bufferedReader().use { it.readText() }
        Json.decodeFromString(ListSerializer(DisplayCountry.serializer()), json)
            .sortedBy { it.languages.first().countryDisplayName }
    }
}
