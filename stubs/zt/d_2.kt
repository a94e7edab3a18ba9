// Stand-in for the push SDK's logger under its short name (the real SDK is not served): keeps the
// entries logged at debug level and writes them to the device log; nothing is sent.
package zt

import android.util.Log
import com.zenvoto.core.util.log.entry.LogEntry
import java.util.concurrent.CopyOnWriteArrayList

object d_2 {
    /** The entries logged so far, oldest first. */
    val entries: MutableList<LogEntry> = CopyOnWriteArrayList()

    /** Logs [entry] at debug level. */
    @JvmStatic
    fun p(entry: LogEntry) {
        entries += entry
        Log.d("PushSdk", "${entry.topic}: ${entry.data}")
    }
}
