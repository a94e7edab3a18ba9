/*
 * Draws the body of the send-test-push bottom sheet: a description, a URL field and a send button.
 * The field's text lives in environmentState, which the caller owns, so the caller can read or
 * reset it. Pressing the button hands the current text to onSendTestPushClick inside
 * coroutineScope.
 */
package com.talsarex.main.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.TextStyles

@OptIn(ExperimentalMaterial3Api::class)
class SendTestPushSheetContent(
    private val coroutineScope: CoroutineScope,
    private val pushTestHandler: SheetState,
    private val onSendTestPushClick: (String) -> Unit,
    private val environmentState: MutableState<String>,
) {
    /**
     * An extension on ColumnScope, so it can only be called from inside a Column's content; it
     * nests its own padded Column there.
     */
    @Composable
    fun ColumnScope.content() {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 32.dp)) {
            Text(
                text = "Simulates an Zenvoto push notification locally with a custom URL. " +
                        "Tests the complete notification handling flow without requiring " +
                        "actual push messages from Zenvoto.",
                modifier = Modifier.padding(bottom = 16.dp),
                style = TextStyles.bodyMedium,
            )
            // A controlled field: each keystroke writes environmentState, and the field shows the
            // new text only through that write.
            OutlinedTextField(
                value = environmentState.value,
                onValueChange = {
                    environmentState.value = it
                },
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                label = { Text("URL") },
            )
            ActionButton(
                text = "Send Test Push",
                onClick = {
                    coroutineScope.launch {
                        // The text is read when the coroutine runs, not when the button was
                        // composed, so the latest edit is sent; each press launches its own send.
                        onSendTestPushClick(environmentState.value)
                    }
                },
            )
        }
    }
}
