/*
 * Gates Android logcat output behind one debug flag and sends non-fatal errors to Firebase
 * Crashlytics. The report methods first log through the gated helpers and then call
 * reportNonFatal. That method wraps the error in a new Throwable carrying the tag and message. It
 * skips the error when the error or any of its causes has one of the listed network exception
 * classes. Sending to Crashlytics does not depend on the debug flag.
 */
package app.settings

import android.util.Log
import debug.storefront.Reporter
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object DebugLog {
    /**
     * debug reads this only while the object initializes, when it still holds null: let gives
     * null, null != "release" is true, and assigning a reporter later leaves debug unchanged.
     */
    var reporter: Reporter? = null

    // evaluated once, while the object is initialized
    val debug: Boolean = reporter?.let { "release" } != "release"

    /**
     * isIgnoredException matches these by exact class, so their subclasses are not ignored.
     */
    val networkExceptions =
        arrayOf<Class<*>>(
            SocketException::class.java,
            SocketTimeoutException::class.java,
            UnknownHostException::class.java
        )

    fun logDebug(tag: String?, msg: String) {
        if (isDebugEnabled) {
            Log.d(tag, msg)
        }
    }

    fun logError(tag: String?, msg: String) {
        if (isDebugEnabled) {
            Log.e(tag, msg)
        }
    }

    fun logErrorWithThrowable(tag: String?, msg: String, tr: Throwable?) {
        if (isDebugEnabled) {
            Log.e(tag, msg, tr)
        }
    }

    fun logWarning(tag: String?, msg: String) {
        if (isDebugEnabled) {
            Log.w(tag, msg)
        }
    }

    fun logWarningWithThrowable(tag: String?, msg: String, tr: Throwable?) {
        if (isDebugEnabled) {
            Log.w(tag, msg, tr)
        }
    }

    fun logException(tag: String?, ex: Throwable?) {
        if (isDebugEnabled) {
            // A null throwable, or one with no localized message, logs an empty message.
            Log.e(tag, ex?.localizedMessage ?: "", ex)
        }
    }

    fun reportError(tag: String?, msg: String, ex: Throwable) {
        logErrorWithThrowable(tag, msg, ex)
        // Logging is gated by isDebugEnabled, but this report runs either way.
        reportNonFatal(tag, msg, ex)
    }

    fun reportException(tag: String?, ex: Throwable) {
        logException(tag, ex)
        // Falls back to message when localizedMessage is null; if both are null, the wrapper text
        // ends in "null", e.g. "Net: null".
        reportNonFatal(tag, ex.localizedMessage ?: ex.message, ex)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val isDebugEnabled: Boolean
        get() = debug

    /**
     * Returns Unit when the exception was recorded and null when it was skipped, so callers can
     * tell the two cases apart.
     */
    fun reportNonFatal(tag: String?, msg: String?, ex: Throwable): Unit? {
        // do not report those kind
        val nonFatalException: Throwable? = let { Throwable("$tag: $msg", ex) }
            .takeUnless { isIgnoredException(ex) }

        // The wrapper keeps ex as its cause, so the original stack trace reaches Crashlytics under
        // the tag and message text.
        if (nonFatalException != null) {
            val crashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
            crashReporter.recordException(nonFatalException)
            return Unit
        }
        return null
    }

    fun isIgnoredException(ex: Throwable): Boolean {
        // Walks the cause chain recursively; e.g. an IOException caused by an UnknownHostException
        // is ignored.
        return ex.javaClass in networkExceptions ||
            ex.cause?.let { isIgnoredException(it) } ?: false
    }
}
