package tenant

import android.content.Intent
import app.launch.PreselectedLocale
import app.launch.TenantSetupState
import app.util.FieldKeys

/**
 * Reads from a start's intent whether the tenant and locale are to be chosen, and with which
 * preselection.
 */
class TenantHelper(
    private val getSortedDisplayCountriesUseCase: TenantSetupState,
    private val preferences: FieldKeys,
) {
    /**
     * Opened from the settings, the choice starts at the user's stored locale; any other start has
     * nothing to choose.
     */
    suspend fun getInitialSelection(intent: Intent): PreselectedLocale? =
        if (intent.getBooleanExtra("from_settings", false)) {
            preferences.getUserPreferences(getSortedDisplayCountriesUseCase())
        } else {
            null
        }
}
