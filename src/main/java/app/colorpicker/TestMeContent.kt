/*
 * Connects a TestMeFragment's view models to the Compose screens. The themed wrappers put either
 * content inside AppTheme. TestMeContent hands the slider position and the fragment's left and
 * right selectors to the arrows. TestMeColorsContent turns a picked color into activity and view
 * model updates.
 */
package app.colorpicker

import androidx.compose.runtime.Composable

import app.welrotia.BeforeAfterComposables
import app.testme.TestMeScreen
import app.theme.AppTheme
import app.ui.common.UiHelpers

import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.ui.bm_testme.TestMeFragment

import kotlinx.coroutines.flow.update

/** [TestMeColorsContent] inside the app theme. */
@Composable
fun ThemedTestMeColorsContent(fragment: TestMeFragment) {
    AppTheme {
        TestMeColorsContent(fragment)
    }
}

/** [TestMeContent] inside the app theme. */
@Composable
fun ThemedTestMeContent(fragment: TestMeFragment) {
    AppTheme {
        TestMeContent(fragment)
    }
}

@Composable
fun TestMeContent(
    fragment: TestMeFragment) {

    val colorState = UiHelpers.rememberLifecycleState(fragment.getColorViewModel().colorState)
    BeforeAfterComposables.showArrows(
        fragment::selectLeft,
        fragment::selectRight,
        colorState.value.sliderPosition
    )
}

@Composable
fun TestMeColorsContent(fragment: TestMeFragment) {
    val uiState = UiHelpers.rememberLifecycleState(fragment.getTestMeViewModel().uiState).value
    TestMeScreen(
        uiState,
        { _: Int, color: ColorItem ->
            if (color.isValid()) {
                // The activity must be a SeldaRoActivity or the cast throws. A null id keeps
                // the previous selectedColorId.
                val id = color.id
                if (id != null) {
                    (fragment.activity as SeldaRoActivity).selectedColorId = id
                }
                // A valid color with a null colorCode skips selectColorCode but still becomes the
                // selected option below; invalid colors change nothing.
                val colorCode = color.colorCode
                if (colorCode != null) {
                    fragment.getTestMeViewModel().selectColorCode(colorCode)
                }
                // update reapplies the copy until it lands on the current value, so concurrent
                // changes to other fields are kept.
                fragment.getTestMeViewModel().mutableUiState.update {
                    it.copy(selectedColorOption = color)
                }
            }
        },
        null
    )
}
