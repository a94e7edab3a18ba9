package modulus

import app.util.MultiRoleHolder

/** Arithmetic modulo [modulus] (929 for the barcode's error correction), and its zero polynomial. */
class ModulusField(val modulus: Int) {
    val zero: MultiRoleHolder by lazy { MultiRoleHolder(this, intArrayOf(0)) }

    fun add(a: Int, b: Int): Int = (a + b) % modulus

    fun multiply(a: Int, b: Int): Int = ((a.toLong() * b) % modulus).toInt()
}
