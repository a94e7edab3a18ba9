package androidx.fragment.app

import app.util.MultiRoleHolder

/**
 * A fragment manager as its lifecycle dispatcher sees it: its host ([w], whose [Host.i] is the host's
 * context), its parent fragment ([y], null at the top) and its dispatcher of registered callbacks ([o]).
 */
class v0_2 {
    class Host {
        @JvmField
        var i: Any? = null
    }

    @JvmField
    val w = Host()
    @JvmField
    var y: b0_2? = null
    @JvmField
    val o = MultiRoleHolder(this)
}
