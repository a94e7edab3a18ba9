@file:JvmName("TextStyleCalls")

package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// TextStyle's constructor and Font take value classes, so Java (TextStyles) reaches them through these.

fun font(resId: Int): Font = Font(resId)

/**
 * TextStyle in the argument shape TextStyles was compiled with: color, fontSize, fontWeight, fontFamily,
 * letterSpacing, an int slot, lineHeight and the defaults mask; the mask leaves color and the int slot at
 * their defaults.
 */
@JvmName("textStyle")
fun textStyle(
    color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: TextUnit, slot: Int, lineHeight: TextUnit, defaults: Int,
) = TextStyle(
    fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily,
    letterSpacing = letterSpacing, lineHeight = lineHeight,
)
