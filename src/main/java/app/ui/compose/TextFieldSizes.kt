package app.ui.compose

import androidx.compose.material3.TextFieldDefaults

/** The text field's least size in dp (material3's TextFieldDefaults.MinWidth and MinHeight). */
object TextFieldSizes {
    val minWidth: Float = TextFieldDefaults.MinWidth.value
    val minHeight: Float = TextFieldDefaults.MinHeight.value
}
