/*
 * Compose screens for the forced-update flow, built on one private layout. Both screens go through
 * UpdateScreen, which draws a scrollable column with a title, a message, an update button and,
 * only when an ignore callback is given, a second button. ForceUpdateScreen passes null for
 * ignore, so the store is the only action. NotificationScreen passes an ignore action and lets a
 * headline replace the default title. AppTheme and FAnimatedContent wrap a default Material theme
 * and a cross-fading AnimatedContent for callers that switch between these screens.
 */
package com.talsarex.forced_update.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.pictime.nocibe.R

/**
 * The theme of the update screens.
 */
@Composable
internal fun AppTheme(content: @Composable () -> Unit) {
    // Uses MaterialTheme's default colours and typography, since no scheme is passed.
    MaterialTheme(content = content)
}

/**
 * Cross-fades between the screens of [targetState].
 */
@Composable
internal fun <S> FAnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    label: String = "AnimatedContent",
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit
) {
    // The new content fades in while the old one fades out at the same time; label names this
    // transition in tooling.
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = label,
        content = content
    )
}

/**
 * A required update: the only way on is the store.
 */
@Composable
internal fun ForceUpdateScreen(onUpdate: () -> Unit) {
    // Passing null for onIgnore is what removes the ignore button, leaving no way to go on without
    // updating.
    UpdateScreen(
        title = stringResource(R.string.forced_update_required_title),
        message = stringResource(R.string.forced_update_required_message),
        onUpdate = onUpdate,
        onIgnore = null
    )
}

/**
 * A suggested update: update in the store or go on. The backend's [headline] is the title when
 * it sent one.
 */
@Composable
internal fun NotificationScreen(onUpdate: () -> Unit, onIgnore: () -> Unit, headline: String?) {
    // Only the title can be replaced; a null headline falls back to the resource title, and the
    // message always comes from resources.
    UpdateScreen(
        title = headline ?: stringResource(R.string.forced_update_suggested_title),
        message = stringResource(R.string.forced_update_suggested_message),
        onUpdate = onUpdate,
        onIgnore = onIgnore
    )
}

/**
 * Shared layout of both update screens; a null onIgnore leaves out the second button.
 */
@Composable
private fun UpdateScreen(title: String, message: String, onUpdate: () -> Unit, onIgnore: (() -> Unit)?) {
    // Back presses are consumed while the update screen is shown
    BackHandler(enabled = true) {}
    // Read here because stringResource needs the composition; the semantics lambda below only
    // captures the value.
    val a11yString = stringResource(R.string.forced_update_header_text_screenreader)
    // Modifier order matters: the background is drawn before the side padding, so its colour fills
    // the edges. The scroll is applied inside that padding, and mergeDescendants = false keeps the
    // title and buttons separately reachable by a screen reader.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) { contentDescription = a11yString }
            .background(colorResource(R.color.medium_mint))
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // heading() lets screen readers jump straight to the title.
        Text(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier
                .padding(top = 72.dp)
                .semantics { heading() }
        )
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(top = 12.dp)
        )
        // The update button is always shown; onUpdate decides what opening the store means.
        Button(
            onClick = onUpdate,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
        ) {
            Text(text = stringResource(R.string.forced_update_update_button))
        }
        // Only NotificationScreen reaches this branch.
        if (onIgnore != null) {
            OutlinedButton(
                onClick = onIgnore,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                Text(text = stringResource(R.string.forced_update_ignore_button))
            }
        }
    }
}
