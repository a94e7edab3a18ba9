package androidx.fragment.app

/**
 * A fragment as the fragment lifecycle dispatcher (app.util.MultiRoleHolder kind 2) sees it: the
 * manager it was added to ([s]).
 */
open class b0_2 {
    @JvmField
    var parentFragmentManager: v0_2? = null

    /** The fragment manager this fragment belongs to; fails while it has none. */
    fun s(): v0_2 = parentFragmentManager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")
}
