/*
 * Groups stateless image-loading helpers in a companion object. Apart from constants built once
 * when the class loads, no method reads or writes shared state, so each can be called alone and in
 * any order.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import java.io.Closeable
import okhttp3.Headers

abstract class ImageUtils {
    companion object {
        @JvmField
        val SUPPORTED_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

        @JvmField
        val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE

        @JvmField
        val IMAGE_EXTENSIONS: Headers

        init {
            val strings = ArrayList<String>(20)
            IMAGE_EXTENSIONS = Headers.headersOf(*strings.toTypedArray())
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable) {
            // RuntimeExceptions from close propagate to the caller; only checked exceptions are
            // swallowed.
            try {
                closeable.close()
            } catch (rethrown: RuntimeException) {
                throw rethrown
            } catch (unused: Exception) {
            }
        }

        @JvmStatic
        fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
            // A null or blank URL returns null without a MIME lookup.
            if (url != null && !url.isBlank()) {
                // Drop fragment and query, then take the part after the last '/' and the last '.'
                val stripped = url.substringBeforeLast('#').substringBeforeLast('?')
                // For example, photo.png?size=2#top loses "#top", then "?size=2", leaving
                // photo.png, so "png" is looked up. When a delimiter is absent,
                // substringBeforeLast keeps the whole string.
                return mimeTypeMap.getMimeTypeFromExtension(stripped.substringAfterLast('/').substringAfterLast('.', ""))
            }
            return null
        }

        @JvmStatic
        fun isAndroidAssetUri(uri: Uri): Boolean {
            return uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
        }

        @JvmStatic
        fun resolveSize(dimension: Dimension, mode: Scale): Int {
            // Explicit pixel sizes are returned unchanged. Otherwise the scale decides: FILL
            // (ordinal 0) gives Int.MIN_VALUE and FIT (ordinal 1) gives Int.MAX_VALUE.
            if (dimension is Dimension.Pixels) {
                return dimension.px
            }
            val ordinal = mode.ordinal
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
