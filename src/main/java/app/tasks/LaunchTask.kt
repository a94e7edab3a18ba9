package app.tasks

import app.startup.AppStartupTasks
import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.Continuation

/**
 * A launched step: the login of a user (the login use case with the user's CDC id and token), or
 * a block whose result (or failure) completes a deferred.
 */
class LaunchTask private constructor(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    @Suppress("UNUSED_PARAMETER") login: Boolean,
) : suspend (Any?) -> Unit {
    constructor(
        useCase: AppStartupTasks,
        cdcUid: String,
        gjwt: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
        @Suppress("UNUSED_PARAMETER") label: Int,
    ) : this(useCase, cdcUid, gjwt, true)

    constructor(
        deferred: CompletableDeferred<Any?>,
        block: Function2<Any?, Any?, Any?>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    ) : this(deferred, block, null, false)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?) {
        if (first is AppStartupTasks) {
            // The user's CDC id is stored; the token is kept in memory only.
            first.gjwtInMemoryStorage.chars = (third as String).toCharArray()
            first.preferences.prefs.edit().putString(first.preferences.keys.cdcuid, second as String).apply()
        } else {
            val deferred = first as CompletableDeferred<Any?>
            try {
                deferred.complete((second as suspend (Any?) -> Any?).invoke(scope))
            } catch (e: Throwable) {
                deferred.completeExceptionally(e)
            }
        }
    }
}
