package app.dispatch

import app.zenvoto.ZenvotoSetup
import kotlinx.coroutines.CoroutineScope

/**
 * A merged coroutine whose work is chosen by [kind] over [receiver]; kind 18 follows a granted push
 * consent: the push SDK's contact is synced again from the stored user id.
 */
class SuspendTask(private val receiver: Any?, private val captured: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (receiver as ZenvotoSetup).syncStoredCode()
    }
}
