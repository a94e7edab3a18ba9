package app.launch

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

/**
 * A country/language combination that has been preselected.
 */
data class PreselectedLocale(val country: DisplayCountry, val language: DisplayLanguage)
