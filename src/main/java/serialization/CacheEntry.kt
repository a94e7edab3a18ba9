package serialization

import kotlinx.serialization.KSerializer

/** One cached lookup; a null serializer is cached too. */
class CacheEntry(@JvmField val serializer: KSerializer<*>?)
