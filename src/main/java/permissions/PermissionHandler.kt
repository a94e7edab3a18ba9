package permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred

/**
 * Asks for a runtime permission on behalf of [activity] and suspends until the answer; a permission
 * already held is granted at once, without asking. Made while the activity is created, as its result
 * launcher must be registered before it starts.
 */
class PermissionHandler(private val activity: ComponentActivity) {
    private var answer: CompletableDeferred<Boolean>? = null
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        answer?.complete(it)
    }

    suspend fun requestPermission(permission: CameraPermission): PermissionResultValue {
        if (ContextCompat.checkSelfPermission(activity, permission.name) == PackageManager.PERMISSION_GRANTED) {
            return PermissionResultValue.Granted
        }
        val pending = CompletableDeferred<Boolean>().also { answer = it }
        launcher.launch(permission.name)
        return if (pending.await()) PermissionResultValue.Granted else PermissionResultValue.Denied
    }
}
