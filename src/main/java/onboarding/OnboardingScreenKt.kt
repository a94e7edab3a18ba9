/*
 * Renders an onboarding screen in Jetpack Compose from an OnboardingData value: an optional header
 * image, an uppercased title, a description with extra content, and a step list. A bottom bar
 * holds a "do not show again" checkbox and a start button. OnboardingScreen keeps the checkbox
 * state and reports each change through onActionClick2, while the start button calls
 * onActionClick. Orientation is read once on first composition: landscape hides the header image
 * and halves the button width. A bottom-sheet variant (OptionalAction with OnboardingPage) shows
 * the same content with a close button that takes focus when it appears.
 */
@file:JvmName("OnboardingScreenKt")

package onboarding

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import button.Button
import com.pictime.nocibe.R
import app.ui.focus.focusBorder
import app.theme.ColorPalette
import app.theme.TextStyles

/**
 * Icon-only button whose accessible label joins the caller's description with a fixed
 * screen-reader string. The icon itself has a null description, so the label comes only from the
 * button's semantics.
 */
@Composable
internal fun InfoIconButton(
    onClick: () -> Unit,
    iconTint: Color,
    contentDescription: String?,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda.
    val infoIconDescription = stringResource(R.string.a11y_info_icon_screenreader)
    IconButton(
        onClick = { onClick() },
        modifier = Modifier
            .semantics(false) {
                // listOfNotNull drops a null caller description. A null description gives just the
                // fixed string, while "Shipping" gives "Shipping " followed by the fixed string.
                this.contentDescription = listOfNotNull(contentDescription, infoIconDescription).joinToString(" ")
            }
            .focusBorder(Color(ColorPalette.highlight.toULong()))
    ) {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            tint = iconTint,
        )
    }
}

/**
 * iconSpacing is used as the icon's width and height in dp, not as a gap. The default 12 gives a
 * 12dp square icon, and StepList passes 24.
 */
@Composable
fun StepItem(
    iconResId: Int,
    text: String,
    iconSpacing: Float = 12f,
    textStyle: TextStyle = TextStyles.labelMedium
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon with no content description, so screen readers announce only the step
        // text.
        Icon(
            imageVector = ImageVector.vectorResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(iconSpacing.dp),
            tint = Color.Black,
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            style = textStyle,
        )
    }
}

/**
 * Draws the description 16dp below the preceding content, then emits the caller's composable in
 * the same parent layout. Inside a Column, that content stacks directly under the text.
 */
@Composable
fun Description(
    description: String,
    descriptionContent: @Composable () -> Unit
) {
    Text(
        text = description,
        modifier = Modifier
            .padding(top = 16.dp)
            .testTag("onboarding_screen_description_text"),
        color = Color.Black,
        style = TextStyles.labelMedium,
    )
    descriptionContent()
}

/**
 * Stateless row: the caller owns checked and must pass the new value back in, or the box never
 * changes.
 */
@Composable
fun DoNotShowAgainCheckbox(doNotShowAgainText: String, checked: Boolean, onCheckBoxChecked: (Boolean) -> Unit) {
    val contentDescription = stringResource(R.string.a11y_do_not_show_again_screenreader)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(true) {
                this.contentDescription = contentDescription
            }
            .toggleable(
                value = checked,
                role = Role.Checkbox,
                onValueChange = { onCheckBoxChecked(!checked) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Toggling is handled by the surrounding row
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckBoxChecked(it) },
            modifier = Modifier.scale(LocalDensity.current.fontScale),
            enabled = false,
            colors = CheckboxDefaults.colors(
                checkedColor = Color(ColorPalette.success.toULong()),
                uncheckedColor = Color(ColorPalette.neutral.toULong()),
                checkmarkColor = Color.White,
            ),
        )
        // Unstyled padding call leaves the text directly beside the checkbox.
        Text(
            text = doNotShowAgainText,
            modifier = Modifier.padding(),
            style = TextStyles.labelMedium,
        )
    }
}

/**
 * Fixed 195dp tall, cropped to fill the width. It is hidden from accessibility, so its description
 * string is never read out.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun HeaderImage(headerImageResId: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = headerImageResId),
        contentDescription = "header_image",
        modifier = modifier
            .fillMaxWidth()
            .height(195.dp)
            .semantics { invisibleToUser() },
        contentScale = ContentScale.Crop,
    )
}

/**
 * The caller's modifier comes first and status bar padding is added after it, which keeps the
 * image below the status bar.
 */
