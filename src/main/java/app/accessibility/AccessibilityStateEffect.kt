/*
 * Supplies one of two effect bodies, chosen by kind, that keep the Boolean state tied to the
 * accessibility manager while a composable effect is active. Kind 0 delegates to
 * AccessibilityEffects.observeServicesState, and any other kind registers a state-change listener
 * and returns the n1_2 result.
 */
package app.accessibility

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.n1_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.a11y.AccessibilityEffects

/** DisposableEffect bodies that keep [state] in sync with the accessibility state of [manager] */
class AccessibilityStateEffect(
    private val manager: AccessibilityManager?,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? = when (kind) {
        0 -> AccessibilityEffects.observeServicesState(manager, state, scope as DisposableEffectScope)
        else -> {
            scope as DisposableEffectScope
            // With a null manager no listener is added, but n1_2 is still called.
            manager?.addAccessibilityStateChangeListener(
            PermissionActionCoroutine(manager, state, 0)
            )

            n1_2(manager, 7, state)
        }
    }


}
