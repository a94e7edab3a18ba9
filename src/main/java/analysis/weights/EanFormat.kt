package analysis.weights

/**
 * The EAN formats [EanValidator] accepts: the length of the code and the weights of its data
 * digits, counted from the left (the last digit is the check digit).
 */
enum class EanFormat(val matcher: Regex, val weights: DigitWeights) {
    EAN_8(Regex("\\d{8}"), DigitWeights(3, 1)),
    EAN_13(Regex("\\d{13}"), DigitWeights(1, 3)),
}
