package app.skin

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.skin.model.SkinConcernResult
import app.theme.TextStyles

/** The style of the result page's small labels. */
val legendStyle: TextStyle = TextStyles.labelMedium

/** A small label of the result page. */
@Composable
fun LegendText(modifier: Modifier, text: String, style: TextStyle) {
    Text(text = text, modifier = modifier, color = Color.DarkGray, style = style)
}

/** The result page's main finding (the skin type). */
@Composable
fun ScanMessageText(modifier: Modifier, text: String) {
    Text(text = text, modifier = modifier, color = Color.Black, style = TextStyles.headlineSmall)
}

/** A text explaining a finding, [topPadding] dp below what is above it. */
@Composable
fun ScanTitleText(modifier: Modifier, topPadding: Int, text: String) {
    Text(text = text, modifier = modifier.padding(top = topPadding.dp), color = Color.DarkGray, style = TextStyles.bodyLarge)
}

/** One concern of the result, with its score; tapping it opens its details. */
@Composable
fun ConcernButton(modifier: Modifier?, onClick: () -> Unit, concern: SkinConcernResult) {
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .border(1.dp, Color.Black)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(16.dp)
            .testTag("skin-analysis-scan-results-button-concern-${concern.skinConcern.key}"),
    ) {
        Text(text = stringResource(concern.concernNameLabel), modifier = Modifier.weight(1f), style = TextStyles.titleMedium)
        Text(text = "${concern.score} %", style = TextStyles.titleMedium)
    }
}
