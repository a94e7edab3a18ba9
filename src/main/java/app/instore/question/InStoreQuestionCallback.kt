/*
 * Adapts plain no-argument actions into the callback shapes that Compose and lifecycle APIs
 * expect, either ignoring the argument passed in or using it to decide whether to run.
 */
package app.instore.question

import androidx.activity.result.ActivityResult as LauncherResult

import androidx.compose.material.DismissValue
import androidx.compose.ui.focus.FocusState

import androidx.lifecycle.viewmodel.CreationExtras as Extras

import androidx.lifecycle.ViewModel as Model

internal fun ignoringValue(action: () -> Unit): (Boolean) -> Unit = { action() }

// Only a swipe towards the start confirms the dismissal
internal fun confirmDismissToStart(onDismissed: () -> Unit): (DismissValue) -> Boolean = {
    if (it == DismissValue.DismissedToStart) {
        onDismissed()
        // Returning true accepts the new dismiss value; any other swipe returns false and skips
        // onDismissed.
        true
    } else {
        false
    }
}

internal fun modelFactory(create: () -> Model): (Extras) -> Model = { create() }

internal fun onFocusGained(action: () -> Unit): (FocusState) -> Unit = { focusState ->
    if (focusState.isFocused) {
        action()
    }
}

internal fun onLauncherResult(action: () -> Unit): (LauncherResult) -> Unit = { _ -> action() }
