/*
 * Shows an editable URL in an alert dialog whenever state is non-null. Apply passes the current
 * text to onConfirm, and Cancel or an outside dismiss calls onDismiss; the dialog stays until the
 * caller passes null.
 */
package storefront

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Asks for a storefront URL. [state] is the URL the dialog starts from; null hides the dialog.
 */
@Composable
fun StorefrontUrlOverrideDialog(onConfirm: (String) -> Unit, onDismiss: () -> Unit, state: String?) {
    if (state == null) return
    // The edit is keyed on state, so a new starting URL replaces any edits; otherwise edits
    // survive recomposition.
    var url by remember(state) { mutableStateOf(state) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Storefront URL Override") },
        text = { OutlinedTextField(value = url, onValueChange = { url = it }, label = { Text("URL") }) },
        confirmButton = { TextButton(onClick = { onConfirm(url) }) { Text("Apply") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
