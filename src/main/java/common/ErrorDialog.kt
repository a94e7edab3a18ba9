package common

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.pictime.nocibe.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shows the errors of [errorHandler] in a dialog over [activity]. [isShowing] is true from show()
 * until the dialog is dismissed.
 */
class ErrorDialog(
    private val activity: Activity,
    val errorHandler: ErrorHandler,
) {
    private val _isShowing = MutableStateFlow(false)
    val isShowing: StateFlow<Boolean> = _isShowing.asStateFlow()

    fun show(error: Throwable) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.error_dialog_title)
            .setMessage(error.message ?: activity.getString(R.string.error_dialog_message))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { _isShowing.value = false }
            .show()
        _isShowing.value = true
    }
}
