/*
 * Builds the composable body for a feedback navigation destination: kind 0 shows the start screen,
 * kind 1 the form screen, and any other value the done screen. Each branch wraps its callbacks in
 * remember, keyed on the inputs they capture. Recomposition therefore reuses the same action
 * objects until the view model, navigator or outer callback changes.
 */
package app.feedback3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.actions.NavigatorAction
import app.callbacks.NavigatorStateAction
import app.common.FeedbackFormScreen
import app.feedback4.FeedbackViewModel
import app.screens.FeedbackStartScreen
import app.views.FeedbackDoneScreen

// Content of one of the feedback navigation destinations, selected by [kind].
fun composableContent(
    kind: Int,
    state: FeedbackViewModel,
    navigator: NavHostController,
    onAction: () -> Unit,
    visible: MutableState<Boolean>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    when (kind) {
        0 -> {
            // The trailing 0 here and the 1 in the done branch select different behaviour of the
            // same reset action class.
            val onNext = remember(state, navigator, onAction) {
                FeedbackResetAction(state, navigator, onAction, visible, 0)
            }
            FeedbackStartScreen(null, onNext)
        }

        1 -> {
            // Back, secondary and close each wrap the navigator with their own code (6, 7 and 8).
            // They are keyed only on the navigator, so a new view model does not rebuild them.
            val onBack = remember(navigator) { NavigatorAction(navigator, 6) }
            val onContinue = remember(navigator, onAction, state) {
                // This constructor form takes the navigator first and no numeric code, unlike the
                // start and done branches.
                FeedbackResetAction(navigator, onAction, state, visible)
            }
            val onSecondary = remember(navigator) { NavigatorAction(navigator, 7) }
            val onClose = remember(navigator) { NavigatorAction(navigator, 8) }
            FeedbackFormScreen(null, state, onBack, onContinue, onSecondary, onClose)
        }

        else -> {
            val onNext = remember(state, navigator, onAction) {
                FeedbackResetAction(state, navigator, onAction, visible, 1)
            }
            val onClose = remember(navigator, state) {
                // Close carries the view model along with code 20, so it is re-created when either
                // one changes.
                NavigatorStateAction(navigator, 20, state)
            }
            FeedbackDoneScreen(null, onNext, onClose)
        }
    }
}
