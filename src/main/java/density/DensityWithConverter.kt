/*
 * Converts between Dp and Sp for Compose by sending both directions through the supplied
 * FontScaleConverter.
 */
package density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

/**
 * Density and fontScale are stored as given; the two overrides below use only converter, not
 * fontScale.
 */
internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter,
) : Density {

    override fun Dp.toSp(): TextUnit {
        // The result carries the same Sp unit tag that toDp accepts.
        return converter.convertDpToSp(value).sp
    }

    override fun TextUnit.toDp(): Dp {
        // Only Sp values are accepted, so an Em or unspecified TextUnit throws here instead of
        // converting.
        if (type == TextUnitType.Sp) {
            return Dp(converter.convertSpToDp(value))
        }
        throw IllegalStateException("Only Sp can convert to Px")
    }
}
