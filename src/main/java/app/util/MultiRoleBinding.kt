package app.util

/** A merged binding whose role is chosen by [kind]; kind 14 is the public face of a saved-state registry. */
class MultiRoleBinding(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val flag: Boolean)
