/*
 * Builds the look picker. SelectLookContent lays out a carousel of LookItem tiles, a NavigationBar
 * and the selected look's title, all driven by SelectLookUiState. Taps on tiles and on the
 * NavigationBar both go through onItemSelected, and the shared LazyListState is scrolled to the
 * selected index whenever it changes. A flow from the shared ViewModel decides whether tiles are
 * marked disabled. lookRowContent returns a separate row builder that pads the row so one item
 * sits centered.
 */
package looks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.welrotia.SeldaRoViewModel
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.pictime.nocibe.R
import image.RemoteImage
import navigation.NavigationBar
import shadow.dropShadow
import theme.SelectedBorderColor
import theme.TitleTextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.y_2
import androidx.compose.runtime.MutableState
import app.looks.LookItemWidth

/**
 * Edge length of the square image in each look tile.
 */
val LookItemSize = 44.dp

/**
 * Look carousel with its position indicator, followed by the title of the selected look.
 *
 * @param uiState current UI state
 * @param onItemSelected callback when a look is selected
 * @param modifier Modifier
 * @param seldaRoVM shared beauty mirror ViewModel
 */
@Composable
fun SelectLookContent(
    uiState: SelectLookUiState,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    seldaRoVM: SeldaRoViewModel,
) {
    val selectedLookIndex = uiState.selectedLookIndex
    val looks = uiState.lookList
    // Null when the index is outside the list, including when the list is empty; the title then
    // shows no text.
    val effectiveStatus = looks.getOrNull(selectedLookIndex)
    val lookListState = rememberLazyListState()
    val touchedShadeTable = remember { mutableStateOf(false) }
    val hideVisibility = remember { mutableStateOf(false) }

    // Keyed on Unit, so it starts once per entry into composition and keeps copying the hidden
    // flag into local state until the content leaves composition.
    LaunchedEffect(Unit) {
        seldaRoVM.isLookListHidden.collect { hideVisibility.value = it }
    }
    // Keeps the selected look in view.
    LaunchedEffect(selectedLookIndex) {
        // Restarts on every index change; for example, moving from index 2 to 5 animates the row
        // toward item 5 being first in the viewport, as far as the list allows.
        lookListState.animateScrollToItem(uiState.selectedLookIndex)
    }

    Column(
        modifier = modifier.fillMaxWidth().background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            BoxWithConstraints {
                // The row takes exactly the width that BoxWithConstraints measures, so it spans
                // the available width.
                LazyRow(state = lookListState, modifier = Modifier.width(maxWidth)) {
                    // Selection is compared by position, so a tile is selected only when its index
                    // equals selectedLookIndex.
                    itemsIndexed(uiState.lookList) { index, look ->
                        LookItem(
                            look = look,
                            isSelected = index == uiState.selectedLookIndex,
                            onClick = {
                                touchedShadeTable.value = true
                                onItemSelected(index)
                            },
                            isEnabled = !hideVisibility.value,
                        )
                    }
                }
            }
            // Shares lookListState with the row, so the indicator tracks the same scroll position,
            // and its taps follow the same path as tile taps.
            NavigationBar(
                selectedIndex = uiState.selectedLookIndex,
                itemCount = looks.size,
                onItemSelected = { index ->
                    touchedShadeTable.value = true
                    onItemSelected(index)
                },
                modifier = Modifier.padding(vertical = 8.dp),
                listState = lookListState,
                screenReaderCustomDescription = stringResource(R.string.a11y_selected_variation_type_look_screenreader),
            )
        }
        val titleText = effectiveStatus?.title ?: ""
        Text(
            text = titleText,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TitleTextStyle,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Square tile for one look: the image is bordered when selected and veiled in half-transparent
 * white otherwise, and the tile carries a screen-reader description and a click label.
 */
@Composable
fun LookItem(
    look: Look,
    isSelected: Boolean,
    onClick: () -> Unit,
    isEnabled: Boolean,
) {
    val title = ""
    // Picks the selected or the plain description string, filled with the look's title, or with an
    // empty title when the look has none.
    val lookDescription = if (isSelected) {
        stringResource(R.string.a11y_look_selected_screenreader, look.title ?: title)
    } else {
        stringResource(R.string.a11y_look_screenreader, look.title ?: title)
    }
    val clickLabel = stringResource(R.string.a11y_select_look_screenreader)
    Box(
        modifier = Modifier
            .semantics {
                contentDescription = lookDescription
                selected = isSelected
                // When isEnabled is false, accessibility services see the tile as disabled.
                if (!isEnabled) disabled()
            }
            .wrapContentWidth()
            .wrapContentHeight()
            .dropShadow(elevation = 2.dp, cornerRadius = 4.dp)
            .padding(2.dp)
            .then(
                if (isSelected) {
                    // Modifier order matters: the border comes after the 2dp padding, so it is
                    // drawn inside the shadowed area and around the image only.
                    Modifier.border(1.dp, SelectedBorderColor, RectangleShape)
                } else {
                    Modifier
                }
            )
            .clickable(onClickLabel = clickLabel, onClick = { onClick() })
            .then(
                // Dims looks that are not selected.
                if (!isSelected) {
                    // The content is drawn first and the rectangle second, so the white veil lies
                    // on top of the image.
                    Modifier.drawWithContent {
                        drawContent()
                        drawRect(Color.White.copy(alpha = 0.5f))
                    }
                } else {
                    Modifier
                }
            )
    ) {
        // Crop scales the image to fill the 44dp square and cuts off whatever overflows.
        RemoteImage(
            url = look.imageUrl,
            modifier = Modifier.size(LookItemSize),
            contentScale = ContentScale.Crop,
        )
    }
}

// Horizontally scrolling row of looks, padded so that a single item is centered.
fun lookRowContent(
    listState: LazyListState,
    uiState: SelectLookUiState,
    onSelect: (Int) -> Unit,
    selectionState: MutableState<Boolean>,
    itemState: MutableState<Boolean>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val sidePadding = (maxWidth - (LookItemWidth + 4.dp)) / 2
    val contentPadding = PaddingValues(sidePadding, 4.dp, sidePadding, 4.dp)
    val content = remember(uiState, onSelect) {
        // Remembered per uiState and onSelect; a change to either rebuilds the row content, while
        // the two MutableState arguments are not keys.
        y_2(uiState, onSelect, selectionState, itemState, 7)
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content
    )
}
