package app.feedback3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.layout.y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.feedback.flow.FeedbackFlow
import app.feedback4.FeedbackViewModel
import app.graph.FeedbackGraphSetup
import app.looks.LookItemWidth
import looks.ui.SelectLookUiState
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
    val onBack = remember(state, onDismiss) { m_2(state, 8, onDismiss, sheetVisible) }
    BackHandler(true, onBack)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SheetBackground, RectangleShape)
            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 20.dp)
            .testTag("feedback_modal_sheet")
    ) {
        // Keyed on flow, navigator, onDismiss and state, so NavHost gets a new graph builder only
        // when one of these changes, not on every recomposition.
        val graphSetup = remember(flow, navigator, onDismiss, state) {
            FeedbackGraphSetup(flow, navigator, onDismiss, sheetVisible, state, 2)
        }
        // Onboarding is the start destination, so the graph that graphSetup builds must contain it
        // or NavHost fails.
        NavHost(navigator, FeedbackDestinations.Onboarding, Modifier, builder = graphSetup)
    }
}

// Horizontally scrolling row of looks, padded so that a single item is centered.
fun lookRowContent(
    listState: LazyListState,
    uiState: SelectLookUiState,
    onSelect: (Int) -> Unit,
    selectionState: MutableState<Boolean>,
    itemState: MutableState<Boolean>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val sidePadding = (maxWidth - (LookItemWidth + 4.dp)) / 2
    val contentPadding = PaddingValues(sidePadding, 4.dp, sidePadding, 4.dp)
    val content = remember(uiState, onSelect) {
        // The side padding above is (maxWidth - (LookItemWidth + 4.dp)) / 2. With 360.dp of width
        // and 100.dp items it is 128.dp each side, which centers the first or last item. maxWidth
        // must be at least LookItemWidth + 4.dp, since PaddingValues rejects negative values.
        y_2(uiState, onSelect, selectionState, itemState, 7)
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content
    )
}
