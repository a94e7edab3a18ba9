/*
 * Immutable snapshot of the tenant setup screen: chosen and expanded country, chosen language, and
 * whether confirm is enabled.
 */
package app.tasks2

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

data class TenantSetupUiState(
        val selectedCountryItem: DisplayCountry? = null,
        val expandedCountryItem: DisplayCountry? = null,
        val selectedLanguage: DisplayLanguage? = null,
        val isConfirmEnabled: Boolean = false
    )
