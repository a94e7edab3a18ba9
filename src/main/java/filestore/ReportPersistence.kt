package filestore

import java.io.File

/** Keeps the crash reports in the folders of [fileStore]. */
class ReportPersistence(val fileStore: FileStore) {
    companion object {
        /** Deletes each of [files]; a folder is deleted with everything in it. */
        fun deleteFiles(files: List<File>) {
            for (file in files) {
                file.deleteRecursively()
            }
        }
    }
}
