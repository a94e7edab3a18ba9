package productsearch

/**
 * A 12-digit UPC-A code is an EAN-13 with a leading zero: [run] adds it, other codes stay as they
 * are.
 */
class WrapUniversalProductCodeUseCase {
    val upcPattern = Regex("\\d{12}")

    fun run(code: String): String = if (upcPattern.matches(code)) "0$code" else code
}
