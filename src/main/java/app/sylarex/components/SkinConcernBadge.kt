/*
 * Shows a skin concern's localised name as a small black label on a white rounded background,
 * tagged for UI tests.
 */
package app.sylarex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sylarex.concerns.SkinConcernType
import app.theme.TextStyles

/** The name of a skin concern on a label laid over its result image. */
@Composable
fun SkinConcernBadge(modifier: Modifier, skinConcern: SkinConcernType) {
    // The background comes before the padding, so the white rounded box covers the padded area
    // around the text; the 4 dp rounding belongs to the background shape only.
    Text(
        text = stringResource(skinConcern.nameLabel),
        modifier = modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .testTag("skin-analysis-scan-concern-detail-badge"),
        color = Color.Black,
        style = TextStyles.labelMedium,
    )
}
