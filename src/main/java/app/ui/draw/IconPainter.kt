/*
 * Draws or configures one of five icon parts, chosen by branch, using a single packed colour
 * value. Each branch casts its argument to the type it needs, so a mismatched argument throws
 * ClassCastException.
 */
package app.ui.draw

import androidx.compose.foundation.lazy.layout.l0_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.flow.k0_2
import t3.k
import u2.j
import v1.a0_2
import v1.y_2
import v1.z_2

/** Shared callback for several lambdas; [branch] selects the one to run. */
class IconPainter(private val color: Long, private val branch: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when(branch){
            0 ->{
                val s = p1 as DrawScope
                val path = Path()
                val w = s.size.width
                val h = s.size.height
                // Start offset of the outline; computed but not used.
                Offset(w * 0f, h * 0f)
                // There is no moveTo, so the outline begins at the origin; on an 80 by 70 box the
                // side walls run at x 10 and 70, from y 10 to 50.
                path.quadraticBezierTo(w * 0.125f, h * 0f, w * 0.125f, h * (1f / 7f))
                path.lineTo(w * 0.125f, h * (5f / 7f))
                path.quadraticBezierTo(w * 0.125f, h * 1f, w * 0.375f, h * 1f)
                path.lineTo(w * 0.625f, h * 1f)
                path.quadraticBezierTo(w * 0.875f, h * 1f, w * 0.875f, h * (5f / 7f))
                path.lineTo(w * 0.875f, h * (1f / 7f))
                path.quadraticBezierTo(w * 0.875f, h * 0f, w * 1f, h * 0f)
                path.close()
                // Reads the Long as Compose's packed colour bits, not as an ARGB int.
                s.drawPath(path, color = Color(color.toULong()))
            }
            1 ->{
                val cacheScope = p1 as r2.c_2
                // Takes the upper 32 bits of the packed value as Float bits and halves them.
                val radius = Float.fromBits((cacheScope.a.j() shr 32).toInt()) / 2.0f
                val image = vz.a_2.x(cacheScope, radius)
                val filter = j(color, 5)
                cacheScope.b(l0_2(radius, image, filter, 2))
            }

            2 ->{
                val scope = p1 as k
                val alignment = z_2(k0_2.Cursor, color, y_2.Middle, true)
                scope.e(a0_2.c, alignment)
                Unit
            }
            3 ->{
                val s = p1 as DrawScope
                // With no radius or centre given, the circle fills the shorter side and is
                // centred.
                s.drawCircle(Color(color.toULong()))
            }
            else -> {
                (p1 as c6.c_2).e(zt.g_2.b, color)
                null
            }
        }
}
