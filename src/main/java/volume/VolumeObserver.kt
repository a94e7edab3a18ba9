package volume

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Watches the system settings for volume changes of the music stream, which plays the spoken
 * instructions; [muted] tells whether they can be heard.
 */
class VolumeObserver(private val audioManager: AudioManager) : ContentObserver(Handler(Looper.getMainLooper())) {
    val muted = MutableStateFlow(isMuted())

    private fun isMuted() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0

    override fun onChange(selfChange: Boolean) {
        muted.value = isMuted()
    }

    /** The scan asks for the current volume: re-reads it, as a change would. */
    fun requestScanNotification() = onChange(false)
}
