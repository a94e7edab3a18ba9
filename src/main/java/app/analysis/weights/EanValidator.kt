package analysis.weights

/**
 * Throws an [IllegalArgumentException] if the given string is not a valid EAN.
 */
class EanValidator(input: String) {
    val format: EanFormat

    /**
     * Contains the decimal digits of the input, and no other characters
     */
    val digits: String

    init {
        /* Looking up the format. */
        format = EanFormat.values().find { it.matcher.matches(input) }
            ?: throw IllegalArgumentException("\"${input}\" does not match any valid EAN format")

        /* Validating the the last digit is correct. */
        val digits = input.map {
            val digit = Character.digit(it, 10)
            if (digit < 0) throw IllegalArgumentException("Char $it is not a decimal digit")
            return@map digit
        }
        val check = digits.last()
        this.digits = digits.joinToString("")
        // The check digit is excluded; data digits at even indexes use weights.even, the others
        // weights.odd.
        val sum = digits.dropLast(1).mapIndexed { index, value ->
            value * if (index % 2 == 0) format.weights.even else format.weights.odd
        }.sum()
        // For example, a weighted sum of 57 needs check digit 3, and a sum of 60 needs 0, since
        // the outer % 10 turns 10 into 0.
        if (check != (10 - sum % 10) % 10) throw IllegalArgumentException("\"${this.digits}\" is not an EAN (check digit validation failed)")
    }
}
