package app.scanner

import analysis.weights.EanValidator
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.scanner2.ArtNumberDialogs
import app.scanner2.InputDialogConfirmSpec
import app.scanner2.InputValidationSpec
import app.scanner2.StringResData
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

/**
 * The typed article number, while [showDialog] is set: digits only, up to 13; a UPC-A is widened to
 * an EAN-13; a valid EAN closes the dialog and is searched as in store, an invalid one shows the
 * unknown-number error. Cancel restarts the scanner.
 */
@Composable
fun ArtNumberEntryDialog(showDialog: MutableState<Boolean>, dialogs: ScannerDialogs) {
    ArtNumberDialogs.artNumberDialog(
        modifier = Modifier.width((LocalConfiguration.current.screenWidthDp * 0.85f).dp),
        properties = DialogProperties(usePlatformDefaultWidth = false),
        lookup = InputValidationSpec(
            allowInput = { text: String -> text.isEmpty() || text.last().isDigit() },
            validate = { text: String -> runCatching { EanValidator(text) }.isSuccess },
            transform = dialogs.wrapUniversalProductCodeUseCase::run,
        ),
        callbacks = InputDialogConfirmSpec(
            mapper = { text: String -> EanValidator(text) },
            onClick = { ean: EanValidator ->
                showDialog.value = false
                dialogs.viewModel.value.loadDetails(ean, true)
            },
        ),
        dismissButton = DialogButtonSpec(android.R.string.cancel) {
            dialogs.textCodeScanner.stopScanner()
            showDialog.value = false
        },
        options = StringResData(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        maxLength = 13,
        visible = showDialog.value,
    )
}