@Composable
fun OnboardingImage(imageResId: Int, modifier: Modifier) {
    Image(
        painter = painterResource(id = imageResId),
        contentDescription = "Onboarding Image",
        modifier = modifier
            .statusBarsPadding()
            .testTag("onboarding_screen_header_image"),
        contentScale = ContentScale.Crop,
    )
}

/**
 * The sheet state is remembered even while hidden, and skipPartiallyExpanded makes the sheet open
 * fully. Both a dismiss gesture and the close button call onActionClick. The sheet stays on screen
 * as long as showAction is true, so the caller has to clear it there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OptionalAction(data: OnboardingData, showAction: Boolean, onActionClick: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (showAction) {
        // An empty dragHandle lambda removes the default handle bar.
        ModalBottomSheet(
            onDismissRequest = { onActionClick() },
            sheetState = sheetState,
            dragHandle = {},
        ) {
            OnboardingPage(data, onActionClick)
        }
    }
}

@Composable
private fun OnboardingPage(data: OnboardingData, onActionClick: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so it runs once when the page enters composition and moves focus to the close
    // button.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Title(data.title.uppercase())
            // The weight-1 spacer takes the free width, which pushes the close button to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = onActionClick,
                modifier = Modifier
                    .size(24.dp)
                    .focusRequester(focusRequester),
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                )
            }
        }
        Description(data.description, data.extraDescription)
        StepList(data.onboardingSteps)
    }
}

@Composable
fun OnboardingScreen(data: OnboardingData, onActionClick: () -> Unit, onActionClick2: (Boolean) -> Unit) {
    // Local copy of the checkbox value. It starts unchecked on each new composition, whatever the
    // caller stored before.
    var doNotShowAgainOnboarding by remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // remember has no key, so the orientation is captured once. A rotation while this composition
    // lives does not update isLandscape.
    val isLandscape by remember {
        mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
    val focusRequester = remember { FocusRequester() }
    // Runs once on entry and gives initial focus to whatever the start button attaches the
    // requester to.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Updates local state first so the checkbox redraws, then passes the same value to
                // the caller.
                DoNotShowAgainCheckbox(data.doNotShowAgainText, doNotShowAgainOnboarding) { checked ->
                    doNotShowAgainOnboarding = checked
                    onActionClick2(checked)
                }
                StartFeatureButton(
                    modifier = Modifier.focusRequester(focusRequester),
                    text = data.primaryButtonText,
                    onClick = onActionClick,
                    halfWidth = isLandscape,
                )
            }
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            val headerImageResId = data.image
            // The header appears only in portrait and only when data.image is non-null.
            if (!isLandscape && headerImageResId != null) {
                HeaderImage(headerImageResId)
            }
            Title(data.title.uppercase())
            Description(data.description, data.extraDescription)
            StepList(data.onboardingSteps)
        }
    }
}

/**
 * Shows a fixed heading, then one 24dp-icon StepItem per step in a Column padded 12dp from the
 * top.
 */
@Composable
private fun StepList(steps: List<OnboardingStep>) {
    Text(
        stringResource(R.string.onboarding_step_by_step),
        modifier = Modifier
            .padding(start = 0.dp, top = 16.dp)
            .testTag("onboarding_screen_step_list"),
        style = TextStyles.titleSmall,
    )
    Column(modifier = Modifier.padding(top = 12.dp)) {
        // An empty list leaves only the heading.
        for (step in steps) {
            StepItem(step.iconResId, step.text, iconSpacing = 24f)
        }
    }
}

/**
 * The caller's modifier is extended with a fixed test tag, so the tag is shared by every Title on
 * screen.
 */
@Composable
fun Title(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.testTag("onboarding_screen_title"),
        color = Color.Black,
        style = TextStyles.titleSmall,
    )
}

/**
 * Centers the button inside a full-width box with 8dp padding on every side.
 */
@Composable
private fun StartFeatureButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    halfWidth: Boolean,
) {
    // With halfWidth true, the button takes half of the box's width after the 8dp padding. On a
    // 400dp-wide box, for example, that is 0.5 of 384dp, or 192dp.
    val buttonWidthFraction = if (halfWidth) 0.5f else 1f

    // The caller's modifier, including any focus requester, goes on this wrapper Box, not on the
    // Button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Button(
            modifier = Modifier
                .fillMaxWidth(buttonWidthFraction)
                .focusBorder(borderWidth = 2.dp, padding = 4.dp)
                .testTag("onboarding_screen_start_feature_button"),
            label = text,
            onClick = onClick,
        )
    }
}
