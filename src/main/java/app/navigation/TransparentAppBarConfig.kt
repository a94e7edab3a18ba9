/*
 * Gathers the settings of a transparent app bar into one data class whose properties all have
 * defaults, so callers name only what differs and can derive variants with copy; it holds colours,
 * test tags, composable slots, focus-border options, a navigate-up callback and the toolbar
 * traversal order.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

data class TransparentAppBarConfig(
    val background: Color = AppColors.divider,
    val showCloseIcon: Boolean = true,
    val contentColor: Color = Color.White,
    val testTagTitle: String? = null,
    val testTagClose: String? = null,
    val testTagBack: String? = null,
    val additionalAppBarIcon: @Composable () -> Unit = {},
    val shadowElevation: Dp = 0.dp,
    val showVisibleFocusBorder: Boolean = false,
    val visibleFocusBorderColor: Color = Color.Black,
    val onNavigateUpClick: () -> Unit = { },
    val hasCustomLeadingIcon: Boolean = false,
    val customLeadingIcon: @Composable () -> Unit = {},
    val actionsInnerPadding: PaddingValues = PaddingValues(0.dp),
    val toolbarTraversalOrder: ToolbarTraversalOrder = ToolbarTraversalOrder()
)
