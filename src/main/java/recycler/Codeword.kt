package recycler

/** A barcode codeword found in a row: its [row] number and [value]. */
class Codeword(@JvmField val row: Int, @JvmField val value: Int)
