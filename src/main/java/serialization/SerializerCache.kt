package serialization

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/** A cache of serializers by class. */
interface SerializerCache {
    fun get(key: KClass<*>): KSerializer<*>?
}
