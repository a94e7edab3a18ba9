package app.debug

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlin.text.Regex

/** The version-name field of the override sheet ([DebugSheetContent] kind 0): its texts and check. */
object OverrideVersionField {
    val label: @Composable () -> Unit = { Text("Version name") }

    val placeholder: @Composable () -> Unit = { Text("1.2.3") }

    /** Checks [versionName] as [validateVersionName] does, setting the error state to match. */
    fun isValid(
        pattern: Regex,
        isError: androidx.compose.runtime.MutableState<Boolean>,
        errorMessage: androidx.compose.runtime.MutableState<String>,
        versionName: String,
    ): Boolean = validateVersionName(pattern, isError, errorMessage, versionName)
}
