package density

import density.c_2
import density.o_2
import density.p_2

internal data class DensityWithConverter(
    val density: Float,
    val fontScale: Float,
    val converter: k4.a_2,
) : c_2 {
    override fun a(): Float = density

    override fun W(): Float = fontScale

    override fun r(value: Float): Long {
        // The result carries the same Sp unit tag that x accepts.
        return com.google.common.util.concurrent.a_2.Y(converter.a(value), 4294967296L)
    }

    /**
     * Only values whose unit tag is Sp are converted back; any other unit throws instead of
     * guessing.
     */
    override fun x(value: Long): Float {
        // 4294967296L is the Sp unit type
        if (p_2.a(o_2.b(value), 4294967296L)) {
            return converter.b(o_2.c(value))
        }
        throw IllegalStateException("Only Sp can convert to Px")
    }
}
