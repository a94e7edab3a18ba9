package com.talsarex.seldaro.model

/**
 * One colour swatch of the try-on's pickers: its colour code, and the variant's title and id where
 * the colour belongs to a product's variant. The invalid colour (an empty code) is the "no colour"
 * choice the make-up panel lists first.
 */
data class ColorItem(val colorCode: String, val title: String? = null, val id: String? = null) {
    companion object {
        fun createInvalidColor(): ColorItem = ColorItem("")
    }
}
