/*
 * Lays out the in-store question: a title, two selectable answers and a button that starts the
 * scanner. The selected answer is read from uiState, and each tap is handed back through onAnswer
 * or onScan.
 */
package app.instore.question

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.store.state.InStoreAnswer
import com.pictime.nocibe.R

@Composable
internal fun Title() {
    Text(stringResource(R.string.are_you_in_store_title))
}

/**
 * The compact variant shows the same title as Title.
 */
@Composable
internal fun TitleCompact() = Title()

/** The two answers (onAnswer gets true for "in the store") and the button that goes on to the scanner. */
@Composable
internal fun InStoreQuestionBody(
    onAnswer: (Boolean) -> Unit,
    onScan: () -> Unit,
    locationPermissionEnabled: Boolean,
    uiState: InStoreQuestionUiState,
) {
    Column {
        for ((answer, text) in listOf(InStoreAnswer.IN_STORE to R.string.are_you_in_store_yes, InStoreAnswer.NOT_IN_STORE to R.string.are_you_in_store_no)) {
            // An answer shows as selected only when it equals the one held in uiState; with no
            // answer held, neither shows as selected.
            val selected = uiState.selectedInStoreAnswer == answer
            // The whole row is the tap target, and its tag carries the enum name, for example
            // instore_answer_IN_STORE.
            Column(Modifier.selectable(selected) { onAnswer(answer == InStoreAnswer.IN_STORE) }.testTag("instore_answer_$answer")) {
                // A null onClick leaves tap handling to the row's selectable modifier.
                RadioButton(selected = selected, onClick = null)
                Text(stringResource(text))
            }
        }
        Button(onClick = onScan, modifier = Modifier.testTag("instore_question_start_scanner_button")) {
            Text(stringResource(R.string.are_you_in_store_start_product_scanner))
        }
    }
}
