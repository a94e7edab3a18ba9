package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** A continuation that runs once a task succeeds and hands back the task that follows. */
typealias SuccessStep = SuccessContinuation<Any?, Any?>

/** The producer side of a task: the task completes when a result or an exception is set. */
typealias TaskCompletion = TaskCompletionSource<Any?>

/** A task whose result comes later. */
typealias TaskHandle = Task<Any?>
