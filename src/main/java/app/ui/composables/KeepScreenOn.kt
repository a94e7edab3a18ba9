package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

/** Keeps the screen on while [keep] (through [onscreenFlagChanger]) and lets it go off again when the page leaves. */
@Composable
fun KeepScreenOn(onscreenFlagChanger: (Boolean) -> Unit, keep: Boolean) {
    DisposableEffect(keep) {
        onscreenFlagChanger(keep)
        onDispose { if (keep) onscreenFlagChanger(false) }
    }
}
