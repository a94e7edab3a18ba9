/*
 * Bundles small platform helpers behind several interfaces, with the constructor's type code
 * choosing what the crypto and collection factories build on each call. The other methods ignore
 * that code. collapseRepeatedFrames scans a stack trace once and remembers where each frame last
 * appeared, so it can cap repeated runs. The companion turns strings or files into okio paths by
 * passing the text through an okio Buffer.
 */
package app.compat2

import android.media.CamcorderProfile
import callbacks.CompatCallbacks
import camera.ProfileProvider
import crypto.CryptoCompat
import factory.ConcurrentSet
import factory.ProviderFactory
import okio.Buffer
import okio.Path as PreferencesConstants
import okio.Path.Companion.toPath
import java.io.File
import java.lang.ref.ReferenceQueue
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import listener.Listener
import listener.ListenerBridge
import listener.ListenerRef
import listener.ReferenceHolder

/**
 * The type is fixed at construction. In getCryptoInstance, 7 selects Cipher. In createCollection,
 * 3 selects TreeSet and 4 selects ConcurrentSkipListMap. Any other value takes the else branches.
 */
class PlatformCompat(@JvmField val type: Int) : CompatApi, CryptoCompat, ProviderFactory, CompatCallbacks, ProfileProvider, ListenerBridge {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCryptoInstance(algorithm: String?, provider: Provider?): Any? {
        return when (type) {
            // A null provider lets the JCA search the installed providers, while a given provider
            // is the only one asked. Unknown names throw NoSuchAlgorithmException or
            // NoSuchPaddingException.
            7 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(
                algorithm, provider)
            else -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(
                algorithm, provider)
        }

    }

    override fun collapseRepeatedFrames(
        frames: Array<StackTraceElement?>
    ): Array<StackTraceElement?> {
        // Mapping from element to index of last occurrence
        val lastIndex: MutableMap<StackTraceElement?, Int> = HashMap()

        // Create a new stack trace copying a repeated sequence at most 10 times
        var repeats = 1
        var dstPos = 0
        val collapsed = arrayOfNulls<StackTraceElement>(frames.size)
        var i = 0
        while (i < frames.size) {
            val frame = frames[i]
            val prev = lastIndex[frame]
            var last = i
            var repeated = false
            if (prev != null) {
                // The gap back to the last occurrence of this frame is the candidate period of a
                // repeating run.
                val period = i - prev
                // The whole next period must fit in the array, so the comparison below never reads
                // past the end.
                if (i + period <= frames.size) {
                    // Check whether the frames since the last occurrence repeat from here
                    var j = 0
                    while (j < period && frames[prev + j] == frames[i + j]) {
                        j++
                    }
                    if (j >= period) {
                        // Example: frame A repeated 15 times in a row has period 1. Index 0 is
                        // copied as a new frame, indexes 1 to 9 are copied while repeats climbs to
                        // 10, and indexes 10 to 14 are dropped, leaving 10 frames.
                        if (repeats < 10) {
                            System.arraycopy(frames, i, collapsed, dstPos, period)
                            dstPos += period
                            repeats++
                        }
                        // The matched period is skipped whether or not it was copied, so scanning
                        // resumes after it.
                        last = i + period - 1
                        repeated = true
                    }
                }
            }
            // A frame that does not start a repeat resets the counter, so the cap applies to each
            // run separately.
            if (!repeated) {
                collapsed[dstPos] = frames[i]
                dstPos++
                repeats = 1
            }
            lastIndex[frame] = i
            i = last + 1
        }

        val res = arrayOfNulls<StackTraceElement>(dstPos)
        System.arraycopy(collapsed, 0, res, 0, dstPos)
        // Only return the copy when something was collapsed
        if (dstPos < frames.size) {
            return res
        }
        return frames
    }

    override fun createReferenceHolder(
        key: Listener?,
        hash: Int,
        queue: ReferenceQueue<Any?>?
    ): ListenerRef? {
        return ReferenceHolder(key, hash, queue).holder
    }

    override fun createCollection(): Any? {
        return when (type) {
            3 -> TreeSet<Any>()
            4 -> ConcurrentSkipListMap<Any, Any>()
            else -> ConcurrentSet<Any>(true)
        }
    }

    companion object {
        @JvmField
        var instance: PlatformCompat? = null

        @JvmStatic
        fun sourceFromString(
            path: String,
            isTestHarness: Boolean
        ): PreferencesConstants {
            // The text is written to an okio Buffer and read back as UTF-8 before conversion. The
            // Boolean becomes okio's normalize flag for toPath.
            val buffer = Buffer()
            buffer.writeUtf8(path)
            return buffer.readUtf8().toPath(isTestHarness)
        }

        @JvmStatic
        fun sourceFromFile(path: File): PreferencesConstants {
            // Passes false, so paths from files are converted without normalization.
            return sourceFromString(path.toString(), false)
        }

    }

    override fun getCamcorderProfile(
        cameraId: Int,
        quality: Int
    ): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }
    override fun hasCamcorderProfile(
        cameraId: Int,
        quality: Int
    ): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
