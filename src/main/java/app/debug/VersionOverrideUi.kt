/*
 * Compose UI for a debug setting that overrides the app version name. overrideVersionNameSection
 * shows the current override, or N/A, in a clickable row, and clicking sets local state that opens
 * versionNameEditor in a modal bottom sheet. The sheet keeps the typed text, an error flag and an
 * error message in remembered state and passes them with a semantic-version regex to
 * DebugSheetContent, while validateVersionName updates that state. Saving or clearing calls the
 * caller's callback and then closes the sheet.
 */
package app.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.theme.TextStyles

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun versionNameEditor(
    versionName: String?,
    onBack: () -> Unit,
    onSaveClick: (String) -> Unit,
    onClearClick: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Editing starts from the current override, or an empty field when none is set.
    val input = remember { mutableStateOf(versionName ?: "") }
    val isError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    // Semantic version: major.minor.patch with optional pre-release and build metadata
    val semVerRegex = remember {
        Regex("^(?<major>0|[1-9]\\d*)\\.(?<minor>0|[1-9]\\d*)\\.(?<patch>0|[1-9]\\d*)(?:-(?<prerelease>(?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*)(?:\\.(?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*))*))?(?:\\+(?<buildmetadata>[0-9a-zA-Z-]+(?:\\.[0-9a-zA-Z-]+)*))?\$")
    }
    ModalBottomSheet(
        onDismissRequest = onBack,
        sheetState = sheetState
    ) {
        // DebugSheetContent returns a function that is applied to the sheet's content receiver, so
        // the content is built inside the sheet.
        DebugSheetContent(
            semVerRegex,
            input,
            isError,
            errorMessage,
            coroutineScope,
            sheetState,
            onClearClick,
            onSaveClick
        )(this)
    }
}

/**
 * Returns true only for a non-empty string that fully matches the regex, and sets the error state
 * to match: "" clears the error but returns false, "1.2" sets the invalid-format message, and
 * "1.2.3-beta+5" clears it and returns true.
 */
fun validateVersionName(
    semVerRegex: Regex,
    isError: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    versionName: String
): Boolean {
    if (versionName.length == 0) {
        isError.value = false
        errorMessage.value = ""
        return false
    } else if (!semVerRegex.matches(versionName)) {
        isError.value = true
        errorMessage.value = "Invalid semantic version format"
        return false
    } else {
        isError.value = false
        errorMessage.value = ""
        return true
    }
}

@Composable
fun overrideVersionNameSection(
    modifier: Modifier = Modifier,
    onApplyOverrideVersionNameClick: (String) -> Unit,
    onResetOverrideVersionNameClick: () -> Unit,
    overrideVersionName: String?
) {
    // Plain remember, not rememberSaveable, so whether the editor is open is not kept across
    // configuration changes.
    var showEditor by remember { mutableStateOf(false) }
    if (showEditor) {
        versionNameEditor(
            overrideVersionName,
            { showEditor = false },
            {
                onApplyOverrideVersionNameClick(it)
                showEditor = false
            },
            {
                onResetOverrideVersionNameClick()
                showEditor = false
            }
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { showEditor = true }
            .padding(16.dp)
    ) {
        Text(
            text = "Override version name",
            color = Color(ColorPalette.textPrimary.toULong()),
            style = TextStyles.titleMedium
        )
        val shownVersionName: String = if (overrideVersionName == null) "N/A" else overrideVersionName
        Text(
            text = shownVersionName,
            color = Color(ColorPalette.textSecondary.toULong()),
            style = TextStyles.caption.copy(lineHeight = 12.sp)
        )
    }
}
