package barcode

/** The first and last row (inclusive) of a barcode column. */
class RowBounds(@JvmField val minRow: Int, @JvmField val maxRow: Int) {
    constructor(other: RowBounds) : this(other.minRow, other.maxRow)
}
