@file:JvmName("TextAlignCalls")

package h4

import androidx.compose.ui.text.style.TextAlign

// The short name under which the code builds a TextAlign from its raw value (`h4.k(5)`; Java calls it
// as `TextAlignCalls.k`). TextAlign is a value class with an internal constructor, so the value is mapped to
// the library's own constants: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End, any other
// Unspecified. It comes back boxed (Any), as the callers pass it on to an Object parameter.

fun k(value: Int): Any = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
