package y0

/** A reference to a value set later (the unread-count observer's plugin provider). */
class ValueRef(@JvmField var value: Any?)
