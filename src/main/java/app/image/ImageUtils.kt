package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import dimension.Dimension
import dz.v_2
import java.io.Closeable
import pixel.PixelDimension
import states.CameraStates

abstract class ImageUtils {
    companion object {
        @JvmField
        val SUPPORTED_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

        @JvmField
        val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE

        @JvmField
        val IMAGE_EXTENSIONS: v_2

        init {
            val strings = ArrayList<String>(20)
            IMAGE_EXTENSIONS = v_2(strings.toTypedArray())
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable) {
            // Only checked exceptions from close are swallowed; runtime exceptions still reach the
            // caller.
            try {
                closeable.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (unused: Exception) {
            }
        }

        @JvmStatic
        fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
            // A null URL, or one that X0 rejects, returns null without a MIME lookup.
            if (url != null && !hy.l_2.X0(url)) {
                // Drop fragment and query, then take the part after the last '/' and the last '.'
                val stripped = hy.l_2.n1(hy.l_2.n1(url, '#'), '?')
                return mimeTypeMap.getMimeTypeFromExtension(hy.l_2.l1('.', hy.l_2.l1('/', stripped, stripped), ""))
            }
            return null
        }

        @JvmStatic
        fun isAndroidAssetUri(uri: Uri): Boolean {
            return uri.scheme == "file" && lx.l_2.j0(uri.pathSegments) == "android_asset"
        }

        @JvmStatic
        fun resolveSize(dimension: Dimension, mode: Int): Int {
            // A pixel dimension gives its size directly, whatever the mode.
            if (dimension is PixelDimension) {
                return dimension.value
            }
            // Ordinal 0 maps to Int.MIN_VALUE and ordinal 1 to Int.MAX_VALUE; any other ordinal
            // throws NoWhenBranchMatchedException.
            val ordinal = CameraStates.ordinal(mode)
            if (ordinal != 0) {
                if (ordinal == 1) {
                    return Int.MAX_VALUE
                }
                throw NoWhenBranchMatchedException()
            }
            return Int.MIN_VALUE
        }
    }
}
