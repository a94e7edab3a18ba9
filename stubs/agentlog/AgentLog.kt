// Stand-in for the monitoring agent's (Evtetra) log (the real agent is not served): writes to logcat and keeps
// the object the app sets as settingsParser.
package agentlog

import android.util.Log

object AgentLog {
    private const val TAG = "Evtetra"

    /** Set by the app; kept as given. */
    @Volatile
    var settingsParser: Any? = null

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
