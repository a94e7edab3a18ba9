/*
 * Renders a scrollable mint-colored prompt for a recommended update. It shows the status title and
 * message, an app-store badge wired to the primary callback, an acknowledge button wired to the
 * secondary callback, and an image at the bottom. The caller owns both callbacks and the flags,
 * which are passed unchanged to the badge.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRecommended
import com.pictime.nocibe.R

import app.recommended.AppStoreBadge
import app.recommended.ForcedUpdateImage
import app.recommended.LabelText
import app.recommended.TextComposable
import app.recommended.UnderstoodButton

/**
 * Accepts only UpdateRecommended, so the acknowledge button is always drawn colored;
 * ForcedUpdateScreenContent takes any status and decides this from the status type.
 */
@Composable
fun ForcedUpdateBodyContent(status: UpdateRecommended, flags: Int, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    // Back presses are consumed while the update screen is shown
    BackHandler(enabled = true) {}
    // verticalScroll comes after padding, so the 16dp side insets stay fixed while the content
    // scrolls inside them.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.medium_mint))
        .padding(start = 16.dp, end = 16.dp)
        .verticalScroll(rememberScrollState())) {
        LabelText(text = status.title, modifier = Modifier.padding(top = 72.dp))
        TextComposable(text = status.message, modifier = Modifier.padding(top = 12.dp))
        AppStoreBadge(flags = flags, onPrimaryClick = onPrimaryClick, modifier = Modifier.padding(top = 32.dp))
        UnderstoodButton(
            modifier = Modifier.padding(top = 24.dp),
            onSecondaryButtonClick = onSecondaryClick,
            shouldColoredButton = true
        )
        Spacer(modifier = Modifier.weight(weight = 1f))
        ForcedUpdateImage(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp))
    }
}
