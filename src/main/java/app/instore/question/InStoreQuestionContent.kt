/*
 * Builds composable lambdas for the in-store question screen: a centred start-scanner button under
 * a divider, a black onboarding top bar with a close icon, and a switch drawn white in every
 * state. Each factory captures its flags and callbacks when it is called and returns content that
 * the caller invokes inside composition, so new flag values only take effect when the factory is
 * called again.
 */
package app.instore.question

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import buttons.PrimaryButton

import com.pictime.nocibe.R

import icons.NavigationIcon

import modifiers.elevationShadow

import topbar.OnboardingTopBar
import topbar.TopBarStyle

internal fun startScannerButton(compact: Boolean, onScan: () -> Unit): @Composable () -> Unit = {
    // In the compact layout the button only takes half of the width
    val widthFraction = if (compact) 0.5f else 1.0f
    HorizontalDivider()
    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        // In compact mode the width fraction is 0.5, and the Box's centre alignment keeps the
        // half-width button centred; the test tag lets UI tests find it.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(widthFraction).elevationShadow(offset = 2, radius = 4)
                .testTag("instore_question_start_scanner_button"),
            text = stringResource(R.string.are_you_in_store_start_product_scanner),
            onClick = { onScan() },
        )
    }
}

/**
 * When navigationHidden is true the close icon is hidden, but onClose is still handed to the bar.
 */
internal fun seldaRoTopBar(navigationHidden: Boolean, onClose: () -> Unit): @Composable () -> Unit = {
    OnboardingTopBar(
        title = stringResource(R.string.beauty_mirror_title),
        subtitle = stringResource(R.string.onboarding_seldaro_title),
        style = TopBarStyle(
            contentColor = Color.White,
            showNavigationIcon = !navigationHidden,
            backgroundColor = Color.Black,
            navigationIconTestTag = "onboarding_screen_close",
            centerTitle = true,
            navigationIcon = NavigationIcon.CLOSE,
        ),
        onClose = onClose,
    )
}

/**
 * The switch holds no state of its own: checked comes from the caller and the new value is
 * dropped, so the caller must flip its own state for the switch to move. Because all four colours
 * are white, the checked and unchecked states differ only by thumb position.
 */
internal fun whiteSwitch(checked: Boolean, onToggle: () -> Unit): @Composable () -> Unit = {
    Switch(
        checked = checked,
        onCheckedChange = { onToggle() },
        modifier = Modifier.width(50.dp).height(50.dp),
        enabled = true,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = Color.White,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color.White,
        ),
    )
}
