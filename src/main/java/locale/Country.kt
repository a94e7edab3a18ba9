package locale

import kotlinx.serialization.Serializable

/**
 * The shop countries, by ISO country code. DEFAULT stands for "none chosen" and has an empty code.
 */
@Serializable
enum class Country(val code: String) {
    DEFAULT(""),
    GERMANY("DE"),
    AUSTRIA("AT"),
    SWITZERLAND("CH"),
    FRANCE("FR"),
    BELGIUM("BE"),
    NETHERLANDS("NL"),
    ITALY("IT"),
    SPAIN("ES"),
    POLAND("PL"),
    CZECH_REPUBLIC("CZ"),
    SLOVAKIA("SK"),
    HUNGARY("HU"),
    LITHUANIA("LT"),
    ;

    /** The top-level domain of the country's shop. */
    val domain: String
        get() = code.lowercase()

    /** The id the web app knows the country by: its code. */
    val id: String
        get() = code
}
