/*
 * Gives a top app bar a plain function as its entry point. layout takes the bar's parts, an
 * explicit composer and changed flags, and forwards them to a stored composable lambda that builds
 * material3's TopAppBar. That lambda draws the title in the given text style and calls the actions
 * with the bar's RowScope as receiver.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The single-row top bar that [ForwardingComposeLambda] restarts, called with an explicit
 * composer: material3's [TopAppBar] (navigation icon, title, actions, [height] dp high inside the
 * window insets, in the given colours), with the title drawn in [titleStyle].
 */
@OptIn(ExperimentalMaterial3Api::class)
object ScaffoldLayout {
    /**
     * The composer and changed flags go last, where ComposableLambda.invoke expects them; the
     * other arguments follow topBar's parameter order, so changing the order on only one side
     * breaks the call.
     */
    fun layout(
        modifier: Modifier,
        title: ComposableLambda,
        titleStyle: TextStyle,
        navigationIcon: Function2<*, *, *>,
        actions: ComposableLambda,
        height: Float,
        windowInsets: WindowInsets,
        colors: TopAppBarColors,
        composer: Composer,
        changed: Int,
    ) {
        (topBar as ComposableLambda).invoke(
            modifier, title, titleStyle, navigationIcon, actions, height, windowInsets, colors, composer, changed
        )
    }

    /**
     * height is a raw float turned into dp for expandedHeight (64f gives 64.dp). navigationIcon is
     * cast unchecked to a composable with no arguments, and title and actions run with the current
     * composer and 0 as changed flags.
     */
    @Suppress("UNCHECKED_CAST")
    private val topBar: @Composable (
        Modifier, ComposableLambda, TextStyle, Function2<*, *, *>, ComposableLambda, Float, WindowInsets, TopAppBarColors
    ) -> Unit = { modifier, title, titleStyle, navigationIcon, actions, height, windowInsets, colors ->
        TopAppBar(
            title = { ProvideTextStyle(titleStyle) { title.invoke(currentComposer, 0) } },
            modifier = modifier,
            navigationIcon = navigationIcon as @Composable () -> Unit,
            actions = { actions.invoke(this, currentComposer, 0) },
            expandedHeight = height.dp,
            windowInsets = windowInsets,
            colors = colors,
        )
    }
}
