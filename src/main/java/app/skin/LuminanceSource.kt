package app.skin

/**
 * A date packed as year, day and month, with flags.
 */
open class LuminanceSource(val year: Int, val day: Int, val month: Int, val flags: Byte)
