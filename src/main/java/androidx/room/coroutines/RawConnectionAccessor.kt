package androidx.room.coroutines

/**
 * Room's access to a pooled connection's driver connection (a type of Room 2.7; the served Room
 * 2.6.1 has none).
 */
interface RawConnectionAccessor {
    val rawConnection: Any?
}
