/*
 * Supplies the destination bodies for the concern detail, scanner setup, animated, capture and
 * recapture routes. Each returns a composable lambda over the back stack entry that sets the
 * screen-on flag and renders a screen bound to the shared view model and nav controller. The
 * scanner variants differ only in route parameters, screen-on flag, and whether they report
 * transition state.
 */
package app.sylarex.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.camera.SylaRexViewModel
import app.sylarex.ScannerScreen
import app.sylarex.transition.AnimatedSylaRexScreen
import app.sylarex.transition.isTransitionRunning
import app.zenmetor.ConcernResultPager
import app.ui.composables.KeepScreenOn

/**
 * With no arguments bundle nothing is drawn; a bundle lacking the "selected" key gives index 0,
 * because getInt defaults to 0.
 */
internal fun concernDetailContent(
    onscreenFlagChanger: (Boolean) -> Unit,
    appState: SylaRexViewModel,
    navHostController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { scope ->
    KeepScreenOn(onscreenFlagChanger = onscreenFlagChanger, keep = false)

    // Extract the concern index from the navigation arguments
    val concernIndex = scope.arguments?.getInt("selected")
    if (concernIndex != null) {
        val restartActivity = { appState.resetToInitial() }
        // Reads the analysis flow's current value during composition; a null value or a null main
        // list both count as missing.
        val concerns = appState.analysisUiFlow.value?.main
        // A missing or empty concern list resets the view model instead of showing the pager, and
        // the reset runs inside composition.
        if (concerns != null) {
            if (concerns.isNotEmpty()) {
                // Passes 0 as the third argument and pops the back stack as the close action.
                ConcernResultPager(concerns, concernIndex, 0, { navHostController.popBackStack() })
            } else {
                restartActivity()
            }
        } else {
            restartActivity()
        }
    }
}

/**
 * Same scanner screen as capture and recapture, but with setup parameters, screen-on off, and no
 * isTransitioning argument.
 */
internal fun scannerSetupContent(
    onscreenFlagChanger: (Boolean) -> Unit,
    appState: SylaRexViewModel,
    navHostController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    KeepScreenOn(onscreenFlagChanger = onscreenFlagChanger, keep = false)
    ScannerScreen(
        navController = navHostController,
        screenParams = ScannerSetupRoute.screenParams,
        sylaRexViewModel = appState,
        onAnimationProgress = remember(appState) { AnimationStateUpdater(appState) },
        onScanStageStarted = { appState.onScannerSequenceStarted() },
        onScanImagesCaptured = { appState.onScannerImageCaptureFinished() },
        onBackClick = { navHostController.popBackStack() }
    )
}

/**
 * Screen-on handling is left to AnimatedSylaRexScreen through onscreenFlagChanger.
 */
internal fun animatedScreenContent(
    onscreenFlagChanger: (Boolean) -> Unit,
    appState: SylaRexViewModel,
    navHostController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AnimatedSylaRexScreen(navHostController, appState, onscreenFlagChanger)
}

/**
 * Keeps the screen on and, unlike the other variants, reports transition targets to the view
 * model; remember keyed on appState keeps one AnimationStateUpdater per view model across
 * recompositions.
 */
internal fun scannerCaptureContent(
    onscreenFlagChanger: (Boolean) -> Unit,
    appState: SylaRexViewModel,
    navHostController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    KeepScreenOn(onscreenFlagChanger = onscreenFlagChanger, keep = true)
    // Restarted whenever the enter/exit transition of this destination changes its target
    LaunchedEffect(transition.targetState) {
        // transition comes from the AnimatedContentScope receiver, so each new target state is
        // forwarded once.
        appState.onScannerTransition(transition.targetState)
    }
    ScannerScreen(
        navController = navHostController,
        screenParams = ScannerCaptureRoute.screenParams,
        sylaRexViewModel = appState,
        onAnimationProgress = remember(appState) { AnimationStateUpdater(appState) },
        onScanStageStarted = { appState.onScannerSequenceStarted() },
        onScanImagesCaptured = { appState.onScannerImageCaptureFinished() },
        onBackClick = { navHostController.popBackStack() },
        isTransitioning = isTransitionRunning(transition)
    )
}

/**
 * Identical to capture except for its route parameters and not reporting transition targets to the
 * view model.
 */
internal fun scannerRecaptureContent(
    onscreenFlagChanger: (Boolean) -> Unit,
    appState: SylaRexViewModel,
    navHostController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    KeepScreenOn(onscreenFlagChanger = onscreenFlagChanger, keep = true)
    ScannerScreen(
        navController = navHostController,
        screenParams = ScannerRecaptureRoute.screenParams,
        sylaRexViewModel = appState,
        onAnimationProgress = remember(appState) { AnimationStateUpdater(appState) },
        onScanStageStarted = { appState.onScannerSequenceStarted() },
        onScanImagesCaptured = { appState.onScannerImageCaptureFinished() },
        onBackClick = { navHostController.popBackStack() },
        isTransitioning = isTransitionRunning(transition)
    )
}
