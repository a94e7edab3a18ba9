/*
 * Drives the in-store question screen through one state flow that starts with IN_STORE and no
 * location permission. At construction it checks the fine location permission once. onEvent then
 * updates the selected answer. On continue it writes whether the user is in store into the flag
 * holder before navigating to the scanner. On a permission result it lets app start proceed when
 * permission is granted or when the user chose to go on without it.
 */
package app.instore.question

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.store.state.InStoreAnswer

import com.talsarex.appstart.domain.AppStartInteractor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.navigator.Navigator
import com.talsarex.scanner.ui.navigation.StoreDestination

import app.scanner3.FlagHolder as InStoreQuestionCache

class InStoreQuestionViewModel(
    private val inStoreQuestionCache: InStoreQuestionCache,
    private val navigator: Navigator,
    context: Context,
    private val appStartInteractor: AppStartInteractor,
) : ViewModel() {
    val _uiState = MutableStateFlow(InStoreQuestionUiState(selectedInStoreAnswer = InStoreAnswer.IN_STORE,
        locationPermissionEnabled = false))
    val uiState: StateFlow<InStoreQuestionUiState> = _uiState.asStateFlow()

    init {
        setLocationPermissionEnabled(
            ContextCompat.checkSelfPermission(
                appStartInteractor.contextHolder.context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0
        )
    }

    fun onEvent(event: InStoreEvent) {
        when (event) {
            is OnInStoreAnswerSelected -> {
                _uiState.update { it.copy(selectedInStoreAnswer = event.inStoreAnswer) }
            }
            is OnContinueClicked -> {
                val answer = _uiState.value.selectedInStoreAnswer
                val inStore =  answer == InStoreAnswer.IN_STORE
                // The flag is written before navigation is launched, so it already holds the
                // chosen answer when navigation starts; only IN_STORE gives true.
                inStoreQuestionCache.flag = inStore
                viewModelScope.launch {
                    navigator.navigate(StoreDestination.ScannerView)
                }
            }
            is OnLocationPermissionResult -> {
                val granted = event.granted
                val proceedWithoutPermission = event.proceedWithoutPermission
                val locationPermissionEnabled = _uiState.value.locationPermissionEnabled
                val appStart = appStartInteractor.appStart
                // Already granted and enabled: continue right away
                if (granted && locationPermissionEnabled) {
                    appStart.proceed()
                    return
                }
                // Newly granted: record it and continue.
                if (granted) {
                    setLocationPermissionEnabled(true)
                    appStart.proceed()
                    return
                }
                // Denied and not allowed to proceed: proceed is not called and the state is left
                // unchanged.
                if (proceedWithoutPermission) {
                    appStart.proceed()
                }
            }
        }
    }

    fun setLocationPermissionEnabled(enabled:Boolean) {
        _uiState.update { it.copy(locationPermissionEnabled = enabled) }

    }

}
