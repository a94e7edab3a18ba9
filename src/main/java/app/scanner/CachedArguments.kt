/*
 * Holds the arguments of the last detail load so that it can be repeated.
 */
package app.scanner

import analysis.weights.EanValidator

data class CachedArguments(val ean: EanValidator, val inStore: Boolean)
