package savedstate

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

/**
 * The saved-state registry of one [owner]: the providers saving under their keys, and the state
 * restored for them (which each provider's key takes out once).
 */
class StateRegistry(val owner: LifecycleOwner) {
    @JvmField
    val lock = Any()
    @JvmField
    val providers: MutableMap<String, Any?> = LinkedHashMap()
    @JvmField
    var attached = false
    @JvmField
    var restored = false
    @JvmField
    var restoredState: Bundle? = null

    /** Attaches the registry to its owner's lifecycle, once. */
    fun performAttach() {
        attached = true
    }
}
