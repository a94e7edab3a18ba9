package skin.analysis.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.skin.model.SkinConcernResult
import app.skin.model.SkinTypeOption
import app.skin.model.SkinTypeResult
import app.skin.model.SylaRexResult
import app.sylarex.ui.SylaRexResultsOverviewPageView
import app.sylarex.ui.renderPage
import app.zenmetor.SylaRexScreens.ConcernDetailToolbar
import buttons.ActionButton
import com.pictime.nocibe.R

/** The option (label and description) that shows a found skin type; a sensitive type shows as its base type. */
fun SkinTypeResult.option(): SkinTypeOption = when (this) {
    SkinTypeResult.UNKNOWN -> SkinTypeOption.UNKNOWN
    SkinTypeResult.NORMAL, SkinTypeResult.NORMAL_AND_SENSITIVE -> SkinTypeOption.NORMAL
    SkinTypeResult.DRY, SkinTypeResult.DRY_AND_SENSITIVE -> SkinTypeOption.DRY
    SkinTypeResult.OILY, SkinTypeResult.OILY_AND_SENSITIVE -> SkinTypeOption.OILY
    SkinTypeResult.COMBINATION, SkinTypeResult.COMBINATION_AND_SENSITIVE -> SkinTypeOption.COMBINATION
}

/**
 * The result overview: the face image, the skin type and the concerns (a tap opens a concern's
 * details), with the redo button; closing stays at the top.
 */
@Composable
fun SylaRexResults(
    innerPadding: PaddingValues,
    onRedoAnalysisClicked: () -> Unit,
    closeSylaRex: () -> Unit,
    faceImage: Bitmap,
    result: SylaRexResult,
    concernResults: List<SkinConcernResult>,
    onNavigateToConcernDetailScreen: (SkinConcernResult) -> Unit,
) {
    renderPage(pageView = SylaRexResultsOverviewPageView)
    val image = remember(faceImage) { faceImage.asImageBitmap() }
    val skinType = result.skinTypeResult.option()
    Column(modifier = Modifier.padding(innerPadding)) {
        // The toolbar fills its parent; held to its own height it leaves the rest to the results.
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            ConcernDetailToolbar(closeSylaRex)
        }
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Image(
            bitmap = image,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(240.dp).testTag("skin-analysis-scan-results-image"),
        )
        SkinTypeLabel()
        SkinTypeText(stringResource(skinType.labelRes))
        SkinTypeDescription(stringResource(skinType.descriptionRes))
        ConcernList(concernResults) { index -> onNavigateToConcernDetailScreen(concernResults[index]) }
        ActionButton(
            text = stringResource(R.string.redo_analysis_button_label),
            onClick = onRedoAnalysisClicked,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("skin-analysis-scan-results-button-redo"),
            hasBorder = true,
        )
        }
    }
}

/** Hands the result on to the web page, which continues with the recommendations. */
@Composable
fun ContinueOnWebButton(onClick: () -> Unit) {
    ActionButton(
        text = stringResource(R.string.continue_on_web),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("skin-analysis-scan-results-button-continue"),
    )
}
