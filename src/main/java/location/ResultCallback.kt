package location

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.api.internal.TaskUtil
import tasks.TaskCompletion

/**
 * Completes [completion] with the first status the service sends back for an update request; a
 * later one is ignored.
 */
class ResultCallback(private val completion: TaskCompletion) : IStatusCallback.Stub() {
    override fun onResult(status: Status) {
        TaskUtil.trySetResultOrApiException(status, null, completion)
    }
}
