package app.sylarex.intro

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.camera.SylaRexViewModel
import app.search.IntroScreen
import app.sylarex.ui.SylaRexTutorialPageView
import app.sylarex.ui.renderPage
import app.ui.composables.KeepScreenOn

/**
 * The skin analysis' tutorial page: its steps, the start of the scan and, for closing or for answering
 * the questions on the web instead, the end of the skin analysis.
 */
@Composable
fun SylaRexIntroScreen(
    appState: SylaRexViewModel,
    onscreenFlagChanger: (Boolean) -> Unit,
    onStartSylaRexClick: () -> Unit,
) {
    KeepScreenOn(onscreenFlagChanger = onscreenFlagChanger, keep = false)
    renderPage(pageView = SylaRexTutorialPageView)
    val activity = LocalContext.current as? Activity
    val close = {
        appState.closeSylaRex()
        activity?.finish()
        Unit
    }
    IntroScreen(onCloseClick = close, onStartSylaRexClick = onStartSylaRexClick, onSkipClick = close)
}
