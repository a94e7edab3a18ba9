/*
 * Renders the update screen for any ForcedUpdateStatus, with the same layout as
 * ForcedUpdateBodyContent plus accessibility semantics and shadowed controls. The app.recommended
 * composables are imported under screen-specific aliases, so ForcedUpdateButtons is AppStoreBadge
 * and ForcedUpdateFooter is UnderstoodButton. The footer is drawn colored only when the status is
 * UpdateRecommended.
 */
package app.compose.lambda

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRecommended
import com.pictime.nocibe.R

import app.modifier.coloredShadow
import app.recommended.AppStoreBadge as ForcedUpdateButtons
import app.recommended.ForcedUpdateImage as ForcedUpdateSpacerContent
import app.recommended.LabelText as ForcedUpdateTitle
import app.recommended.TextComposable as ForcedUpdateMessage
import app.recommended.UnderstoodButton as ForcedUpdateFooter

/**
 * The opt-in covers invisibleToUser, an experimental semantics API used on the bottom image.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ForcedUpdateScreenContent(status: ForcedUpdateStatus, flags: Int, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    // Back presses are consumed while the update screen is shown
    BackHandler(enabled = true) {}
    val a11yString = stringResource(id = R.string.forced_update_header_text_screenreader)
    // The screen-reader header text is attached to the whole column without merging, so the title,
    // message and buttons stay separately focusable.
    Column(modifier = Modifier
        .fillMaxSize()
        .semantics(mergeDescendants = false) { contentDescription = a11yString }
        .background(colorResource(id = R.color.medium_mint))
        .padding(start = 16.dp, end = 16.dp)
        .verticalScroll(rememberScrollState())) {
        ForcedUpdateTitle(text = status.title, modifier = Modifier.padding(top = 72.dp))
        ForcedUpdateMessage(text = status.message, modifier = Modifier.padding(top = 12.dp))
        // Modifier order matters here. The 32dp top gap sits outside coloredShadow, while the 8dp
        // horizontal and 6dp vertical padding sit inside it, giving the badge room within its
        // shadowed area.
        ForcedUpdateButtons(flags = flags, onPrimaryClick = onPrimaryClick, modifier = Modifier
            .padding(top = 32.dp)
            .coloredShadow()
            .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp))
        ForcedUpdateFooter(
            onSecondaryButtonClick = onSecondaryClick,
            modifier = Modifier
                .padding(top = 24.dp)
                .coloredShadow()
                .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
            shouldColoredButton = status is UpdateRecommended
        )
        Spacer(modifier = Modifier.weight(weight = 1f))
        // The image is marked invisible to accessibility services, so screen readers skip it while
        // moving through the screen.
        ForcedUpdateSpacerContent(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp)
            .semantics(mergeDescendants = false) { invisibleToUser() })
    }
}
