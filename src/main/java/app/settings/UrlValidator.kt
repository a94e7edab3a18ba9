package app.settings

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Tells whether a string is a usable http or https URL; null and blank strings are not.
 */
class UrlValidator {
    fun isValid(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return url.toHttpUrlOrNull() != null
    }
}
