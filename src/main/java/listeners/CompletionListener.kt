package listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Kind 17: a successful task's result goes to [callback]; a failure is logged. [reporter] is the
 * crash reporter of the holder that asked.
 */
class CompletionListener(
    private val callback: (Any?) -> Any?,
    private val kind: Int,
    private val reporter: Any?,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            17 -> if (task.isSuccessful) {
                callback(task.result)
            } else {
                Log.w("CompletionListener", "Task failed", task.exception)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
