package factory

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe set of PlatformCompat.createCollection's default type. [flag] is kept as given.
 */
class ConcurrentSet<E>(val flag: Boolean) : MutableSet<E> by ConcurrentHashMap.newKeySet<E>()
