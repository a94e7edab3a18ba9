/*
 * Draws one of three UI pieces chosen by kind, casting the captured object to what that branch
 * needs: an activity for the full settings screen, a Modifier for the country info, or a UI state
 * for the app info section. A captured object that does not match its kind fails with
 * ClassCastException.
 */
package com.talsarex.main.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.ScreenEffects

class SettingsComposableLambda(private val captured: Any, private val kind: Int) {

    // Always builds the modifier variant, whatever kind is passed.
    @Suppress("UNUSED_PARAMETER")
    constructor(modifier: Modifier, kind: Int) : this(modifier as Any, 1)

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val activity = captured as SettingsActivity
                ScreenEffects()
                val navigator = activity.navigator
                // remember keyed on the activity keeps these handlers stable across recompositions
                // and recreates them only for a new activity.
                val onFirstAction = remember(activity) { ActivityCloseOrConsentAction(activity, 0) }
                val onDebugAction = remember(activity) { DebugActionHandler(activity, 1) }
                val onSecondAction = remember(activity) { ActivityCloseOrConsentAction(activity, 1) }
                SettingsScreen(navigator, { onFirstAction() }, startActivity = { onDebugAction(it) }, openConsentOverlay = { onSecondAction() })
            }

            1 -> CountrySelectionInfo(captured as Modifier)

            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = captured as State<SettingsUiState>
                Column {
                    // Reading value during composition makes this section recompose whenever the
                    // state changes.
                    AppInfoSection(uiState = state.value)
                }
            }
        }
    }
}
