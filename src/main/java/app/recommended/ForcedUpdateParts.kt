/*
 * Holds the small composables the update screens assemble: a heading label, a body text, a
 * clickable store badge, a button to go on without updating, and a full-width illustration. Each
 * one applies the caller's modifier to its outermost element. The text parts accept null and draw
 * an empty string in that case.
 */
package app.recommended

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.pictime.nocibe.R

// The parts of the update screens.

@Composable
fun LabelText(text: String?, modifier: Modifier = Modifier) {
    // orEmpty turns a null label into an empty Text instead of skipping it. The heading semantics
    // let screen readers jump to this text as a section title.
    Text(
        text = text.orEmpty(),
        style = MaterialTheme.typography.headlineSmall,
        modifier = modifier.semantics { heading() },
    )
}

/**
 * Body-styled text; a null text renders as an empty string.
 */
@Composable
fun TextComposable(text: String?, modifier: Modifier = Modifier) {
    Text(text = text.orEmpty(), style = MaterialTheme.typography.bodyLarge, modifier = modifier)
}

/**
 * The store's badge, which opens the store. [flags] are the badge's options; none is known yet.
 */
@Composable
fun AppStoreBadge(flags: Int, onPrimaryClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole box is the click target, so taps on the image or on the overlaid text both call
    // onPrimaryClick.
    Box(modifier = modifier.clickable(onClick = onPrimaryClick), contentAlignment = Alignment.Center) {
        // The image has a null description, while the white text drawn over it carries the label.
        Image(painter = painterResource(R.drawable.app_store_badge), contentDescription = null)
        Text(text = stringResource(R.string.app_store_badge), color = Color.White)
    }
}

/**
 * Goes on without the update; [shouldColoredButton] gives it the filled style.
 */
@Composable
fun UnderstoodButton(modifier: Modifier = Modifier, onSecondaryButtonClick: () -> Unit, shouldColoredButton: Boolean) {
    // The label is built once as a composable lambda so both button styles show the same text.
    val label = @Composable { Text(text = stringResource(R.string.forced_update_understood)) }
    // A filled Button is used when shouldColoredButton is true and an outlined one otherwise. Both
    // stretch to full width and call the same callback.
    if (shouldColoredButton) {
        Button(onClick = onSecondaryButtonClick, modifier = modifier.fillMaxWidth()) { label() }
    } else {
        OutlinedButton(onClick = onSecondaryButtonClick, modifier = modifier.fillMaxWidth()) { label() }
    }
}

@Composable
fun ForcedUpdateImage(modifier: Modifier = Modifier) {
    // FillWidth scales the image to the width the modifier gives while keeping its aspect ratio,
    // so the height follows the width.
    Image(
        painter = painterResource(R.drawable.forced_update_image),
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
        modifier = modifier,
    )
}
