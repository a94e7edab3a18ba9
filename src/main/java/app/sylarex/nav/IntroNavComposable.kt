/*
 * Builds the destination bodies for the initialisation error page and the intro screen, each
 * capturing the view model and navigation handlers for rendering later.
 */
package app.sylarex.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.SylaRexViewModel
import app.sylarex.AnalyzationStage
import app.sylarex.error.SylaRexErrorScreen
import app.sylarex.intro.SylaRexIntroScreen
import app.sylarex.ui.SylaRexErrorPageView
import app.sylarex.ui.renderPage
import app.ui.composables.KeepScreenOn

/**
 * Turns screen-on off, records the error page for the initialization stage, then passes null for
 * the first three error screen arguments, restartActivity for the fourth and fifth, and a reset of
 * the view model for the sixth.
 */
internal fun initialisationErrorContent(
    onscreenFlagChanger: (Boolean) -> Unit,
    navigationHandlers: NavigationHandlers,
    appState: SylaRexViewModel
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    KeepScreenOn(onscreenFlagChanger = onscreenFlagChanger, keep = false)
    renderPage(pageView = SylaRexErrorPageView(AnalyzationStage.INITIALIZATION))
    val restartActivity = navigationHandlers.restartActivity
    SylaRexErrorScreen(
        null,
        null,
        null,
        restartActivity,
        restartActivity,
        { appState.resetToInitial() }
    )
}

/**
 * Only delegates; the start click comes from navigationHandlers.onStartSylaRexClick.
 */
internal fun introContent(
    appState: SylaRexViewModel,
    onscreenFlagChanger: (Boolean) -> Unit,
    navigationHandlers: NavigationHandlers
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SylaRexIntroScreen(appState, onscreenFlagChanger, navigationHandlers.onStartSylaRexClick)
}
