/*
 * Renders a makeup picker as three stacked horizontal rows: removable chips for applied
 * categories, a row of category titles, and a row of colour swatches that starts with a "none"
 * option. CategoryAndColorPanel owns the scroll states and the local tab and selection flags, and
 * it wraps every row callback so these flags change before the caller's handlers run. Each row
 * pairs a LazyRow with a PageNavigation overlay that shares its LazyListState. Focus indices
 * reported by the overlay come back up as selections, and the resulting uiState changes drive
 * animated scrolling. The colour row and its navigation count the "none" button as slot 0, so
 * colour indices are shifted by one throughout.
 */
package app.makeup.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.accessibility.rememberScreenReaderEnabled
import app.focus.focusBorder
import app.navigation.PageNavigation
import app.theme.ColorPalette
import app.theme.TextStyles
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.pictime.nocibe.R
import app.welrotia.SeldaRoViewModel
import app.makeup.ui.DiscoverProductsUiState

/**
 * MakeUp Panel Component
 *
 * Displays the applied categories, the category row and the color row.
 */

val swatchSize = 52.dp

/**
 * Shows nothing when no category is applied; otherwise it stacks the chip row, PageNavigation and
 * a bottom divider inside one Box. Chips come from the map's keys in iteration order, and the chip
 * whose position equals appliedCategoriesFocusIndex is the selected one, so chips and
 * PageNavigation share one numbering.
 */
@Composable
fun AppliedCategories(
    uiState: DiscoverProductsUiState,
    listState: LazyListState,
    onDismissCategory: (MakeUpCategoryListItem) -> Unit,
    onAppliedCategoryFocusIndexChange: (Int) -> Unit,
    onFocusIndexChanged: (Int) -> Unit,
) {
    if (uiState.appliedCategories.keys.isNotEmpty()) {
        val isScreenReaderOn by rememberScreenReaderEnabled(LocalContext.current)
        Box {
            // Base gap for the row. The start padding below animates between 16dp and 64dp (48dp
            // plus this spacing): focus index 0 with no screen reader gives 16dp, index 2 gives
            // 64dp, and a negative index counts as the first position.
            val spacing = 16.dp
            // Leave room for the navigation button once the row is scrolled or a screen reader is on
            val startPadding by animateDpAsState(
                targetValue = if (uiState.appliedCategoriesFocusIndex <= 0 && !isScreenReaderOn) spacing else 48.dp + spacing
            )

            // The end padding keeps 48dp (32dp plus spacing) of blank space after the last chip,
            // and the top and bottom padding leave 8dp around the chips.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(start = startPadding, top = 8.dp, end = 32.dp + spacing, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // The keys are copied to a list on each recomposition; only the map's keys and its
                // size are used here, never its values.
                itemsIndexed(uiState.appliedCategories.keys.toList()) { index, category ->
                    AppliedCategoryChip(
                        item = category,
                        selected = index == uiState.appliedCategoriesFocusIndex,
                        onFocused = { onAppliedCategoryFocusIndexChange(index) },
                        onRemove = onDismissCategory,
                    )
                }
            }

            // Placed after the LazyRow, so it draws on top of it within the Box. It is never
            // highlighted, and its index callback goes to the panel, which also moves the tab back
            // to colour.
            PageNavigation(
                focusIndex = uiState.appliedCategoriesFocusIndex,
                photosCount = uiState.appliedCategories.size,
                onFocusIndexChanged = onFocusIndexChanged,
                modifier = Modifier.padding(vertical = 4.dp),
                highlighted = false,
                listState = listState,
                nextElementDescription = stringResource(R.string.a11y_next_element_applied_category_screenreader),
            )

            // Aligned to the Box's bottom, so the divider lies over the row's 8dp bottom padding
            // rather than below it.
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = ColorPalette.divider,
            )
        }
    }
}

/**
 * Removal has two paths, a click anywhere on the chip or on the close button, and both pass the
 * same item to onRemove. Only the close button reports focus, so moving focus onto it is what
 * updates the applied focus index.
 */
