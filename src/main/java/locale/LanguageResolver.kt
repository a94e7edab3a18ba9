/*
 * Returns the AppLanguage whose code matches exactly, otherwise AppLanguage.DEFAULT.
 */
package locale

object LanguageResolver {
    fun fromCode(code: String): AppLanguage {
        return AppLanguage.entries.firstOrNull { code == it.code } ?: AppLanguage.DEFAULT
    }
}
