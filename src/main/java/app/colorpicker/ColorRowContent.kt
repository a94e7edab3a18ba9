/*
 * Fills a lazy row with one ColorItemContent per entry of uiState.colorOptions, passing each its
 * index.
 */
package app.colorpicker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.talsarex.seldaro.model.ColorItem

/** Adds one swatch per color option to the row. */
fun LazyListScope.ColorRowContent(
    uiState: TestMeUiState,
    onColorSelected: (Int, ColorItem) -> Unit,
    hasUserSelected: MutableState<Boolean>
) {
    val colors = uiState.colorOptions
    // No key is given, so items are tracked by position; the accessor reports a null content type
    // for every index.
    items(colors.size, null, ColorIndexAccessor(colors, 0)) { index ->
        ColorItemContent(
            index = index,
            colors = colors,
            onColorSelected = onColorSelected,
            uiState = uiState,
            hasUserSelected = hasUserSelected
        )
    }
}
