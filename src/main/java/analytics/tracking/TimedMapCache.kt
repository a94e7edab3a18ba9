/*
 * Holds one string map with the time it was stored. Readers compare that time against a
 * three-second TTL to decide whether to reuse the map.
 */
package analytics.tracking

import app.sink.ValueSink
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimedMapCache : ValueSink {

    var cachedMap: Map<String, String>? = null
    var cachedAtMillis: Long = 0

    val ttlMillis = TimeUnit.MILLISECONDS.convert(3, TimeUnit.SECONDS)

    override fun put(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        cachedMap = value as Map<String, String>?
        cachedAtMillis = Calendar.getInstance().timeInMillis
    }
}
