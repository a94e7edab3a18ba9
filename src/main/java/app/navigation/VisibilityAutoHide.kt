/*
 * After half a second, moves focus onto the visible bar's focus target unless a long press is
 * active; invoke suspends, so it must run inside a coroutine.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class VisibilityAutoHide(
    val enabled: Boolean,
    val shouldHideOnVisible: Boolean,
    val topBarVisible: Boolean,
    val bottomBarVisible: Boolean,
    val onHideTopBar: FocusRequester,
    val onHideBottomBar: FocusRequester,
    val isLongPressActive: State<Boolean>
)

suspend fun VisibilityAutoHide.invoke() {
    if (isLongPressActive.value) return
    if (enabled && shouldHideOnVisible) {
        delay(500)
        // The visibility flags are fixed at construction, so this check after the delay sees the
        // same values as before it; with both bars visible, focus stays put.
        if (topBarVisible && bottomBarVisible) return
        if (topBarVisible) {
            onHideTopBar.requestFocus()
        } else if (bottomBarVisible) {
            onHideBottomBar.requestFocus()
        }
    }
}