@Composable
fun AppliedCategoryChip(
    item: MakeUpCategoryListItem,
    selected: Boolean,
    onFocused: () -> Unit,
    onRemove: (MakeUpCategoryListItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both strings embed the category title, so a screen reader announces which chip it is and
    // what the click will remove.
    val description = stringResource(R.string.a11y_applied_category_screenreader, item.title)
    val removeLabel = stringResource(R.string.a11y_remove_category_click_label_screenreader, item.title)
    Box(
        modifier = Modifier
            .semantics { contentDescription = description }
            .clickable(onClickLabel = removeLabel) { onRemove(item) }
            .focusBorder(width = 2.dp)
            .background(ColorPalette.chipBackground)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
                // The chip itself carries the description
                .clearAndSetSemantics { },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                item.title,
                color = Color.Black,
                style = TextStyles.labelSmall,
            )

            // Its click repeats the chip's own removal click, and its focus callback is the only
            // place the chip reports focus. Because the Row clears semantics, this button is not a
            // separate accessibility node.
            IconButton(
                onClick = { onRemove(item) },
                modifier = Modifier
                    .size(24.dp)
                    .onFocusChanged { if (it.isFocused) onFocused() },
            ) {
                // No description is given, because the chip's click label already names the
                // removal.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Main MakeUp Panel Component
 */
@Composable
fun CategoryAndColorPanel(
    uiState: DiscoverProductsUiState,
    modifier: Modifier = Modifier,
    onCategorySelected: (String, Boolean) -> Unit,
    onColorSelected: (ColorItem?, Boolean) -> Unit,
    onDismissCategory: (MakeUpCategoryListItem) -> Unit,
    onAppliedCategoryFocusIndexChange: (Int) -> Unit,
    seldaRoVM: SeldaRoViewModel,
) {
    // One scroll state per row, created here so that the effects below can scroll each row when
    // uiState changes.
    val colorListState = rememberLazyListState()
    val categoryListState = rememberLazyListState()
    val appliedListState = rememberLazyListState()
    // These flags survive recomposition through remember. selectedTab decides which PageNavigation
    // is highlighted. isMainCategorySelected reaches both rows as their enabled flag, which only
    // marks buttons as disabled in semantics and never blocks clicks.
    var selectedTab by remember { mutableStateOf(MakeUpTab.COLOR) }
    var isMainCategorySelected by remember { mutableStateOf(false) }
    var isSecondCategorySelected by remember { mutableStateOf(false) }

    // Keyed on Unit, so the collector starts once and runs while the panel stays in composition;
    // each emission of resetSelection clears isSecondCategorySelected.
    LaunchedEffect(Unit) {
        seldaRoVM.resetSelection.collect {
            isSecondCategorySelected = false
        }
    }

    // Keep each row scrolled to its current selection
    LaunchedEffect(uiState.selectedCategory) {
        // A null category, or one not found in categoryOptions, yields -1, so there is no scroll
        // and the row stays where it was.
        val index = uiState.selectedCategory?.let { uiState.categoryOptions.indexOf(it) } ?: -1
        if (index >= 0) categoryListState.animateScrollToItem(index)
    }

    LaunchedEffect(uiState.selectedColorOption) {
        // Slot 0 is the "none" button, so the colour at list index 2 scrolls to item 3. A null
        // selection scrolls back to item 0, and so does a colour missing from the list, since -1 +
        // 1 is 0.
        val index = uiState.selectedColorOption?.let { uiState.colorOptions.indexOf(it) + 1 } ?: 0
        colorListState.animateScrollToItem(index)
    }

    LaunchedEffect(uiState.appliedCategoriesFocusIndex) {
        // A negative index means no applied chip has focus, so scrolling is skipped.
        if (uiState.appliedCategoriesFocusIndex >= 0) {
            appliedListState.animateScrollToItem(uiState.appliedCategoriesFocusIndex)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Navigating the applied row sends the highlight back to the colour row and clears
        // isMainCategorySelected. Both rows below then mark their buttons as disabled until the
        // next category or colour selection.
        AppliedCategories(
            uiState,
            appliedListState,
            onDismissCategory = onDismissCategory,
            onAppliedCategoryFocusIndexChange = onAppliedCategoryFocusIndexChange,
            onFocusIndexChanged = { index ->
                selectedTab = MakeUpTab.COLOR
                isMainCategorySelected = false
                onAppliedCategoryFocusIndexChange(index)
            },
        )

        // Any click or navigation in this row sets isMainCategorySelected. Navigation also
        // highlights this row and selects the category at the new index, and does nothing for an
        // index outside categoryOptions.
        CategoryScroller(
            uiState = uiState,
            listState = categoryListState,
            onSelect = { name, isSelected ->
                isMainCategorySelected = true
                onCategorySelected(name, isSelected)
            },
            tab = selectedTab,
            onFocusIndexChanged = { index ->
                selectedTab = MakeUpTab.CATEGORY
                isSecondCategorySelected = false
                isMainCategorySelected = true
                uiState.categoryOptions.getOrNull(index)?.let { onCategorySelected(it.title, true) }
            },
            selected = isMainCategorySelected
        )

        // Navigation indices here include the "none" slot. Index 0 calls onColorSelected(null,
        // false) because getOrNull(-1) is null, and index 3 selects colorOptions[2] with true.
        ColorSection(
            uiState = uiState,
            listState = colorListState,
            onSelect = { color, isSelected ->
                isMainCategorySelected = true
                onColorSelected(color, isSelected)
            },
            tab = selectedTab,
            onFocusIndexChanged = { index ->
                selectedTab = MakeUpTab.COLOR
                isSecondCategorySelected = false
                isMainCategorySelected = true
                onColorSelected(uiState.colorOptions.getOrNull(index - 1), index > 0)
            },
            selected = isMainCategorySelected
        )

        Spacer(modifier = Modifier.height(6.dp))
    }

}

/**
 * Category List for MakeUp subcategories
 */
@Composable
fun CategoryScroller(
    uiState: DiscoverProductsUiState,
    listState: LazyListState,
    onSelect: (String, Boolean) -> Unit,
    tab: MakeUpTab,
    onFocusIndexChanged: (Int) -> Unit,
    selected: Boolean,
) {
    val isScreenReaderOn by rememberScreenReaderEnabled(LocalContext.current)

    // Unlike the scroll effect in the panel, a null or unknown category maps to 0 here. So
    // PageNavigation gets index 0 and the start padding stays at its narrow value.
    Box {
        // Find the first selected index, or default to 0 (first item)
        val selectedIndex = remember(uiState.selectedCategory, uiState.categoryOptions) {
            // Use selectedCategory if available, otherwise default to first item (index 0)
            uiState.selectedCategory?.let { selected ->
                uiState.categoryOptions.indexOf(selected).takeIf { it != -1 } ?: 0
            } ?: 0
        }
        val spacing = 16.dp
        // Same padding rule as the applied row, but keyed on the selected index: selecting the
        // third category (index 2) widens the start padding to 64dp.
        val swatchStartPadding by animateDpAsState(
            targetValue = if (selectedIndex <= 0 && !isScreenReaderOn) spacing else 48.dp + spacing
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(start = swatchStartPadding, top = 8.dp, end = 32.dp + spacing, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // Every tap passes true, so tapping the selected category again selects it again
            // instead of clearing it. The selected look compares whole items, not titles.
            items(uiState.categoryOptions) { category ->
                CategoryButton(
                    categoryName = category.title,
                    selected = category == uiState.selectedCategory,
                    onCategoryClick = { onSelect(category.title, true) },
                    enabled = selected
                )
            }
        }

        // focusIndex follows the selection rather than the scroll position, and the highlight
        // follows the selectedTab set in the panel.
        PageNavigation(
            focusIndex = selectedIndex,
            photosCount = uiState.categoryOptions.size,
            onFocusIndexChanged = onFocusIndexChanged,
            modifier = Modifier.padding(vertical = 4.dp),
            highlighted = tab == MakeUpTab.CATEGORY,
            listState = listState,
            nextElementDescription = stringResource(R.string.a11y_next_element_category_screenreader),
        )
    }
}

/**
 * Color row for color selection
 *
 * Shows a "None" option followed by the color swatches.
 */
@Composable
fun ColorSection(
    uiState: DiscoverProductsUiState,
    listState: LazyListState,
    onSelect: (ColorItem?, Boolean) -> Unit,
    tab: MakeUpTab,
    onFocusIndexChanged: (Int) -> Unit,
    selected: Boolean,
) {
    // Same layout as CategoryScroller, but with a fixed 16dp start padding and narrower 6dp gaps
    // between swatches.
    BoxWithConstraints {
        // Same +1 shift as the scroll effect in the panel: a null selection, or a colour not in
        // colorOptions, gives 0, the "none" slot.
        val selectedIndex = uiState.selectedColorOption?.let { uiState.colorOptions.indexOf(it) + 1 } ?: 0

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 48.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always the first item, so each colour's LazyRow index is its colorOptions index plus
            // one. Its click clears the colour and passes false.
            item {
                NoColorButton(
                    selected = uiState.selectedColorOption == null,
                    onColorClick = { onSelect(null, false) },
                    enabled = selected
                )
            }

            // A swatch is selected when its item equals selectedColorOption. Every tap passes
            // true, so tapping the same swatch again selects that colour again.
            items(uiState.colorOptions) { colorItem ->
                ColorButton(
                    item = colorItem,
                    selected = uiState.selectedColorOption == colorItem,
                    onColorClick = { onSelect(colorItem, true) },
                    enabled = selected
                )
            }
        }

        // photosCount adds one for the "none" slot: five colours give six positions, indices 0
        // through 5.
        PageNavigation(
            focusIndex = selectedIndex,
            photosCount = uiState.colorOptions.size + 1,
            onFocusIndexChanged = onFocusIndexChanged,
            modifier = Modifier.padding(vertical = 4.dp),
            highlighted = tab == MakeUpTab.COLOR,
            listState = listState,
            nextElementDescription = stringResource(R.string.a11y_next_element_color_screenreader),
        )
    }
}

/**
 * Individual Category Button
 * Shows category name with selected/unselected styling
 */
@Composable
fun CategoryButton(
    categoryName: String,
    selected: Boolean,
    onCategoryClick: () -> Unit,
    enabled: Boolean,
) {
    // The selected state uses an extended string, so a screen reader announces it differently from
    // the plain one.
    val description = if (selected) {
        stringResource(R.string.a11y_category_selected_screenreader_extended, categoryName)
    } else {
        stringResource(R.string.a11y_category_screenreader, categoryName)
    }
    val clickLabel = stringResource(R.string.a11y_select_category_screenreader)

    // A larger label style marks the selected category, together with the underline drawn below
    // it.
    val textStyle = if (selected) {
        TextStyles.labelLarge
    } else {
        TextStyles.labelMedium
    }

    // Modifier order shapes the result. The focus border wraps the clickable area, and the
    // clickable area includes the padding. drawBehind comes after the padding, so its size covers
    // only the text area, and with zero bottom padding the underline sits on the text's lower
    // edge.
    Text(
        text = categoryName,
        modifier = Modifier
            .semantics {
                contentDescription = description
                this.selected = selected
                // disabled is only a semantics flag; the click handler stays active whether or not
                // enabled is true.
                if (!enabled) disabled()
            }
            .focusBorder(width = 2.dp, padding = 2.dp)
            .clickable(onClickLabel = clickLabel, onClick = onCategoryClick)
            .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 0.dp)
            .drawBehind {
                // Underline the selected category
                if (selected) {
                    drawLine(
                        color = Color.Black,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                }
            },
        style = textStyle,
    )
}

/**
 * Individual Color Swatch Button
 * Shows the color swatch with selected/unselected styling
 */
@Composable
fun ColorButton(
    item: ColorItem,
    selected: Boolean,
    onColorClick: () -> Unit,
    enabled: Boolean,
) {
    // A null title falls back to a generic product-colour description, which is then wrapped in
    // the selected string when needed.
    val title = item.title
    val colorDescription = title?.let { stringResource(R.string.a11y_color_screenreader, it) }
        ?: stringResource(R.string.a11y_product_color_screenreader)
    val description = if (selected) {
        stringResource(R.string.a11y_color_selected_screenreader, colorDescription)
    } else {
        colorDescription
    }
    val clickLabel = stringResource(R.string.a11y_select_color_screenreader)

    // The outer size is swatchSize, and the 2dp padding shrinks the drawn area to 48dp. The
    // optional white border and the colour fill therefore sit inside the focus border, and the
    // border is drawn over the fill.
    Box(
        modifier = Modifier
            .size(swatchSize)
            .focusBorder(width = 2.dp, padding = 2.dp)
            .clickable(onClickLabel = clickLabel, onClick = onColorClick)
            .semantics {
                contentDescription = description
                this.selected = selected
                if (!enabled) disabled()
            }
            .then(
                if (selected) {
                    // Only the selected swatch gets the 1dp white outline. Both branches keep the
                    // same 2dp padding, so selection never changes the swatch size.
                    Modifier.padding(2.dp).border(1.dp, ColorPalette.mainWhite)
                } else {
                    Modifier.padding(2.dp)
                }
            )
            .background(Color(item.color))
    )
}

/**
 * "None" Color Button - "No Change"
 * Drawn on a canvas
 */
@Composable
fun NoColorButton(
    selected: Boolean,
    onColorClick: () -> Unit,
    enabled: Boolean,
) {
    // Density is read during composition so the canvas lambda can convert 1dp to pixels for both
    // strokes.
    val density = LocalDensity.current
    val description = stringResource(R.string.a11y_no_color_selected_screenreader)

    // Built like ColorButton: a swatchSize box, the focus border, the click, then 2dp padding, so
    // the canvas draws in a 48dp area. Here semantics comes after the padding, unlike in
    // ColorButton.
    Canvas(
        modifier = Modifier
            .size(swatchSize)
            .focusBorder(width = 2.dp, padding = 2.dp)
            .clickable(
                onClickLabel = stringResource(R.string.a11y_remove_color_screenreader),
                onClick = onColorClick
            )
            .padding(2.dp)
            .semantics {
                contentDescription = description
                this.selected = selected
                if (!enabled) disabled()
            }
    ) {
        val strokeWidth = with(density) { 1.dp.toPx() }
        // Diagonal stroke marks the "no color" option
        drawLine(
            color = Color.Black,
            start = Offset(size.width, 0f),
            end = Offset(0f, size.height),
            strokeWidth = strokeWidth
        )
        // Selection adds an outline around the whole padded canvas, with the same stroke width as
        // the diagonal.
        if (selected) {
            drawRect(color = ColorPalette.mainWhite, style = Stroke(strokeWidth))
        }
    }
}
