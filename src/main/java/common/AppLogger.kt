package common

import android.util.Log
import buildinfo.BuildConfigInfoProvider

/** The app's log. Once the build info is set, each line names the app version it came from. */
object AppLogger {
    var buildConfigInfoProvider: BuildConfigInfoProvider? = null

    fun info(tag: String, msg: String) {
        Log.i(tag, withVersion(msg))
    }

    fun error(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, withVersion(msg), t)
    }

    private fun withVersion(msg: String): String =
        buildConfigInfoProvider?.let { "[${it.versionName} (${it.versionCode})] $msg" } ?: msg
}
