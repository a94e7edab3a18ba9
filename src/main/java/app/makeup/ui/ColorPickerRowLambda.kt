/*
 * Renders the color choices as a horizontal lazy list and, under it, a navigator that steps
 * through them. Both share the same LazyListState, and the navigator is driven by the position of
 * the selected color within the current options.
 */
package app.makeup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ItemNavigator
import com.pictime.nocibe.R

/**
 * Horizontal row of color options, padded so that the first and last item can be centered,
 * followed by the navigator for the selected color.
 */
@Composable
internal fun BoxWithConstraintsScope.ColorPickerRow(
    state: DiscoverProductsUiState,
    listState: LazyListState,
    onSelect: (Int, Any?) -> Unit,
    isEnabled: Boolean,
    onNavigate: (Int) -> Unit,
    pickerMode: PickerMode,
) {
    // Keyed on the selection and the list, so the index is recomputed only when either of them
    // changes.
    val selectedIndex = remember(state.selectedColorOption, state.colorOptions) {
        // No selection, or a selection missing from the list (indexOf gives -1), falls back to
        // index 0.
        state.selectedColorOption?.let { color ->
            state.colorOptions.indexOf(color).takeIf { it != -1 }
        } ?: 0
    }

    // Half the free width goes on each side so either end item can sit in the middle; a 360dp box
    // and a 40dp item give 160dp per side.
    val horizontalPadding = (maxWidth - ColorItemSize) / 2
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(start = horizontalPadding, top = 3.dp, end = horizontalPadding, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        colorOptionItems(state, onSelect, isEnabled)
    }

    ItemNavigator(
        selectedIndex,
        state.colorOptions.size,
        onNavigate,
        Modifier.padding(vertical = 4.dp),
        isColorPicker = pickerMode == PickerMode.COLOR,
        listState = listState,
        nextElementDescription = stringResource(R.string.a11y_next_element_color_screenreader),
    )
}
