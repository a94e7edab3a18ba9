/*
 * Color choices for the picker and the current pick, or null.
 */
package app.colorpicker

import com.talsarex.seldaro.model.ColorItem

data class TestMeUiState(
    val colorOptions: List<ColorItem>,
    val selectedColorOption: ColorItem?
)
