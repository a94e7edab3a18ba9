package location

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.api.internal.TaskUtil
import tasks.TaskCompletion

/** Completes [completion] with the status the service sends back: a result, or its error. */
class StatusCallback(private val completion: TaskCompletion) : IStatusCallback.Stub() {
    override fun onResult(status: Status) {
        TaskUtil.setResultOrApiException(status, null, completion)
    }
}
