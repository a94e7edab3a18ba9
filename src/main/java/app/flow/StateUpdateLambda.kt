/*
 * Updates text-field state for one event, chosen by caseId. Case 0 stores the focus flag. Case 1
 * applies a new text value: when the text changed it resets handle and toolbar state, clears both
 * highlights in every case, forwards the value and invalidates the recompose scope. Case 2 and any
 * other caseId run the IME action; case 2 returns Unit and the fallthrough returns the action's
 * result.
 */
package app.flow

import editing.ImeActionValue
import editing.TextValue
import textlayout.TextRangeValues

public class StateUpdateLambda(
    val state: TextInputState,
    val caseId: Int,
) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val focused = p1 as Boolean
                state.isFocused.value = focused
                return Unit
            }
            1 -> {
                val current = state
                val toolbarVisible = current.toolbarVisible
                val newValue = p1 as TextValue
                val newText = newValue.annotated.text
                val previousText = current.untransformedText
                // Only an actual text change resets the handle to None. A selection-only change
                // keeps the current handle.
                if (newText != previousText?.text) {
                    val handle = LayoutState.None
                    current.handleStateValue.value = handle
                    // One tap-hide step per change: a visible toolbar is hidden, otherwise the
                    // handle visibility flag is cleared.
                    if (toolbarVisible.value as Boolean) {
                        toolbarVisible.value = false
                    } else {
                        current.handleVisible.value = false
                    }
                }
                // Both highlights reset to the zero range on every value change, including
                // selection-only ones.
                val zero = TextRangeValues.ZERO
                current.setSelectionHighlight(zero)
                current.setDeletionHighlight(zero)
                // The new value is forwarded only after local state is reset, so the listener sees
                // handles and highlights already cleared.
                current.onValueChange.invoke(newValue)
                val scope = current.recomposeScope
                val composition = scope.a
                // Invalidation is skipped when that field is null.
                if (composition != null) {
                    composition.s(scope, null)
                }
                return Unit
            }
            2 -> {
                val action = p1 as ImeActionValue
                state.keyboardActions.runAction(action.value)
                return Unit
            }
            else -> {}
        }
        val action = p1 as ImeActionValue
        // Same action as case 2, but the fallthrough returns runAction's result instead of Unit.
        return state.keyboardActions.runAction(action.value)
    }
}
