/*
 * Builds the skin-care Compose content as three nested stages chosen by kind, so calling it with
 * kind 0 yields the whole stack. Kind 0 configures the system bars and wraps kind 1 in AppTheme.
 * Kind 1 provides the activity's analytics tracker and locale as composition locals around kind 2.
 * Kind 2 creates the navigation controller and stores it on the activity. It then wires the
 * navigation events effect, the observer and the click handlers, and sets up the nav graph.
 */
package app.skincare2

import actions.SharedActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.sylarex.nav.IntroScreen
import app.sylarex.nav.NavigationHandlers
import app.sylarex.nav.ResultScreen
import com.talsarex.designsystem.ui.components.setupNavGraph
import com.talsarex.skin_care.ui.SkinCareActivity
import effects.NavigationEventsEffect
import kotlinx.coroutines.runBlocking
import locals.CommonComposables
import systembars.ConfigureSystemBars
import theme.AppTheme

class SkinCareContent(private val activity: SkinCareActivity, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
        ConfigureSystemBars(0)
        AppTheme { SkinCareContent(activity, 1)() }
        }
        1 -> {
        CompositionLocalProvider(CommonComposables.localManagerProvider.provides(activity.analyticsTracker), CommonComposables.localAppLocale.provides(activity.appLocale), content = { SkinCareContent(activity, 2)() })
        }
        else -> {
        val navController = rememberNavController()
        // This assignment must come before the effect, the observer and the graph below, which
        // read the activity's field, and CameraPermissionFlow navigates through the same field.
        activity.navController = navController
        NavigationEventsEffect(navController, activity.viewModel)
        activity.NavigationObserver(activity.navController)

        // Keying remember on the activity keeps the same handler objects across recompositions
        // until the activity changes, while SharedActions(21) is remembered once.
        val navigationHandlers = NavigationHandlers(
            onStartSylaRexClick = remember(activity) { SkinCareActions(activity, 0) },
            onNavigateToIntroScreen = remember { SharedActions(21) },
            onRedoAnalysisClicked = remember(activity) { SkinCareActions(activity, 1) },
            restartActivity = remember(activity) { SkinCareActions(activity, 2) },
        )
        val onShowPremium = remember(activity) { SkinCareNavCallbacks(activity, 1) }
        val skinCareViewModel = activity.viewModel
        // Evaluated on every pass, before the entry mode is checked
        val hasResultData = runBlocking { skinCareViewModel.hasResultData() }
        // The graph opens on ResultScreen only when entryMode is exactly "result" and stored data
        // exists; for example, entryMode "result" with no data still starts at IntroScreen.
        setupNavGraph(
            navController = activity.navController,
            viewModel = activity.viewModel,
            showPremium = onShowPremium,
            navigationHandlers = navigationHandlers,
            initialScreen = if (skinCareViewModel.entryMode.value == "result" && hasResultData) ResultScreen.INSTANCE else IntroScreen.INSTANCE
        )
        }
        }
    }
}
