package app.graph

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.feedback3.composableContent
import app.feedback4.FeedbackViewModel
import app.screens.FeedbackOnboardingScreen
import app.store.navigation.AppStoreNavigation
import com.talsarex.feedback.navigation.FeedbackDestinations

/**
 * Builds the feedback sheet's navigation graph (kind 2): onboarding, the form, and the pages after
 * sending. The store navigation [flow] is handed in with the sheet; no page of the graph uses it.
 */
@Suppress("UNUSED_PARAMETER")
class FeedbackGraphSetup(
    flow: AppStoreNavigation,
    private val navigator: NavHostController,
    private val onDismiss: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
    private val state: FeedbackViewModel,
    kind: Int,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<FeedbackDestinations.Onboarding> { FeedbackOnboardingScreen(navigator, onDismiss, sheetVisible) }
        builder.composable<FeedbackDestinations.Form>(content = composableContent(1, state, navigator, onDismiss, sheetVisible))
        builder.composable<FeedbackDestinations.ErrorSendingFeedback>(content = composableContent(2, state, navigator, onDismiss, sheetVisible))
        builder.composable<FeedbackDestinations.SuccessSendingFeedback>(content = composableContent(0, state, navigator, onDismiss, sheetVisible))
    }
}
