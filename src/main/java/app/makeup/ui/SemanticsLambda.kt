package app.makeup.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

// Announces the item as a button only when both flags are set
internal fun Modifier.itemSemantics(description: String, isClickable: Boolean, isEnabled: Boolean): Modifier =
    semantics {
        if (isClickable && isEnabled) {
            role = Role.Button
        }
        // The description is set whatever the flags are, so disabled items are still announced.
        contentDescription = description
    }
