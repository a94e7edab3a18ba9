/*
 * ReceivedType variant that carries its value as an EanValidator.
 */
package app.scan

import analysis.weights.EanValidator

data class Product(val ean: EanValidator) : ReceivedType()
