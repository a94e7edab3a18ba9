package app.ui.common

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

/** Crashlytics' description of a running process of the app (its name, pid, importance, whether it is the main one). */
typealias ProcessInfo = CrashlyticsReport.Session.Event.Application.ProcessDetails

/** The same class where the code reads its fields (the library's AutoValue implementation). */
typealias ProcessInfoBase = CrashlyticsReport.Session.Event.Application.ProcessDetails

/**
 * Crashlytics' process-details builder in the shape the code fills it: the fields are set
 * directly, [setBits] marks which of pid (1), importance (2) and isMainProcess (4) were set, and
 * [build] hands what was set to the library's builder, which refuses ("Missing required
 * properties") when a name or a marked value is missing.
 */
class ProcessInfoBuilder {
    var processName: String? = null
    var pid: Int = 0
    var importance: Int = 0
    var isMainProcess: Boolean = false
    var setBits: Byte = 0

    fun build(): ProcessInfo {
        val builder = ProcessInfo.builder()
        processName?.let { builder.setProcessName(it) }
        if (setBits.toInt() and 1 != 0) builder.setPid(pid)
        if (setBits.toInt() and 2 != 0) builder.setImportance(importance)
        if (setBits.toInt() and 4 != 0) builder.setDefaultProcess(isMainProcess)
        return builder.build()
    }
}
