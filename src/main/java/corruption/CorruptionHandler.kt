package corruption

import androidx.datastore.core.CorruptionException

/**
 * Decides what a data store does when its file cannot be read: hand back a replacement value or
 * throw.
 */
interface CorruptionHandler {
    fun handleCorruption(ex: CorruptionException): Any?
}
