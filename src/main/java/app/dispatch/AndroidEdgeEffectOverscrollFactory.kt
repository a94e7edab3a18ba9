/*
 * Carries the context, density, colour and overscroll configuration that a stretch overscroll
 * state is built from, and gives the holder value equality. Both equals and hashCode use all four
 * properties, so holders built from equal inputs compare equal and hash alike.
 */
package app.dispatch

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density

internal class AndroidEdgeEffectOverscrollFactory
constructor(
    val context: Context,
    val density: Density,
    val color: Color,
    val overscrollConfig: androidx.compose.foundation.layout.PaddingValues,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false
        other as AndroidEdgeEffectOverscrollFactory
        if (context != other.context) return false
        if (density != other.density) return false
        if (color != other.color) return false
        if (overscrollConfig != other.overscrollConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + overscrollConfig.hashCode()
        return result
    }
}
