package handlers

import android.util.Log
import app.util.TypedHolder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import crashreport.CrashReportController
import tasks.SuccessStep

/**
 * Kind 20: once the crash reporter's settings arrived, marks the unsent reports of the holder's
 * [CrashReportController] handled. Without settings nothing is done.
 */
class ContinuationLambda(private val holder: TypedHolder, private val kind: Int) : SuccessStep {
    override fun then(value: Any?): Task<Any?> {
        when (kind) {
            20 -> {
                if (value == null) {
                    Log.w("CrashReports", "No settings arrived, so the cached reports stay unsent.")
                    return Tasks.forResult(null)
                }
                (holder.secondary as CrashReportController).unsentReportsHandled.trySetResult(null)
                return Tasks.forResult(null)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
