/*
 * Drives the step after the scanner intro. SetScannerIntroShown stores a flag in memory.
 * ContinueAction writes that flag to preferences and then chooses the next screen. Unless
 * SetScannerIntroShown arrives first, the stored value is false.
 */
package app.onboarding

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.destination.ScreenDestination
import app.navigator.Navigator
import productsearch.LocalPrefs
import app.scanner3.FlagHolder
import app.store.state.InStoreStateHolder
import com.talsarex.scanner.ui.navigation.StoreDestination
import kotlinx.coroutines.launch

class ProductScannerViewModel(
    private val localPrefs: LocalPrefs,
    private val inStoreStateRepository: InStoreStateHolder,
    private val navigator: Navigator,
    private val inStoreQuestionCache: FlagHolder,
) : ViewModel() {
    private var scannerIntroShown: Boolean = false

    sealed interface Action {
        data class SetScannerIntroShown(val shown: Boolean) :
            Action
        data object ContinueAction : Action
    }

    fun onAction(action: Action) {
        when (action) {
            is Action.SetScannerIntroShown -> scannerIntroShown = action.shown
            Action.ContinueAction -> {
                localPrefs.prefs.edit {
                    putBoolean("did_show_product_scan_intro", scannerIntroShown)
                }
                // The cast throws ClassCastException if the in-store value is not a Boolean.
                val isInStore = inStoreStateRepository.inStoreFlagView.value as Boolean
                val cachedAnswer = inStoreQuestionCache.flag
                // A cached answer, true or false, always leads to the scanner. Without one, being
                // in store records true and opens the scanner. Only when neither holds does the
                // user go to StoreDialog.
                if (cachedAnswer != null) {
                    inStoreQuestionCache.flag = cachedAnswer
                    navigateTo(StoreDestination.ScannerView)
                } else if (isInStore) {
                    inStoreQuestionCache.flag = true
                    navigateTo(StoreDestination.ScannerView)
                } else {
                    navigateTo(StoreDestination.StoreDialog)
                }
            }
        }
    }

    fun navigateTo(
        destination: ScreenDestination,
    ) {
        // The navigation runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // first. This function returns before the navigation finishes.
        viewModelScope.launch {
            navigator.navigate(destination)
        }
    }
}
