/*
 * Draws a full-screen surface with a close icon, a title, a body and a settings button, plus a
 * confirmation dialog driven by one remembered flag. The close icon and system back share the
 * requestClose lambda, so they behave the same. The settings button hands its intent to the
 * caller's launcher rather than starting it directly.
 */
package com.talsarex.permission.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permission.PermissionStrings
import com.pictime.nocibe.R
import permissions.PermissionType
import usecase.DialogTextRes

/**
 * The missing-permission screen: explains [permission] with the texts of [descUs] and opens the
 * app's system settings through [onClose], whose result closes the activity. Closing (the close
 * button or back) asks for confirmation with [dialogTextRes]; without close texts it closes at
 * once. It draws the screen of app.ui.dialog.PermissionDialogs.showPermissionDialog, which stays
 * out of the build (see the README).
 */
@Composable
internal fun PermissionDialogContent(
    descUs: PermissionStrings,
    context: ComponentActivity,
    dialogTextRes: DialogTextRes,
    permission: PermissionType,
    onClose: ActivityResultLauncher<Intent>,
) {
    // remember keeps the flag across recompositions only, not across a configuration change, so
    // after a rotation the confirmation starts hidden.
    var closeConfirmShown by remember { mutableStateOf(false) }
    // Android never uses 0 as a resource id, so a zero title means there are no confirmation texts
    // and the activity finishes at once.
    val requestClose = { if (dialogTextRes.titleRes == 0) context.finish() else closeConfirmShown = true }
    // While this is composed, system back runs requestClose instead of finishing the activity
    // directly.
    BackHandler(onBack = requestClose)
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(24.dp)) {
                // End alignment inside the Column puts the icon at the trailing edge, above the
                // texts.
                IconButton(onClick = requestClose, modifier = Modifier.align(Alignment.End)) {
                    // The platform's cancel string labels the icon for accessibility services.
                    Icon(Icons.Filled.Close, contentDescription = stringResource(android.R.string.cancel))
                }
                // Both texts come from the caller's PermissionStrings, so they are already
                // resolved strings rather than resource ids.
                Text(text = descUs.title, style = MaterialTheme.typography.headlineSmall)
                Text(text = descUs.body, modifier = Modifier.padding(top = 12.dp))
                // Launching through the registered launcher sends the settings screen's result to
                // the callback it was registered with.
                Button(
                    onClick = {
                        // The app's own page in the system settings, where the permission is granted.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        onClose.launch(intent)
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                ) {
                    // The button label is a fixed resource, the same for every permission type.
                    Text(text = stringResource(R.string.open_settings))
                }
            }
        }
        // The flag is only set when titleRes is nonzero, so the dialog never asks stringResource
        // for id 0.
        if (closeConfirmShown) {
            // A tap outside the dialog, back, and the dismiss button all just clear the flag, and
            // only the confirm button finishes the activity.
            AlertDialog(
                onDismissRequest = { closeConfirmShown = false },
                confirmButton = { TextButton(onClick = { context.finish() }) { Text(stringResource(R.string.close_confirm)) } },
                dismissButton = { TextButton(onClick = { closeConfirmShown = false }) { Text(stringResource(R.string.close_dismiss)) } },
                title = { Text(stringResource(dialogTextRes.titleRes)) },
                text = { Text(stringResource(dialogTextRes.bodyRes)) },
                modifier = Modifier.padding(horizontal = 36.dp),
            )
        }
    }
}
