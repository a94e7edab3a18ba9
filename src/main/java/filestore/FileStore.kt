package filestore

import java.io.File

/** The crash reporter's folders: its own [directory] and, inside it, the three report folders. */
class FileStore(val directory: File) {
    val reportsDir: File = File(directory, "reports")
    val priorityReportsDir: File = File(directory, "priority-reports")
    val nativeReportsDir: File = File(directory, "native-reports")

    companion object {
        /** The files of a listing; a folder that could not be listed gives an empty list. */
        fun listOrEmpty(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
    }
}
