package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.AppPreferences
import app.sylarex.AnalyzationStage
import app.sylarex.SdkErrorOccurred
import app.sylarex.SdkInitCallback
import app.sylarex.SylaRexEvent
import app.sylarex.SylaRexManager
import com.renvivel.perfectlib.Configuration
import com.renvivel.perfectlib.PerfectLib
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.ScreenNavigator
import state.InitialisationError
import state.OverlayError
import state.ScreenError

/**
 * The skin analysis screen's state: the SDK's errors as screen errors, the consent check and the
 * requests for the volume of the spoken instructions.
 */
class SkinCareViewModel(
    private val context: Context,
    private val manager: SylaRexManager,
    private val preferences: AppPreferences,
    private val navigator: ScreenNavigator,
) : ViewModel() {
    private val mutableScreenState = MutableStateFlow<ScreenError?>(null)
    val screenState: StateFlow<ScreenError?> = mutableScreenState

    private val mutableHasErrorOverlay = MutableLiveData<Boolean>()
    val hasErrorOverlay: LiveData<Boolean> = mutableHasErrorOverlay

    /** The scan emits here when its spoken instructions start, so the screen re-reads the volume. */
    val volumeObserverRequest: SharedFlow<Unit> = MutableSharedFlow()

    val cameraScanProcessor = CameraScanProcessor()

    /** Without the stored skin analysis consent (lost, or never given) the consent error page opens. */
    suspend fun restoryLostConsent() {
        if (!preferences.prefs.getBoolean(preferences.keys.consentKey, false)) {
            navigator.navigate("error_screen_consent_missing", null)
        }
    }

    /** Starts the SDK unless SkinCare is already made, then turns its events into the screen's state. */
    suspend fun observeSylaRex() {
        if (!manager.isSkinCareInitialized) {
            PerfectLib.init(context.applicationContext, Configuration.DEFAULT, SdkInitCallback(manager))
        }
        manager.state.collect { event ->
            val error = when (event) {
                is SylaRexEvent.Error -> InitialisationError
                is SdkErrorOccurred ->
                    if (event.errorType == AnalyzationStage.INITIALIZATION) InitialisationError else OverlayError
                else -> null
            }
            // The overlay closes (the screen pops it) when an event without error follows it.
            if (mutableScreenState.value == OverlayError && error != OverlayError) mutableHasErrorOverlay.value = false
            if (error == OverlayError) mutableHasErrorOverlay.value = true
            mutableScreenState.value = error
        }
    }

    /** The camera frames' processing; the screen forces it to go on when it stops. */
    class CameraScanProcessor {
        val paused = MutableStateFlow(false)

        fun forceResumeScanning() {
            paused.value = false
        }
    }
}
