/*
 * Draws camera overlay controls for a before/after comparison: a bar of left/right arrows shown
 * only while the mode is visible, and a vertical pair of round buttons that toggle the mode and
 * take a picture. Both composables are stateless, and the caller supplies visibility, selection
 * and every click handler. The caller must flip `selected` itself when the toggle reports a click.
 * Each button's interaction source drives the swap to the pressed color, and the JvmName sets the
 * Java-facing class name.
 */
@file:JvmName("BeforeAfterComposables")

package app.welrotia

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import app.modifier.coloredShadow
import app.theme.BeforeAfterButtonColor
import app.theme.BeforeAfterButtonPressedColor
import app.theme.BeforeAfterShadowColor
import com.pictime.nocibe.R

@Composable
fun BeforeAfterArrows(
    modifier: Modifier = Modifier,
    beforeAfterUiState: BeforeAfterUiState,
    onLeftArrowClick: () -> Unit,
    onRightArrowClick: () -> Unit,
) {
    // The arrows bar is only shown while the before/after mode is active
    if (beforeAfterUiState.isVisible) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.Transparent)
        ) {
            // SpaceBetween pushes the two arrow buttons to the left and right edges of the 48dp
            // bar.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onLeftArrowClick) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = Color.White)
                }
                IconButton(onClick = onRightArrowClick) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}

/**
 * The toggle reflects `selected` but never changes it, because its onValueChange ignores the new
 * value and only calls onBeforeAfterButtonClick. The icon state and screen-reader texts change
 * only after the caller updates selected.
 */
@Composable
fun showButtons(onBeforeAfterButtonClick: () -> Unit, onTakePictureButtonClick: () -> Unit, selected: Boolean) {
    // Each button gets its own remembered interaction source, so its pressed state survives
    // recomposition and colors only its own background.
    val beforeAfterButtonInteractionSource = remember { MutableInteractionSource() }
    val takePictureButtonInteractionSource = remember { MutableInteractionSource() }
    val isBeforeAfterButtonPressed by beforeAfterButtonInteractionSource.collectIsPressedAsState()
    val isTakePictureButtonPressed by takePictureButtonInteractionSource.collectIsPressedAsState()
    val topSpace = 24.dp
    val buttonsSpace = 16.dp
    val shadowOffset = 2.dp
    val shadowPadding = shadowOffset * 2
    // Button size including room for the shadow on both sides
    val height = 48.dp + shadowPadding + shadowPadding

    // Worked sizes: height is 48 + 4 + 4 = 56dp, so the column is 56×2 + 24 + 16 = 152dp tall. Its
    // children take 24 + 56 + 8 + 56 = 144dp, and Arrangement.Center splits the leftover 8dp above
    // and below. The traversal group keeps screen readers moving through both buttons together.
    Column(
        modifier = Modifier
            .width(height)
            .height(height * 2 + topSpace + buttonsSpace)
            .background(Color.Transparent)
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(topSpace))

        // Names the action the toggle would take next (hide when selected, show otherwise), while
        // visibilityState reports the current state.
        val toggleDescription = if (selected) {
            stringResource(id = R.string.a11y_before_after_hide_screenreader)
        } else {
            stringResource(id = R.string.a11y_before_after_show_screenreader)
        }
        val visibilityState = if (selected) {
            stringResource(id = R.string.a11y_before_after_visible_screenreader)
        } else {
            stringResource(id = R.string.a11y_before_after_hidden_screenreader)
        }
        val shadowBlur = shadowOffset + shadowOffset

        // With indication = null, the default press effect is removed, so the pressed background
        // color is the only visual feedback. Role.Switch plus stateDescription lets screen readers
        // announce an on/off control. clip comes after coloredShadow, so it clips only the later
        // modifiers, such as the round background.
        Box(
            modifier = Modifier
                .size(height)
                .testTag(tag = "beauty_mirror_before_after_button")
                .coloredShadow(BeforeAfterShadowColor, shadowOffset, shadowBlur, CircleShape)
                .toggleable(
                    value = selected,
                    interactionSource = beforeAfterButtonInteractionSource,
                    indication = null,
                    enabled = true,
                    role = Role.Switch,
                    onValueChange = { onBeforeAfterButtonClick() },
                )
                .clip(CircleShape)
                .background(if (isBeforeAfterButtonPressed) BeforeAfterButtonPressedColor else BeforeAfterShadowColorOrButton())
                .semantics {
                    contentDescription = toggleDescription
                    stateDescription = visibilityState
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_before_after),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(0.6f)
                    .align(Alignment.Center),
                tint = Color.White,
            )
        }

        // With shadowBlur at 4dp, the gap is 16 − 4×2 = 8dp.
        val verticalSpace = buttonsSpace - shadowBlur * 2
        Spacer(modifier = Modifier.height(height = verticalSpace))
        // Shares the toggle's size and pressed-color pattern but is a plain click. Its shadow uses
        // BeforeAfterButtonColor instead of BeforeAfterShadowColor.
        IconButton(
            onClick = onTakePictureButtonClick,
            modifier = Modifier
                .size(height)
                .testTag(tag = "beauty_mirror_take_picture_button")
                .coloredShadow(BeforeAfterButtonColor, shadowOffset, shadowBlur, CircleShape)
                .clip(CircleShape)
                .background(if (isTakePictureButtonPressed) BeforeAfterButtonPressedColor else BeforeAfterButtonColor),
            interactionSource = takePictureButtonInteractionSource,
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_camera), contentDescription = null, tint = Color.White)
        }
    }
}

/**
 * Always yields BeforeAfterButtonColor, used as the unpressed background of the before/after
 * toggle.
 */
private fun BeforeAfterShadowColorOrButton() = BeforeAfterButtonColor
