package camera

import android.media.CamcorderProfile

/**
 * Looks up the camcorder profile of a camera for a quality level.
 */
interface ProfileProvider {
    fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean

    fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile?
}
