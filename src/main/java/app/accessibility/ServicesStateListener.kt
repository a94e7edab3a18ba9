/*
 * Listens for changes to the accessibility services and sets the shared Boolean state to true
 * whenever AccessibilityEffects reports accessibility as active; an inactive report leaves the
 * state unchanged.
 */
package app.accessibility

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import app.a11y.AccessibilityEffects

/** Observes changes to the accessibility services state */
class ServicesStateListener(private val state: MutableState<Boolean>):

    AccessibilityManager.AccessibilityServicesStateChangeListener {

    override fun onAccessibilityServicesStateChanged(manager: AccessibilityManager) {
            if (AccessibilityEffects.isAccessibilityActive(manager)) {
                state.value = true
            }
        }

}
