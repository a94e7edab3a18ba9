/*
 * Wraps three activity callbacks in one zero-argument function, picked by a fixed index.
 */
package app.newlocale.ui

import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity

import kotlin.jvm.internal.Lambda

/** Calls one of the activity's callbacks, chosen by [index]. */
class ActivityAction(
    private val activity: NewLocaleAvailableActivity,
    private val index: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Indexes other than 0 or 1, negatives included, call onClose.
     */
    override fun invoke(): Any? = when (index) {
        0 -> activity.onLocaleKept()
        1 -> activity.onLocaleSwitched()
        else -> activity.onClose()
    }
}
