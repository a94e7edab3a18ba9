/*
 * Builds the skin analysis navigation graph on a NavHost whose routes are plain strings, mostly
 * the screens' names, so any navigate call must use exactly the text registered here. The intro
 * and start-error routes take ready-made content builders, four scan routes share one scanner
 * composable that differs only by each screen's state, and the result route can open concern pages
 * by index. Every exit (closing, or sending the result to the web) first calls the view model and
 * then finishes the hosting activity.
 */
package com.talsarex.designsystem.ui.components

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.camera.SylaRexViewModel
import app.skin.SylaRexScanner
import app.sylarex.nav.ErrorOverlayScreen
import app.sylarex.nav.IntroOverlayScreen
import app.sylarex.nav.IntroScreen
import app.sylarex.nav.NavigationHandlers
import app.sylarex.nav.ResultScreen
import app.sylarex.nav.SuccessOverlayScreen
import app.sylarex.nav.SylaRexScreen
import app.sylarex.nav.WithoutIntroOverlayScreen
import app.sylarex.nav.initialisationErrorContent
import app.sylarex.nav.introContent
import skin.analysis.ui.SylaRexScreen as SylaRexResultScreen

/**
 * The skin analysis' navigation host, starting at [initialScreen]: the tutorial, the error page of a
 * failed start, the guided scan and the result page. [showPremium] keeps the screen on while a page asks for it.
 */
@Composable
fun setupNavGraph(
    navController: NavHostController,
    viewModel: SylaRexViewModel,
    showPremium: (Boolean) -> Unit,
    navigationHandlers: NavigationHandlers,
    initialScreen: SylaRexScreen,
) {
    // The cast uses as?, so when the composition's context is not an Activity the finish calls are
    // skipped but the view model calls still run.
    val activity = LocalContext.current as? Activity
    // Shared close action for the scanner and result pages; the trailing Unit gives the lambda the
    // () -> Unit type that both closeSylaRex parameters take.
    val close = {
        viewModel.closeSylaRex()
        activity?.finish()
        Unit
    }
    // The start destination must match one of the routes registered below, compared as a string.
    NavHost(navController = navController, startDestination = initialScreen.name) {
        composable(IntroScreen.INSTANCE.name, content = introContent(viewModel, showPremium, navigationHandlers))
        // This route is a literal rather than a screen's name, so whatever navigates here must use
        // the same text.
        composable("skin_analysis_error_screen", content = initialisationErrorContent(showPremium, navigationHandlers, viewModel))
        // The guided scan, each with its overlay: before you start, none, the analysed skin, a failed capture.
        for (scan in listOf(IntroOverlayScreen.INSTANCE, WithoutIntroOverlayScreen.INSTANCE, SuccessOverlayScreen.INSTANCE, ErrorOverlayScreen.INSTANCE)) {
            // Registers four destinations whose routes are the overlay screens' names and which
            // differ only in the scan.state handed to the scanner.
            composable(scan.name) {
                // Animation progress is ignored here; sending the result finishes the activity
                // after the view model call, like close does, and the success button moves forward
                // to the result route.
                SylaRexScanner(
                    navController = navController,
                    state = scan.state,
                    viewModel = viewModel,
                    animationProgress = { _, _ -> },
                    sendSylaRexResultToWeb = {
                        viewModel.sendResultToWeb()
                        activity?.finish()
                    },
                    closeSylaRex = close,
                    onSuccessButtonClicked = { navController.navigate(ResultScreen.INSTANCE.name) },
                )
            }
        }
        composable(ResultScreen.INSTANCE.name) {
            SylaRexResultScreen(
                viewModel = viewModel,
                onNavigateToConcernDetailScreen = { concern ->
                    // The concern pages open where the graph holds them.
                    val route = "skin_analysis_result_concern_detail_screen/" +
                        viewModel.skinResult.value?.concerns.orEmpty().indexOf(concern)
                    if (navController.graph.findNode("skin_analysis_result_concern_detail_screen/{selected}") != null) {
                        // Reached only when the graph has a node for the {selected} pattern. The
                        // argument is the concern's index in the current result, so the second of
                        // three concerns gives ".../1". A concern that is not found, or a missing
                        // result read as an empty list, gives -1.
                        navController.navigate(route)
                    }
                },
                closeSylaRex = close,
                onRedoAnalysisClicked = navigationHandlers.onRedoAnalysisClicked,
                continueOnWebOptimizeRecommendations = {
                    viewModel.sendResultToWeb()
                    activity?.finish()
                },
            )
        }
    }
}
