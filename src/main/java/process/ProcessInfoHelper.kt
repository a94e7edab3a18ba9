package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.ui.common.ProcessInfo
import app.ui.common.ProcessInfoBase
import app.ui.common.ProcessInfoBuilder

object ProcessInfoHelper {

    /**
     * Gets a list of [ProcessInfo] describing the running processes that share this app's uid.
     *
     * @param context A Context used to interact with the [ActivityManager].
     * @return A list of [ProcessInfo].
     */
    @JvmStatic
    fun getAppProcessInfos(context: Context): ArrayList<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val pm = context.applicationInfo.processName
        val service = context.getSystemService(Context.ACTIVITY_SERVICE)
        // A service of any other type is treated as absent, which yields an empty list.
        val manager = if (service is ActivityManager) service else null
        return manager?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .mapTo(ArrayList<ProcessInfo>()) {
                // A matching entry without a process name aborts the whole call with
                // NullPointerException.
                val processName = it.processName ?: throw NullPointerException("Null processName")
                val builder = ProcessInfoBuilder()
                builder.processName = processName
                builder.pid = it.pid
                // setBits records which fields were assigned: 1 for pid, 2 for importance, 4 for
                // isMainProcess.
                builder.setBits = (builder.setBits.toInt() or 1).toByte()
                builder.importance = it.importance
                builder.setBits = (builder.setBits.toInt() or 2).toByte()
                // The main process is the one whose name equals the application's processName.
                builder.isMainProcess = processName == pm
                builder.setBits = (builder.setBits.toInt() or 4).toByte()
                builder.build()
            }
    }

    /**
     * Fetches process's information for the currently running process.
     *
     * @param context A Context used to interact with the [ActivityManager].
     * @return A [ProcessInfo] representing this process. If no entry of
     * `ActivityManager#getRunningAppProcesses()` matches, one is built from the process name.
     */
    fun getCurrentProcessInfo(context: Context): ProcessInfo {
        val pid = Process.myPid()
        val info = getAppProcessInfos(context)
            .firstOrNull { (it as ProcessInfoBase).pid == pid }

        // The fallback below runs only when no running entry has this pid.
        if (info != null) return info

        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            Application.getProcessName() ?: ""
        }

        val builder = ProcessInfoBuilder()
        builder.processName = processName
        builder.pid = pid
        builder.setBits = (builder.setBits.toInt() or 1).toByte()
        // The fallback reports importance 0 and never marks itself as the main process, even when
        // its name matches.
        builder.importance = 0
        builder.isMainProcess = false
        // Bits 2 and 4 are set together because importance and isMainProcess are both assigned
        // just above.
        builder.setBits = (builder.setBits.toInt() or 2 or 4).toByte()
        return builder.build()
    }
}
