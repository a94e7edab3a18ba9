/*
 * Renders one of two screens as a composable lambda, chosen by variant. Variant 0 draws an error
 * page and an error screen whose retry action wraps onRetry and is remembered across
 * recompositions. Any other variant draws a tutorial: a box holding a scrollable, padded column of
 * intro title, step list and spacer, followed by a transparent navigation bar that receives
 * onRetry. Each layout node is built by hand in the same order: start a reusable node, create or
 * reuse it, set its measure policy, locals, key hash and modifier, emit its children, then end the
 * node.
 */
package app.skin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.camera.ui.SkinScanComposables
import app.compose.ScreenVariant
import app.di.ServiceLocator
import app.navigation.PageNavigation
import app.navigation.TransparentAppBarConfig
import app.search.IntroStepList
import app.search.IntroStepsKt
import app.search.IntroTitle
import app.search.introSteps
import app.sylarex.SylaRexStage
import app.sylarex.ui.SylaRexComposables
import app.sylarex.ui.SylaRexErrorPageView
import app.sylarex.ui.SylaRexTutorialPage
import app.theme.ScanColors
import com.pictime.nocibe.R

/**
 * onRetry is used by both variants. Variant 0 wraps it as the retry action, and the tutorial
 * passes it to the navigation bar.
 */
class OverlayContentLambda(
    val variant: Int,
    val onRetry: () -> Unit,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                SylaRexComposables.renderPage(null, SylaRexErrorPageView(SylaRexStage.ANALYZATION), composer, 0, 1)
                val variant = ScreenVariant.Error
                val title = ServiceLocator.getString(R.string.error_overlay_title, composer)
                val message = ServiceLocator.getString(R.string.error_overlay_message_retry, composer)
                val button = ServiceLocator.getString(R.string.error_overlay_button_continue, composer)
                // The wrapper is rebuilt only when onRetry is a different instance from the last
                // composition, or when nothing has been stored yet. Otherwise the stored wrapper
                // is reused, so ErrorScreen receives the same lambda each time.
                val retryChanged = composer.changed(onRetry)
                var retryAction = composer.rememberedValue()
                if (retryChanged || retryAction == Composer.Empty) {
                    retryAction = PushPermissionStateProxy(2, onRetry)
                    composer.updateRememberedValue(retryAction)
                }
                @Suppress("UNCHECKED_CAST")
                SkinScanComposables.ErrorScreen(variant, title, message, button, retryAction as () -> Unit, composer, 6)
            }
            else -> {
                val innerPadding = scope as PaddingValues
                // Example: with flags 0, (0 and 6) is 0, so 4 is ORed in if innerPadding changed
                // and 2 otherwise. With 2, (2 and 0x13) is 2, which is not 18, so the body
                // executes.
                var changedFlags = flags
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(innerPadding)) 4 else 2
                }
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    SylaRexComposables.renderPage(null, SylaRexTutorialPage, composer, 48, 1)

                    // Outer box node
                    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash is kept in a remembered slot and pushed to the node only on
                    // insertion or when it differs from the stored value.
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // Must be balanced by the endNode after the navigation bar. Everything emitted
                    // before that endNode becomes a child of this box.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)

                    // Scrollable column with the tutorial content
                    val scrollModifier = Modifier.verticalScroll(rememberScrollState(0, composer, 0, 1))
                    val horizontalPadding = 16.dp
                    // Example: a bottom inner padding of 24dp gives a bottom padding of 40dp. The
                    // top stays at 56dp and both sides at 16dp.
                    val columnModifier = scrollModifier.padding(
                        horizontalPadding,
                        56.dp,
                        horizontalPadding,
                        innerPadding.calculateBottomPadding() + horizontalPadding,
                    )
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    // This column node closes at the first endNode, so only the title, step list
                    // and spacer are its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    // Children are stacked top to bottom in this order, aligned to the start edge.
                    IntroTitle(null, composer, 0)
                    IntroStepList(introSteps, composer, 0)
                    Spacer(Modifier.height(32.dp), composer, 0)
                    composer.endNode()

                    val navigationIcon = null
                    // Emitted after the column has closed, so it is a sibling of the column inside
                    // the box. A box draws later children above earlier ones.
                    PageNavigation.NavigationBar(
                        null,
                        null,
                        navigationIcon,
                        TransparentAppBarConfig(
                            background = ScanColors.background,
                            contentColor = ScanColors.content,
                            testTagClose = "skin-analysis-tutorial-view-button-close",
                            actionsInnerPadding = IntroStepsKt.EMPTY,
                        ),
                        onRetry,
                        composer,
                        0,
                        7,
                    )
                    composer.endNode()
                } else {
                    // Skipping reuses the previous output when the inputs are unchanged and the
                    // skip condition holds.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
