/*
 * Picks the body layout from the compact flag: a Row that places the compact title beside the
 * body, or a Column that stacks the regular title above it. Both branches apply the scaffold's
 * inner padding and pass the same callbacks and state to InStoreQuestionBody.
 */
package app.instore.question

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * locationPermissionEnabled is passed separately, although uiState carries its own field of the
 * same name.
 */
internal fun inStoreQuestionScaffoldContent(
        compact: Boolean,
        onAnswer: (Boolean) -> Unit,
        onScan: () -> Unit,
        locationPermissionEnabled: Boolean,
        uiState: InStoreQuestionUiState
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    if (compact) {
        Row(Modifier.padding(innerPadding)) {
            TitleCompact()
            InStoreQuestionBody(
                    onAnswer = onAnswer,
                    onScan = onScan,
                    locationPermissionEnabled = locationPermissionEnabled,
                    uiState = uiState
            )
        }
    } else {
        Column(Modifier.padding(innerPadding)) {
            Title()
            InStoreQuestionBody(
                    onAnswer = onAnswer,
                    onScan = onScan,
                    locationPermissionEnabled = locationPermissionEnabled,
                    uiState = uiState
            )
        }
    }
}
