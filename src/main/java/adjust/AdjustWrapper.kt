package adjust

import com.adjust.sdk.Adjust

/** Switches attribution tracking on or off. */
class AdjustWrapper {
    fun setEnabled(enabled: Boolean) {
        if (enabled) Adjust.enable() else Adjust.disable()
    }
}
