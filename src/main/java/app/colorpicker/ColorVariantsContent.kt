package app.colorpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.indicator.ColorScrollIndicator
import app.makeup.ui.SpaceGrid2X

import com.talsarex.seldaro.model.ColorItem
import com.pictime.nocibe.R

/**
 * Row of color swatches with a scroll indicator below it.
 *
 * @param listState Scroll state shared by the row and the indicator.
 * @param uiState The color options and the selected one.
 * @param onColorSelected Called with the index and the color that was picked.
 * @param selectedIndex Index handed to the indicator.
 * @param hasUserSelected Set to true when a color is picked through the indicator.
 */
@Composable
fun BoxWithConstraintsScope.ColorVariantsContent(
    listState: LazyListState,
    uiState: TestMeUiState,
    onColorSelected: (Int, ColorItem) -> Unit,
    selectedIndex: Int,
    hasUserSelected: MutableState<Boolean>
) {
    // Side padding that lets the first and last swatch sit in the middle
    val sizeOfSwatchesInGrid = (maxWidth - SpaceGrid2X) / 2

    // The row and the indicator share listState, so the indicator follows the row's scroll
    // position.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = sizeOfSwatchesInGrid, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ColorRowContent(uiState, onColorSelected, hasUserSelected)
    }

    // Indices outside colorOptions are ignored through getOrNull, so an empty list never triggers
    // a selection.
    ColorScrollIndicator(
        selectedIndex,
        uiState.colorOptions.size,
        { index: Int ->
            val item = uiState.colorOptions.getOrNull(index)
            // Mark the pick as user-made before forwarding it, the same as tapping a swatch
            // directly.
            if (item != null) {
                hasUserSelected.value = true
                onColorSelected(index, item)
            }
        },
        Modifier.padding(vertical = 4.dp),
        listState = listState,
        contentDescription = stringResource(R.string.a11y_selected_variation_type_color_screenreader)
    )
}
