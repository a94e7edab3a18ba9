package app.image

/**
 * Leaves out the magenta that the colour extraction draws an image over, so that only the
 * image's own colours form swatches.
 */
class SwatchFilter : b9.d_2 {
    override fun a(rgb: Int, hsl: FloatArray): Boolean = rgb and 0xffffff != 0xff00ff
}
