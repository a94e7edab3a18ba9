package locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The languages the shops offer. DEFAULT stands for "none chosen" and has an empty code.
 */
@Serializable
@SerialName("com.talsarex.base.locale.Language")
enum class AppLanguage(val code: String, val displayName: String) {
    DEFAULT("", ""),
    GERMAN("de", "Deutsch"),
    FRENCH("fr", "Français"),
    DUTCH("nl", "Nederlands"),
    ITALIAN("it", "Italiano"),
    SPANISH("es", "Español"),
    POLISH("pl", "Polski"),
    CZECH("cs", "Čeština"),
    SLOVAK("sk", "Slovenčina"),
    HUNGARIAN("hu", "Magyar"),
    LITHUANIAN("lt", "Lietuvių");

    /** The id the web app knows the language by: its code. */
    val id: String
        get() = code

    companion object {
        fun fromCode(code: String): AppLanguage = LanguageResolver.fromCode(code)
    }
}
