package androidx.compose.material3.internal

/** The scope an anchored drag runs in, over the anchored [state]; [kind] 2 is that of a drag state. */
class p_2(@JvmField val state: Any?, @JvmField val kind: Int)
