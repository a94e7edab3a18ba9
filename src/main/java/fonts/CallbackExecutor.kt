package fonts

import java.util.concurrent.Executor

/** Where a font request's callback runs. */
fun interface CallbackExecutor : Executor
