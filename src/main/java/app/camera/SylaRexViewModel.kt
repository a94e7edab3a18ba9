package app.camera

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.skin.model.FaceAnalysisCondition
import audio.instruction.CameraPreferences
import app.skin.model.LightningCondition
import app.skin.model.PositionCondition
import app.sylarex.nav.WithoutIntroOverlayScreen
import com.pictime.nocibe.R
import model.SkinAnalysisState
import phase.CapturingPhase
import phase.PositioningPhase
import phase.ScannerMode
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events2.EventDispatcher
import app.messaging.TokenFetcher
import app.messaging.TokenRegistrar
import app.skin.model.SkinConcernResult
import app.skin.model.SkinTypeResult
import app.sylarex.AnalysisResult
import app.sylarex.nav.ResultScreen
import org.json.JSONArray
import org.json.JSONObject
import app.settings.AppPreferences
import app.skin.model.SylaRexResult
import app.sylarex.AnalyzationStage
import app.sylarex.SdkErrorOccurred
import app.sylarex.SdkInitCallback
import app.sylarex.SylaRexEvent
import app.sylarex.SylaRexManager
import com.renvivel.perfectlib.Configuration
import com.talsarex.hybrid.event.NativeToWebEvent
import com.renvivel.perfectlib.PerfectLib
import database.LazyViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import animation2.AnimationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.ScreenNavigator
import state.InitialisationError
import state.OverlayError
import state.ScreenError

/**
 * The skin analysis screen's state (the activity's view model, also named `viewmodel.SkinCareViewModel`):
 * the SDK's errors as screen errors, the consent check, the requests for the volume of the spoken
 * instructions, the view it opens at ([entryMode], the plugin's `startView`) and the last stored
 * result ([skinResult]).
 */
class SylaRexViewModel(
    private val context: Context,
    private val manager: SylaRexManager,
    private val preferences: AppPreferences,
    private val navigator: ScreenNavigator,
    private val resultStore: LazyViewModel,
    startView: String?,
) : ViewModel() {
    val entryMode: StateFlow<String?> = MutableStateFlow(startView)

    /** The pages the screen routes to, newest last. */
    val routes: StateFlow<List<String>> get() = navigator.backStack

    private val mutableSkinResult = MutableStateFlow<SylaRexResult?>(null)
    /** The result the result screens show: the last stored one until an analysis gives another. */
    val skinResult: StateFlow<SylaRexResult?> = mutableSkinResult

    /**
     * The spoken instructions' on/off flag (read from the preferences once); the audio instructions'
     * player reads it from here, the toggle below sets and stores it.
     */
    val audioInstructionActiveStateRepository = CameraPreferences(preferences)

    private val mutableUiState = MutableStateFlow(
        SkinAnalysisState(
            PositioningPhase,
            mutableStateOf(R.string.scan_instruction_position),
            FaceAnalysisCondition(LightningCondition.UNKNOWN, PositionCondition.UNKNOWN),
            audioInstructionActiveStateRepository.isEnabled.value,
            ScannerMode.GUIDED,
        )
    )
    /** What the scan screen shows: phase, instruction, light and distance checks, spoken instructions, mode. */
    val uiState: StateFlow<SkinAnalysisState> = mutableUiState

    /** Gestures on the screen, which the activity answers with a vibration. */
    val uiEvents = MutableSharedFlow<AnimationEvent>()

    /** Whether the image analysis runs (the activity sets it from the analysis' steps). */
    val isProcessing = MutableStateFlow(false)

    /** Whether the scan is capturing the face; the screen stays on meanwhile. */
    val isCapturingFlow: Flow<Boolean> = mutableUiState.map { it.state == CapturingPhase }

    /** Leaves the before-you-start overlay for the scan itself. */
    fun startAnalysing(navController: NavController) {
        navController.navigate(WithoutIntroOverlayScreen.INSTANCE.name)
    }

    /** Turns the spoken instructions on or off; the choice is kept for the next scan. */
    fun onVoiceToggleClick(enabled: Boolean) {
        preferences.prefs.edit().putBoolean(preferences.keys.audioPlaybackActiveSylaRex, enabled).apply()
        audioInstructionActiveStateRepository.isEnabled.value = enabled
        mutableUiState.value = mutableUiState.value.copy(isVoiceEnabled = enabled)
    }

    /** Closes the guided scan's info sheet. */
    fun dismissInfoDialog(state: SkinAnalysisState) {
        mutableUiState.value = state.copy(mode = ScannerMode.UNGUIDED)
    }

    /** The running scan's work; leaving the scanner cancels it. */
    var scanSession: Job = SupervisorJob(viewModelScope.coroutineContext[Job])
        private set

    init {
        // An analysis' result that came first stays.
        viewModelScope.launch { mutableSkinResult.compareAndSet(null, loadResult()) }
    }

    /** Whether a result is stored, so the screen can open at the result. */
    suspend fun hasResultData(): Boolean = loadResult() != null

    // The DAO reads blocking, on the store's IO dispatcher.
    private suspend fun loadResult(): SylaRexResult? =
        withContext(resultStore.tokenHolder.ioDispatcher) { TokenFetcher(resultStore).fetchToken() }

    /** Back to the start: the scan is cancelled and a new session begins; the shown result is dropped. */
    fun resetToInitial() {
        scanSession.cancel()
        scanSession = SupervisorJob(viewModelScope.coroutineContext[Job])
        mutableSkinResult.value = null
    }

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
            if (event is AnalysisResult) showAnalysisResult(event)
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

    /** An analysis' result is saved as the last one and shown on the result page. */
    private suspend fun showAnalysisResult(analysis: AnalysisResult) {
        val result = SylaRexResult(
            analysis.mainImage,
            analysis.concerns?.map { item ->
                val type = item.type
                SkinConcernResult(type, type.nameLabel, type.descriptionLabel, type.descriptionLabel, item.value, 0, item.image)
            },
            SkinTypeResult.valueOf(analysis.skinType.name),
        )
        TokenRegistrar(resultStore).register(result)
        mutableSkinResult.value = result
        navigator.navigate(ResultScreen.INSTANCE.name, null)
    }

    /**
     * Sends the shown result to the web page (its skin type and each concern's key and score), which
     * continues with the recommendations.
     */
    fun sendResultToWeb() {
        val result = skinResult.value ?: return
        val concerns = JSONArray()
        result.concerns.orEmpty().forEach { concerns.put(JSONObject().put("concern", it.skinConcern.key).put("score", it.score)) }
        val payload = JSONObject().put("skinType", result.skinTypeResult.name).put("concerns", concerns)
        EventDispatcher.dispatch(NativeToWebEvent.SylaRexResult(payload.toString()))
    }

    /** Ends the skin analysis: the web page is told that it closed. */
    fun closeSylaRex() {
        EventDispatcher.dispatch(NativeToWebEvent.CloseSylaRex(emptyMap()))
    }

    /** The camera frames' processing; the screen forces it to go on when it stops. */
    class CameraScanProcessor {
        val paused = MutableStateFlow(false)

        fun forceResumeScanning() {
            paused.value = false
        }
    }
}
