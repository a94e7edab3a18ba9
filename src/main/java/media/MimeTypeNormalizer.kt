package media

import java.util.Locale

/** MIME types in their one form: trimmed, lower case, with the known aliases replaced. */
object MimeTypeNormalizer {
    @JvmStatic
    fun normalize(mimeType: String?): String? {
        val type = mimeType?.trim()?.lowercase(Locale.US) ?: return null
        return when (type) {
            "audio/x-flac" -> "audio/flac"
            "audio/mp3" -> "audio/mpeg"
            "audio/x-wav" -> "audio/wav"
            else -> type
        }
    }
}
