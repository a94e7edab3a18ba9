/*
 * Builds the screen shown before analysis starts: a headline, a fixed list of hint rows with
 * icons, an optional voice toggle and a start button, over a semi-transparent black background.
 * showStartSection arranges these in a centered Column. Two weighted spacers, one above the
 * headline and one below the hints, split the leftover height evenly, so that block sits in the
 * middle and the button stays near the bottom. The voice toggle appears only when the current app
 * locale is in the voice locale list. The caller owns the toggle state through enabled and the
 * toggle callback.
 */
package app.camera.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import applocale.LocalAppLocale
import buttons.ActionButton as AppButton
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleList
import com.pictime.nocibe.R
import components.SlotRow
import app.theme.TextStyles

@Composable
fun showHeadline(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.hint_headline),
        modifier = modifier.testTag("skin-analysis-before-you-start-text-title"),
        color = Color.White,
        style = TextStyles.headlineSmall,
    )
}

@Composable
fun showHint(modifier: Modifier = Modifier, hint: HintModel) {
    // The icon is passed in as a slot lambda and the hint text as trailing content. The icon has
    // no content description.
    SlotRow(
        modifier
            .background(Color.Transparent)
            .padding(start = 24.dp, top = 8.dp, end = 24.dp),
        { Image(painter = painterResource(hint.hintIcon), contentDescription = null) },
        false,
    ) {
        Text(text = stringResource(hint.hintText), style = TextStyles.bodyLarge)
    }
}

@Composable
fun showHints(
    items: List<HintModel>,
    modifier: Modifier = Modifier,
    onSelect: () -> Unit,
    enabled: Boolean,
) {
    val locale: AppLocale = LocalAppLocale.current
    // Every hint row gets the same modifier, and rows follow the list order.
    items.forEach { showHint(modifier, it) }
    // The voice toggle is only offered for locales that support it
    if (AppLocaleList.voiceLocales.contains(locale)) {
        showVoiceToggle(onVoiceToggleClick = onSelect, enabled = enabled)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showStartSection(
    onStartAnalysisClick: () -> Unit,
    onVoiceToggleClick: () -> Unit,
    enabled: Boolean,
) {
    // Setting testTagsAsResourceId exposes the test tags in this subtree as resource ids for UI
    // automation tools.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_transparent))
            .semantics { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        showHeadline()
        Spacer(modifier = Modifier.height(16.dp))
        showHints(hints, onSelect = onVoiceToggleClick, enabled = enabled)
        Spacer(modifier = Modifier.weight(1f))
        // Converts the bottom inset of the navigation bar from pixels to dp so the start button
        // sits above it. For example, a 126 px inset at density 3.0 gives 42 dp of bottom padding.
        val bottomInset = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = bottomInset)
                .testTag("skin-analysis-before-you-start-button-start"),
            text = stringResource(R.string.start_analysis),
            backgroundColor = Color.Transparent,
            textColor = Color.White,
            onClick = onStartAnalysisClick,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun showVoiceToggle(
    modifier: Modifier = Modifier,
    onVoiceToggleClick: () -> Unit,
    enabled: Boolean,
) {
    // Keyed on Unit, this runs once when the toggle first enters composition. If enabled is false
    // at that moment, the callback fires once to ask the caller to flip the state. Later changes
    // to enabled do not run it again.
    LaunchedEffect(Unit) {
        if (!enabled) onVoiceToggleClick()
    }
    // The switch shows enabled but never sets it. Every change only calls the callback and leaves
    // the new state to the caller.
    SlotRow(
        modifier
            .background(Color.Transparent)
            .padding(start = 24.dp, top = 8.dp, end = 24.dp),
        { Switch(checked = enabled, onCheckedChange = { onVoiceToggleClick() }) },
        false,
    ) {
        Text(
            text = stringResource(R.string.voice_toggle),
            style = TextStyles.bodyMedium,
        )
    }
}

/**
 * The hint rows showStartSection shows, in this order, each pairing a string resource with a
 * drawable.
 */
val hints = listOf(
    HintModel(R.string.hint_wash, R.drawable.ic_hint_wash),
    HintModel(R.string.hint_light, R.drawable.ic_hint_light),
    HintModel(R.string.hint_hair, R.drawable.ic_hint_hair),
)
