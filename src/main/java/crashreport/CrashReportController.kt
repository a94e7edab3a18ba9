package crashreport

import filestore.FileStore
import filestore.ReportPersistence
import java.io.FilenameFilter
import java.util.concurrent.Executor
import tasks.TaskCompletion

/**
 * The crash reporter's state for sending or deleting the reports it has cached: where they are,
 * the approval to collect data, the executor its work runs on, and [unsentReportsHandled], which
 * completes once the unsent reports were dealt with.
 */
class CrashReportController(
    val fileStore: FileStore,
    val reportingCoordinator: ReportingCoordinator,
    val dataCollectionArbiter: DataCollectionArbiter,
    val backgroundWorker: BackgroundWorker,
) {
    val unsentReportsHandled: TaskCompletion = TaskCompletion()

    /** Where the reports of the sessions are kept. */
    class ReportingCoordinator(val persistence: ReportPersistence)

    /** Completes [approvalSource] once the user approved data collection. */
    class DataCollectionArbiter {
        val approvalSource: Any = TaskCompletion()
    }

    /** The executor the crash reporter's background work runs on. */
    class BackgroundWorker(val executor: Executor)

    companion object {
        /** The marker files left for app exceptions that were not sent yet; their names start with ".ae". */
        val crashFileFilter = FilenameFilter { _, name -> name.startsWith(".ae") }
    }
}
