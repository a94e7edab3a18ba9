package app.a11y

import android.view.accessibility.AccessibilityManager

/** Accessibility checks of the Compose screens. */
object AccessibilityEffects {

    /** True while accessibility is on with a touch-exploring service (a screen reader) running. */
    fun isAccessibilityActive(manager: AccessibilityManager): Boolean =
        manager.isEnabled && manager.isTouchExplorationEnabled
}
