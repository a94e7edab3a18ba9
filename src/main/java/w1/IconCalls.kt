@file:JvmName("IconCalls")

package w1

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

// material3's Icon takes a Color (a value class), so Java can't call it by name; j1_2 hands on
// through this.

@Composable
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) {
    Icon(painter = painter, contentDescription = contentDescription, modifier = modifier, tint = Color(tint.toULong()))
}
