/*
 * Returns the column-scoped body of the feedback sheet. A back handler hides the sheet and then
 * notifies the caller. A full-width column below it hosts the feedback navigation graph, starting
 * at the onboarding destination. The graph builder is remembered from the flow, navigator, dismiss
 * callback and view model, and it also receives the same visibility state that the back handler
 * clears.
 */
package app.feedback3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.store.navigation.AppStoreNavigation as FeedbackFlow
import app.feedback4.FeedbackViewModel
import app.graph.FeedbackGraphSetup
import app.theme.SheetBackground
import com.talsarex.feedback.navigation.FeedbackDestinations

// Content of the feedback bottom sheet, hosting the feedback navigation graph.
fun feedbackSheetContent(
    state: FeedbackViewModel,
    onDismiss: () -> Unit,
    sheetVisible: MutableState<Boolean>,
    navigator: NavHostController,
    flow: FeedbackFlow,
): @Composable ColumnScope.() -> Unit = {
    // Back closes the sheet.
    val onBack = remember(state, onDismiss) { { sheetVisible.value = false; onDismiss() } }
    BackHandler(true, onBack)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SheetBackground, RectangleShape)
            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 20.dp)
            .testTag("feedback_modal_sheet")
    ) {
        // The sheet visibility state is not a key, so recomposition reuses this builder until the
        // flow, navigator, dismiss callback or view model changes.
        val graphSetup = remember(flow, navigator, onDismiss, state) {
            FeedbackGraphSetup(flow, navigator, onDismiss, sheetVisible, state, 2)
        }
        // The host uses the caller's controller, so the back stack is owned outside this sheet
        // body and is kept when the body recomposes.
        NavHost(navigator, FeedbackDestinations.Onboarding, Modifier, builder = graphSetup)
    }
}
