package serialcache

import java.util.concurrent.ConcurrentHashMap

/** The serializers made for one class, keyed by the wrapped type arguments they were made for. */
class CacheEntry {
    val serializers: Any = ConcurrentHashMap<List<TypeWrapper>, Result<*>>()
}
