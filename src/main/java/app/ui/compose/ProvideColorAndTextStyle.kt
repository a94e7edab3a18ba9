package app.ui.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The dialog buttons' content colour and text style (the theme's primary colour and label style,
 * as material3's dialog gives its buttons) provided to [content]. Called with an explicit composer
 * ([ButtonContentLambda] kind 1 wraps the buttons in it).
 */
fun provideColorAndTextStyle(content: ComposableLambda, composer: Composer, changed: Int) {
    (colorAndTextStyle as ComposableLambda).invoke(content, composer, changed)
}

private val colorAndTextStyle: @Composable (ComposableLambda) -> Unit = { content ->
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colorScheme.primary,
        LocalTextStyle provides MaterialTheme.typography.labelLarge,
    ) {
        content.invoke(currentComposer, 0)
    }
}
