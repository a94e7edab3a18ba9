package serialcache

import kotlin.reflect.KType

/** A type argument as a map key: two wrappers are equal when their types are. */
class TypeWrapper(val type: KType) {
    override fun equals(other: Any?): Boolean = other is TypeWrapper && type == other.type

    override fun hashCode(): Int = type.hashCode()
}
