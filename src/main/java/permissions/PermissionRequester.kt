/*
 * Suspends the caller until one permission request completes and returns a PermissionResult. When
 * the pre-check already reports zero it returns GRANTED at once. Otherwise the coroutine
 * continuation is wrapped in a BottomSheetAction, which is wrapped in a PermissionListenerAdapter,
 * and the request is started through a shared static instance.
 */
package permissions

import android.content.Context
import androidx.fragment.app.m_2
import bottomsheet.BottomSheetAction
import com.karumi.dexter.DexterException
import emoji.EmojiConfigProvider
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.PermissionListenerAdapter

class PermissionRequester(val context: Context?, val permissionsApi: PermissionsApi) {
    suspend fun requestPermission(permissionHolder: m_2): PermissionResult {
        val permission = permissionHolder.b as String
        // A zero result returns GRANTED without suspending or starting any request.
        if (d5.a_2.a(context, permission) == 0) {
            return PermissionResult.GRANTED
        }
        return suspendCancellableCoroutine { continuation ->
            val bottomSheetAction = BottomSheetAction(continuation, 25)
            val dexter = com.google.common.util.concurrent.a_2.a
            // The shared instance is built only on the first call. Later calls replace only its
            // context reference, which is held weakly so the instance does not keep the context
            // alive.
            if (dexter == null) {
                com.google.common.util.concurrent.a_2.a = com.karumi.dexter.a_2(context, app.media.ServiceBridge(8), app.session2.SessionInitializer(9))
            } else {
                dexter.a = WeakReference(context)
            }
            val single: List<String> = Collections.singletonList(permission)
            val listener = PermissionListenerAdapter(bottomSheetAction, 11)
            try {
                val provider = EmojiConfigProvider(9)
                com.google.common.util.concurrent.a_2.a.a(listener, single, provider)
            } catch (e: DexterException) {
                // a request that cannot be started ends the call with its error
                continuation.resumeWithException(e)
            }
        }
    }

    companion object
}
