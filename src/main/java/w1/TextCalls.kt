@file:JvmName("TextCalls")

package w1

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// material3's Text takes a Color (a value class), so Java can't call it by name; i4_2 hands on
// through this. textAlign is a boxed TextAlign or null (the default).

@Composable
fun text(text: String, modifier: Modifier, color: Long, textAlign: Any?, style: TextStyle) {
    Text(text = text, modifier = modifier, color = Color(color.toULong()), textAlign = textAlign as TextAlign?, style = style)
}
