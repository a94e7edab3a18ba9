/*
 * Hosts the skin analysis screen and wires its view model to navigation, camera flows and system
 * volume. onCreate first injects the fields through an entry point, then starts lifecycleScope
 * coroutines for consent restoration, view model observation and two CameraPermissionFlow runs, so
 * each is cancelled with the activity. Error states from screenState become navigation to error
 * routes, and a false hasErrorOverlay pops the screen navigator back. When an AudioManager exists,
 * a VolumeObserver is registered on system settings, fed by the view model's requests, and
 * unregistered in onDestroy.
 */
package com.talsarex.skin_care.ui

import base.BaseActivity
import app.sylarex.AnalyzationStage as AnalysisPhase
import analytics.tracking.EdgeEffectCompat as AnalyticsTracker
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.skincare2.CameraPermissionFlow
import app.skincare2.SkinCareContent
import com.talsarex.base.locale.AppLocale
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.ScreenNavigator
import permissions.PermissionHandler
import app.sylarex.nav.ErrorOverlayScreen
import routing.AppNavigator
import screen.ScreenConfig
import screen.ScreenViewModelFactory
import state.InitialisationError
import state.OverlayError
import state.RecoverableError
import state.TransientError
import viewmodel.SkinCareViewModel
import volume.VolumeObserver

@AndroidEntryPoint
class SkinCareActivity : BaseActivity(), ScreenConfig {
  // region -------------------- DI --------------------
  @Inject lateinit var viewModelFactory: ScreenViewModelFactory
  @Inject lateinit var analyticsTracker: AnalyticsTracker
  @Inject lateinit var navigator: AppNavigator
  @Inject lateinit var appLocale: AppLocale
  @Inject lateinit var screenNavigator: ScreenNavigator
  // endregion DI

  val activityResultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    logScanner(" OnResultReceive: $result")
  }

  /** Asks for the camera before the scan (see app.skincare2.CameraPermissionFlow). */
  val permissionHandler = PermissionHandler(this)

  val vibrateHelper = VibrateHelper(this)

  /**
   * Created lazily with the injected factory, so it must not be read before the injection at the
   * start of onCreate has run.
   */
  val viewModel by viewModels<SkinCareViewModel> { viewModelFactory }
  /**
   * Kept only so onDestroy can unregister the observer; stays null when no AudioManager was found.
   */
  private var volumeObserver: VolumeObserver? = null

  /** The navigation host of the skin analysis' pages (set by its content). */
  lateinit var navController: NavHostController

  /** System back leaves the current page; on the first page it closes the skin analysis. */
  @Composable
  fun NavigationObserver(navController: NavHostController) {
    BackHandler {
      // popBackStack returns false only when there is nothing left to pop, which is the single
      // case that closes the analysis and finishes.
      if (!navController.popBackStack()) {
        viewModel.closeSylaRex()
        finish()
      }
    }
  }

  @Composable
  fun SylaRexContent(
    navigator: ScreenNavigator,
  ) {
    // The initial null falls into the else branch, so nothing navigates until the flow emits an
    // error.
    val errorState by viewModel
      .screenState
      .collectAsState(initial = null)

    when (errorState) {
      is OverlayError, is RecoverableError, is TransientError -> {
        ErrorOverlayScreen.INSTANCE
        // Keyed on the error value, so navigation runs once per distinct error; recompositions
        // with an equal value do not navigate again.
        LaunchedEffect(errorState) { navigator.navigate("skin_analysis_with_error_overlay", null) }
      }

      is InitialisationError -> {
        AnalysisPhase.INITIALIZATION
        // Initialisation errors go to a separate error screen route instead of the overlay route.
        LaunchedEffect(errorState) { navigator.navigate("skin_analysis_error_screen", null) }
      }

      else -> {}
    }
  }

  /**
   * Injection must come first, since viewModel's factory and screenNavigator are read further
   * down.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection hook: the component sets the injected fields.
    EntryPointAccessors.fromApplication(this, SkinCareActivityInjector::class.java).injectSkinCareActivity(this)
    super.onCreate(savedInstanceState)
    // Launched rather than awaited, so onCreate continues with setup while restoryLostConsent
    // runs.
    lifecycleScope.launch {
      viewModel.restoryLostConsent()
    }

    // region Error overlay handling
    viewModel.hasErrorOverlay.observe(this) { hasErrorOverlay ->
      if (!hasErrorOverlay) {
        // A false value means the overlay was closed, so its page is popped; true values are
        // ignored because navigation to the overlay comes from screenState.
        screenNavigator.popBack()
      }
    }
    // endregion Error overlay handling

    lifecycleScope.launch {
      viewModel.observeSylaRex()
    }

    // While started: gestures vibrate (case 1), and the screen stays on while the scan captures (case 2).
    lifecycleScope.launch { CameraPermissionFlow(this@SkinCareActivity, 1).run() }
    lifecycleScope.launch { CameraPermissionFlow(this@SkinCareActivity, 2).run() }

    // region Volume observer
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    // The safe cast yields null when no AudioManager is returned; then nothing is registered and
    // volumeObserver stays null.
    audioManager?.let { manager ->
      val observer = VolumeObserver(manager)
      // With notifyForDescendants set to true, changes under any system setting URI reach the
      // observer; the same application resolver unregisters it in onDestroy.
      applicationContext.contentResolver.registerContentObserver(
        Settings.System.CONTENT_URI,
        true,
        observer
      )

      lifecycleScope.launch {
        // Every emission, whatever its value, triggers one scan notification request.
        viewModel.volumeObserverRequest.collect {
          observer.requestScanNotification()
        }
      }

      // Volume keys control the music stream
      setVolumeControlStream(AudioManager.STREAM_MUSIC)
      volumeObserver = observer
    }
    // endregion Volume observer

    setContent {
      // SylaRexContent emits no UI of its own and only reacts to errors, while
      // SkinCareContent(this, 0) returns a composable that is invoked at once.
      SylaRexContent(
        navigator = screenNavigator
      )
      SkinCareContent(this, 0)()
    }
  }

  override fun onStop() {
    super.onStop()

    // Runs after super.onStop on every stop of the activity.
    viewModel.cameraScanProcessor.forceResumeScanning()
  }

  override fun onDestroy() {
    super.onDestroy()

    // Does nothing when onCreate found no AudioManager.
    volumeObserver?.let {
      applicationContext.contentResolver.unregisterContentObserver(it)
    }
  }

  /**
   * Both flags are constant false for this screen.
   */
  override val isDebugMode: Boolean
    get() = false

  override val isAnalyticsEnabled: Boolean
    get() = false

  companion object
}
