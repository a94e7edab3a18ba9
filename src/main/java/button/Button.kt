package button

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.pictime.nocibe.R
import java.util.Locale

/**
 * Shared no-op default for leadingContent. A single top-level instance keeps the default argument
 * the same object on every recomposition.
 */
internal val primaryLambda = @Composable {}

/**
 * Shared no-op default for trailingContent, kept as one instance for the same reason.
 */
internal val secondaryLambda = @Composable {}

/**
 * The button.
 * @property modifier The modifier used for the button.
 * @property height The height of the button.
 * @property label The label of the button.
 * @property contentPadding The padding used for the button.
 * @property activeTextColor The text color of the button when it is enabled.
 * @property inactiveTextColor The text color of the button when it is disabled.
 * @property containerColor The container color of the button when it is enabled.
 * @property allCaps If true the button label will be all caps.
 * @property leadingContent Optional leading content to be place before the button label.
 * @property borderEnabled If true the button will have a border.
 * @property borderColor The color of the border.
 * @property onClick The callback to handle on click events.
 * @property enabled If true the button will be enabled.
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    height: Dp = 55.dp,
    label: String,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 16.dp,
        vertical = 8.dp
    ),
    activeTextColor: Color = colorResource(R.color.button_active_filled_font),
    inactiveTextColor: Color = colorResource(R.color.button_inactive_filled_font),
    containerColor: Color = colorResource(R.color.button_active_filled_background),
    allCaps: Boolean = true,
    borderEnabled: Boolean = true,
    borderColor: Color = colorResource(R.color.button_active_filled_border),
    leadingContent: @Composable () -> Unit = primaryLambda,
    onClick: () -> Unit,
    throttleMillis: Long = 300L,
    enabled: Boolean = true,
    trailingContent: @Composable () -> Unit = secondaryLambda
) {
    // Survives recomposition and is not keyed on onClick, so the throttle window carries over when
    // the caller passes a new lambda. Starting at 0 lets the first click always pass.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Rebuilt only when throttleMillis or onClick changes.
    val throttledClick: () -> Unit = remember(throttleMillis, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // Strictly greater: with throttleMillis 300 and an accepted click at 1000, a click at
            // 1300 is dropped and one at 1301 passes. Dropped clicks leave lastClickTime
            // unchanged, so the window runs from the last accepted click.
            if (currentTime - lastClickTime.longValue > throttleMillis) {
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    }
    // The border is added after height, so it is drawn around the fixed-height box.
    val buttonMod = modifier.height(height).let {
        if (borderEnabled) it.border(1.dp, borderColor) else it
    }
    // Locale.ROOT keeps the uppercased label the same on every device locale.
    Button(
        onClick = throttledClick,
        modifier = buttonMod,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            disabledBackgroundColor = colorResource(R.color.button_inactive_filled_background),
            disabledContentColor = colorResource(R.color.button_inactive_filled_font)
        ),
        contentPadding = contentPadding,
        content = {
            leadingContent()
            val displayText = if (allCaps) label.uppercase(Locale.ROOT) else label
            val color = if (enabled) activeTextColor else inactiveTextColor
            Text(
                text = displayText,
                color = color,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.overline
            )
            trailingContent()
        }
    )
}
