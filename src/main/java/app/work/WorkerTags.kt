/*
 * Holds one log tag built by WorkManager's Logger prefixing helper.
 */
package app.work

import androidx.work.Logger

object WorkerTags {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
