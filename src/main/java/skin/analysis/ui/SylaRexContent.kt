/*
 * Holds composable lambdas, stored as vals, that screens pass as slot content to buttons,
 * AnimatedVisibility, Scaffold and lazy lists. Each lambda's receiver type decides where it can be
 * used. RowScope is for button bodies, AnimatedVisibilityScope for animated blocks, LazyItemScope
 * for list items, and a PaddingValues parameter for scaffold content. Because they live in an
 * object, every caller shares the same lambda instances.
 */
package skin.analysis.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.TextStyles
import seldaro.SectionHeader
import com.pictime.nocibe.R
import java.util.Locale
import app.skin.ScreenContent

/** Slot content for buttons, animated visibility blocks, scaffolds and list items. */
internal object SylaRexContent {
    /**
     * The icon's content description and the visible label use the same string resource, so screen
     * readers announce the same words. The 6 dp end padding separates the icon from the text.
     */
    val redoAnalysisButtonContent: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Icon(
            painterResource(R.drawable.ic_redo),
            stringResource(R.string.redo_analysis_button_label),
            Modifier.padding(end = 6.dp)
        )
        androidx.compose.material.Text(
            stringResource(R.string.redo_analysis_button_label),
            color = Color.Black,
            style = TextStyles.labelLarge
        )
    }

    /**
     * A half-transparent black box fills the whole space it is given and dims whatever it is drawn
     * over.
     */
    val dimOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f), RectangleShape))
    }

    /**
     * The spinner is tinted with the palette's progress indicator color.
     */
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        androidx.compose.material3.CircularProgressIndicator(color = ColorPalette.progressIndicator)
    }

    /**
     * The null content description makes the icon decorative, so accessibility services skip it.
     */
    val animatedIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        androidx.compose.material.Icon(a.a_2.Z(), null)
    }

    /**
     * innerPadding is applied before the surface so the content stays clear of the scaffold's
     * bars. The surface then fills the remaining space and takes its color from
     * MaterialTheme.colors.
     */
    val paddedSurface: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Box(Modifier.padding(innerPadding)) {
            androidx.compose.material.Surface(
                Modifier.fillMaxSize(),
                color = MaterialTheme.colors.b()
            ) {
                ScreenContent()
            }
        }
    }

    /** Applies the extra modifier only while the condition holds. */
    val conditionalModifier: @Composable Modifier.() -> Modifier = {
        if (mz.d_2.w()) f0.f_2.K(this, 2, 4) else this
    }

    /**
     * The background is set before the padding, so the colored area includes the 16 dp inset. The
     * test tag gives UI tests a handle on this row.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    val inboxAutoDeleteHint: @Composable LazyItemScope.() -> Unit = {
        Row(
            Modifier.background(ColorPalette.hintBackground, RectangleShape)
                .padding(16.dp)
                .fillMaxWidth()
                .testTag("inbox_messages_overview_automatically_deleted_hint")
        ) {
            // The icon is hidden from accessibility because the text beside it carries the whole
            // message.
            androidx.compose.material3.Icon(
                painterResource(R.drawable.ic_info),
                null,
                Modifier.semantics { invisibleToUser() }.size(24.dp),
                tint = ColorPalette.hintContent
            )
            // An 8 dp gap separates the icon from the hint text.
            Spacer(Modifier.width(8.dp))
            // The hint text shares the icon's tint so the row reads as one unit.
            androidx.compose.material3.Text(
                stringResource(R.string.inbox_messages_are_deleted_automatically_hint),
                color = ColorPalette.hintContent,
                style = TextStyles.bodySmall
            )
        }
    }

    /**
     * The label and the content description are literal English strings, not resources, so they do
     * not change with the app language.
     */
    val languageSelectorLabel: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text("Select a language", color = Color.Gray)
        androidx.compose.material.Icon(lx.x_2.F(), "Open dropdown", tint = Color.Gray)
    }

    /**
     * The header text comes from resources so it follows the app language.
     */
    val currentRenderedProductsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.beauty_mirror_current_rendered_products))
    }

    /**
     * The 16 dp spacer separates this header from the items above it in the list.
     */
    val alternativeRenderedProductsHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
        SectionHeader(stringResource(R.string.beauty_mirror_alternative_rendered_products))
    }

    /**
     * Uppercasing with Locale.ROOT gives the same result on every device locale; for example, a
     * Turkish locale would otherwise map "i" to a dotted capital.
     */
    val dismissButtonLabel: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            stringResource(R.string.close_dismiss).uppercase(Locale.ROOT),
            color = Color.Black,
            style = TextStyles.labelLarge
        )
    }

    /**
     * Same styling and Locale.ROOT uppercasing as the dismiss label, so the two buttons match.
     */
    val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            stringResource(R.string.close_confirm).uppercase(Locale.ROOT),
            color = Color.Black,
            style = TextStyles.labelLarge
        )
    }
}
