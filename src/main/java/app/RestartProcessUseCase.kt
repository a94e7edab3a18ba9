package app

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process

/**
 * Restarts the app's process: after [execute]'s delay, the launcher activity is started as the root
 * of a new, cleared task and the current process is killed, so the app starts afresh.
 */
class RestartProcessUseCase(private val context: Context) {

    fun execute(delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val component = launchIntent?.component
            if (component != null) {
                context.startActivity(Intent.makeRestartActivityTask(component).setPackage(context.packageName))
            }
            Process.killProcess(Process.myPid())
        }, delayMillis)
    }
}
