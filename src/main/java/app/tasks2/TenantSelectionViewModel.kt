/*
 * Holds the tenant setup screen's country list and selection as Compose state. On creation it
 * loads the sorted countries and a preselected country and language, then publishes both on the
 * main dispatcher. selectCountry and selectLanguage replace uiState with edited copies, so readers
 * always see one whole TenantSetupUiState. confirm hands the final pair to the finish use case.
 */
package app.tasks2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.launch.FinishTenantSelectionUseCase
import app.launch.TenantSetupState
import app.util.FieldKeys
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import database.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TenantSelectionViewModel(
    private val getSortedDisplayCountriesUseCase: TenantSetupState,
    private val preferences: FieldKeys,
    private val stateHolder: AppLogger,
    private val scope: CoroutineScope,
    private val finishTenantSelectionUseCase: FinishTenantSelectionUseCase
) : ViewModel() {

    /**
     * Empty until the first load completes.
     */
    val countryListState = mutableStateOf<List<DisplayCountry>>(emptyList())
    val uiState =
        mutableStateOf<TenantSetupUiState>(TenantSetupUiState())

    init {
        lazy { viewModelScope }.value.launch { loadAndSortCountries() }
    }

    private suspend fun loadAndSortCountries() {
        val countries = getSortedDisplayCountriesUseCase()
        val preselection = preferences.getUserPreferences(countries)
        // Both writes happen together on the logger's main dispatcher, so the list and the
        // preselection appear in the same update.
        withContext(stateHolder.mainDispatcher) {
            countryListState.value = countries
            uiState.value = TenantSetupUiState(
                selectedCountryItem = preselection.country,
                selectedLanguage = preselection.language
            )
        }
    }

    /**
     * A country with one language selects it too; one with several opens them and keeps the
     * selected language only if the country has it.
     */
    fun selectCountry(country: DisplayCountry) {
        val state = uiState.value
        // Example: languages [de] gives de; [de, fr] with fr selected keeps fr; [de, fr] with it
        // selected gives null, which disables confirm.
        val language = country.languages.singleOrNull()
            ?: state.selectedLanguage?.takeIf { it in country.languages }
        uiState.value = state.copy(
            selectedCountryItem = country,
            expandedCountryItem = if (country.languages.size > 1) country else null,
            selectedLanguage = language,
            isConfirmEnabled = language != null
        )
    }

    fun selectLanguage(language: DisplayLanguage) {
        uiState.value = uiState.value.copy(selectedLanguage = language, isConfirmEnabled = true)
    }

    /**
     * Stores the selected country and language as the app's locale.
     */
    fun confirm() {
        val state = uiState.value
        // Throws IllegalStateException while either the country or the language is still null.
        finishTenantSelectionUseCase(checkNotNull(state.selectedCountryItem), checkNotNull(state.selectedLanguage))
    }
}
