/*
 * Compose UI for skin analysis results. SylaRexScreen collects the view model's skin result as
 * state. It shows only a close toolbar until the result, its main image and its concerns are all
 * present. After that it shows a scaffold with a continue-on-web bottom bar around SylaRexResults.
 * ConcernList draws one ConcernButton per concern, and the skin-type helpers wrap shared text
 * composables with fixed test tags.
 */
package skin.analysis.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.camera.SylaRexViewModel
import app.skin.ConcernButton
import app.skin.LegendText
import app.skin.ScanMessageText
import app.skin.ScanTitleText
import app.zenmetor.SylaRexScreens.ConcernDetailToolbar
import app.skin.legendStyle
import app.skin.model.SkinConcernResult
import com.pictime.nocibe.R

/**
 * The callback gets the position of the tapped concern, not the concern itself, so callers map it
 * back through the same list they passed in.
 */
@Composable
fun ConcernList(concernList: List<SkinConcernResult>, onConcernClick: (Int) -> Unit) {
    // Buttons are spaced 10 dp apart, and an empty list draws an empty column.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        concernList.forEachIndexed { index, concern ->
            ConcernButton(null, { onConcernClick(index) }, concern)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SylaRexScreen(
    viewModel: SylaRexViewModel,
    onNavigateToConcernDetailScreen: (SkinConcernResult) -> Unit,
    closeSylaRex: () -> Unit,
    onRedoAnalysisClicked: () -> Unit,
    continueOnWebOptimizeRecommendations: () -> Unit
) {
    // Recomposes each time the view model's skinResult emits, and the value may be null.
    val skinResult by viewModel.skinResult.collectAsState()
    // The local copy lets the null checks below smart-cast, since a delegated property cannot be
    // smart-cast.
    val result = skinResult
    val faceImage = skinResult?.main
    val concernResults = skinResult?.concerns
    // Without a complete result only the close action is offered.
    if (result == null || faceImage == null || concernResults == null) {
        ConcernDetailToolbar(closeSylaRex)
    } else {
        // testTagsAsResourceId exposes the testTag values inside this scaffold as resource IDs to
        // UI test tools.
        androidx.compose.material.Scaffold(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            bottomBar = { ContinueOnWebButton(continueOnWebOptimizeRecommendations) }
        ) { innerPadding ->
            SylaRexResults(
                innerPadding,
                onRedoAnalysisClicked,
                closeSylaRex,
                faceImage,
                result,
                concernResults,
                onNavigateToConcernDetailScreen
            )
        }
    }
}

/**
 * Each skin-type helper sets a fixed test tag so UI tests can find that element.
 */
@Composable
fun SkinTypeText(type: String) {
    ScanMessageText(Modifier.testTag("skin-analysis-scan-results-text-skin-type"), type)
}

@Composable
fun SkinTypeDescription(text: String) {
    ScanTitleText(Modifier.testTag("skin-analysis-scan-results-text-skin-type-description"), 0, text)
}

@Composable
fun SkinTypeLabel() {
    // The label text comes from resources and uses the shared legendStyle.
    LegendText(
        Modifier.testTag("skin-analysis-scan-results-text-skin-type-label"),
        stringResource(R.string.skin_type_label),
        legendStyle
    )
}
