package app.scanner

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.scanner2.DialogButtonSpec
import com.pictime.nocibe.R
import com.talsarex.scanner.data.ProductSearchFailure

/** Offline: tells so while [showDialog] is set; its button closes it and repeats the search. */
@Composable
fun NoInternetDialog(showDialog: MutableState<Boolean>, dialogs: ScannerDialogs) {
    if (!showDialog.value) return
    val retry = {
        showDialog.value = false
        dialogs.viewModel.value.retry()
    }
    AlertDialog(
        onDismissRequest = retry,
        title = { Text(stringResource(R.string.error_no_internet)) },
        text = { Text(stringResource(R.string.error_no_net_info_body)) },
        confirmButton = { TextButton(onClick = retry) { Text(stringResource(R.string.product_scanner_action_retry)) } },
    )
}

/** A failed search: the error's message with its buttons, while [showDialog] is set. */
@Composable
fun ProductSearchErrorDialog(
    error: ProductSearchFailure,
    showDialog: MutableState<Boolean>,
    confirmButton: DialogButtonSpec,
    dismissButton: DialogButtonSpec?,
    onDismissRequest: (() -> Unit)?,
) {
    if (!showDialog.value) return
    AlertDialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        text = { Text(stringResource(error.errorResId)) },
        confirmButton = { TextButton(onClick = confirmButton.onClick) { Text(stringResource(confirmButton.textRes)) } },
        dismissButton = dismissButton?.let { { TextButton(onClick = it.onClick) { Text(stringResource(it.textRes)) } } },
    )
}
