package serialcache

import java.util.ArrayList
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

/** A cache of serializers for generic classes, keyed by the class and its type arguments. */
interface ParametrizedCache {
    /** The serializer of [key] with [types], made on first use; a failure to make it is kept too. */
    fun getOrCreateSerializer(key: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any>?>
}
