/*
 * Holds nine unrelated bodies behind one Function3, selected by kind: a success result screen, a
 * drag handler that feeds a channel, settings content, analysis content, a typeface span applier,
 * a message item, a top bar row, a detail sheet and a scrollable detail page. Each instance
 * carries two untyped values, first and second, and each branch casts them to the types it needs.
 * The constructor must therefore pair a kind with values of matching types, or invoke fails on a
 * cast. The three invoke arguments are cast per branch as well, and most branches pass the second
 * one down as s_2.
 */
package app.skin

import analysis.AnalysisState
import analysis.AnalysisViews
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.s_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import async.Coroutines
import com.talsarex.main.ui.settings.SettingsActionLambda
import com.talsarex.main.ui.settings.SettingsScreens
import com.talsarex.main.ui.settings.SettingsUiState
import com.talsarex.main.ui.settings.SettingsViewModel
import com.pictime.nocibe.R
import drag.DragDelta
import drag.DragEventLoop
import drag.DragNode
import fonts.FixedTypeface
import fonts.FontResolver
import fonts.Weight
import geometry.OffsetValue
import header.Headers
import header.SuccessHeader
import input.PointerChange
import lambdas.ComposableLambdas
import material.Buttons
import messages.MessageItem
import messageviews.MessageViews
import model.AnalysisItem
import motion.Tracker
import node.NodeSetters
import paragraph.TypefaceState
import product.DetailState
import product.DetailViews
import resources.StringResources
import result.ResultCallback
import result.ResultMessages
import semantics.Semantics
import spans.CustomTypefaceSpan
import status.ResultStatus
import support.Helpers
import text.SemanticsBlock
import text.TextStyleSpec
import topbar.TopBarModifierLambda
import topbar.TopBarSemanticsLambda
import topbar.TopBarState
import typefaces.TypefaceTracker
import uikit.Alignments
import uikit.ComposedModifiers
import updates.NodeUpdates
import velocity.VelocityTracking

class ComposeContentLambda : Function3<Any?, Any?, Any?, Unit> {
    // Selects which of the merged lambda bodies runs.
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind. For example, kind 1 expects a DragNode here with a Tracker in
     * second, and kind 4 expects a Spannable with an a_2 whose e holds a TypefaceState.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        when (this.kind) {
            // Shows SuccessHeader and a ResultStatus.Success message built from three string
            // resources. The next action wraps onNext in CallbackLambda(4, ...) and is cached
            // through L and i0.
            0 -> {
                val onNext = first as Function0<*>
                val onDisplayed = this.second as Function0<*>
                o as AnimatedVisibilityScope
                val composer = o1 as s_2
                o2 as Int
                Headers.header(null, SuccessHeader, composer, 48, 1)
                val status = ResultStatus.Success
                val title = StringResources.string(R.string.success_skin_analysed_title, composer)
                val message = StringResources.string(R.string.success_skin_analysed_message, composer)
                val next = StringResources.string(R.string.success_skin_analysed_next, composer)
                val nextChanged = composer.f(onNext)
                var callback = composer.L()
                if (nextChanged || callback === androidx.compose.runtime.l_2.a) {
                    callback = CallbackLambda(4, onNext)
                    composer.i0(callback)
                }
                ResultMessages.content(status, title, message, next, callback as Function0<*>, composer, 6)
                // Runs after ResultMessages.content on every invoke of this branch, not once, so
                // onDisplayed must tolerate repeated calls.
                onDisplayed.invoke()
            }
            // Takes two PointerChange values and an OffsetValue. dragTimestamp is reset to 0 even
            // when canDrag rejects the first change, and nothing else happens in that case.
            1 -> {
                val node = first as DragNode
                val tracker = this.second as Tracker
                val down = o as PointerChange
                val slopChange = o1 as PointerChange
                val overSlop = o2 as OffsetValue
                node.dragTimestamp = 0L
                if (node.canDrag.invoke(down) as Boolean) {
                    // The event loop is launched only while isListening is false, and the flag is
                    // set just before launch, so later calls skip it. The channel is created first
                    // when missing, so it exists before the loop starts.
                    if (!node.isListening) {
                        if (node.channel == null) {
                            node.channel = Helpers.channel(Int.MAX_VALUE, 6, null)
                        }
                        node.isListening = true
                        Coroutines.launch(node.coroutineScope(), null, DragEventLoop(node, null), 3)
                    }
                    VelocityTracking.addChange(tracker, down, 0L)
                    // The delta is the second change's position minus the over-slop offset.
                    // Nothing is sent when channel is null, and the result of offer is discarded.
                    val delta = OffsetValue.minus(slopChange.position, overSlop.packedValue)
                    val channel = node.channel
                    if (channel != null) {
                        channel.offer(DragDelta(delta))
                    }
                }
            }
            // Settings body. innerPadding is applied through b_2.q, and the current
            // SettingsUiState is read from uiState.value on each run.
            // SettingsActionLambda(viewModel, 4) is reused from L and rebuilt only when
            // h(viewModel) is true or L returns l_2.a.
            2 -> {
                val viewModel = first as SettingsViewModel
                val uiState = this.second as androidx.compose.runtime.x2_2
                val innerPadding = o as androidx.compose.foundation.layout.x0_2
                val composer = o1 as s_2
                var changed = o2 as Int
                // When (changed and 6) is zero, that field is filled from f(innerPadding): 4 on
                // true, 2 otherwise. Example: changed = 0 with f true becomes 4, and (4 and 0x13)
                // = 0 is not 18, so O gets true. Changed = 18 skips the fill, and (18 and 0x13) =
                // 18 makes that test false.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(innerPadding)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.b_2.q(Modifier, innerPadding)
                    val value = uiState.value as SettingsUiState
                    val viewModelChanged = composer.h(viewModel)
                    var onAction = composer.L()
                    if (viewModelChanged || onAction === androidx.compose.runtime.l_2.a) {
                        onAction = SettingsActionLambda(viewModel, 4)
                        composer.i0(onAction)
                    }
                    SettingsScreens.settingsContent(modifier, value, onAction as Function1<*, *>, composer, 0)
                } else {
                    composer.R()
                }
            }
            // Forwards state and item to AnalysisViews.content with a null third argument; the
            // scope and Int are only cast.
            3 -> {
                val state = first as AnalysisState
                val item = this.second as AnalysisItem
                o as AnimatedVisibilityScope
                val composer = o1 as s_2
                o2 as Int
                AnalysisViews.content(state, item, null, composer, 0)
            }
            // Applies one span's font to the Spannable range from start to end. The
            // TextStyleSpec's font fields are resolved through the FontResolver in the owner's
            // TypefaceState, and the resulting Typeface is set as a CustomTypefaceSpan.
            4 -> {
                val spannable = first as Spannable
                val owner = this.second as androidx.sqlite.db.framework.a_2
                val spanStyle = o as TextStyleSpec
                val start = o1 as Int
                val end = o2 as Int
                val fontFamily = spanStyle.fontFamily
                val weight = spanStyle.fontWeight
                // Missing weight, style and synthesis fall back to Weight.normal, 0 and 65535, so
                // those three reach resolve non-null.
                val fontWeight = weight ?: Weight.normal
                val style = spanStyle.fontStyle
                val fontStyle = if (style != null) style.value else 0
                val synthesis = spanStyle.fontSynthesis
                val fontSynthesis = if (synthesis != null) synthesis.value else 65535
                val state = owner.e as TypefaceState
                val result = (state.fontResolver as FontResolver).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // A FixedTypeface already carries its Typeface. Any other result is wrapped in a
                // new TypefaceTracker built with the current state.dirtyTracker. That tracker then
                // replaces dirtyTracker, and the Typeface is read from it.
                if (result !is FixedTypeface) {
                    val tracker = TypefaceTracker(result, state.dirtyTracker)
                    state.dirtyTracker = tracker
                    typeface = tracker.typeface as Typeface
                } else {
                    typeface = result.typeface as Typeface
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // the range does not take this typeface.
                spannable.setSpan(CustomTypefaceSpan(typeface, 1), start, end, 33)
            }
            // Message row body. MessageViews.itemContent runs only when O returns true, and R is
            // called otherwise. With changed = 16, (16 and 0x11) != 16 is false.
            5 -> {
                val message = first as MessageItem
                val onAction = this.second as Function1<*, *>
                o as androidx.compose.foundation.layout.f1_2
                val composer = o1 as s_2
                val changed = o2 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    MessageViews.itemContent(message, onAction, composer, 0)
                } else {
                    composer.R()
                }
            }
            // Emits, in order: a b_2.e call with a modifier built from padding.c, leadingContent,
            // the optional action button, and a second b_2.e call built from padding.b.
            6 -> {
                val topBar = this.second as TopBarState
                val padding = topBar.contentPadding
                val onActionClick = first as Function0<*>
                o as androidx.compose.foundation.layout.f1_2
                val composer = o1 as s_2
                val changed = o2 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Both padding calls receive Ltr whatever the surrounding layout direction is.
                    val direction = LayoutDirection.Ltr
                    val startPadding = padding.c(direction)
                    val modifier = Modifier
                    androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.g1_2.n(modifier, startPadding))
                    topBar.leadingContent.invoke(composer, 0)
                    // When showAction is false, only X with another constant is called; the
                    // q(false) after the if/else follows either branch.
                    if (topBar.showAction) {
                        composer.X(515669677)
                        val tag = topBar.actionTag
                        // Passes the base Modifier and actionTag to a_2.a, using "" when the tag
                        // is null. It then adds TopBarModifierLambda(topBar, 1) through composed.
                        val actionModifier = ComposedModifiers.composed(
                            androidx.compose.ui.platform.a_2.a(modifier, tag ?: ""),
                            TopBarModifierLambda(topBar, 1)
                        )
                        val topBarChanged = composer.f(topBar)
                        var semantics = composer.L()
                        if (topBarChanged || semantics === androidx.compose.runtime.l_2.a) {
                            semantics = TopBarSemanticsLambda(topBar, 1)
                            composer.i0(semantics)
                        }
                        // onActionClick is passed unchanged as the click handler. The cached
                        // TopBarSemanticsLambda is applied through applySemantics, and the icon
                        // body comes from r1_2(topBar, 20).
                        Buttons.iconButton(
                            onActionClick, Semantics.applySemantics(actionModifier, false, semantics as Function1<*, *>), false, null, null,
                            ComposableLambdas.remember(-1643649464, androidx.compose.foundation.layout.r1_2(topBar, 20), composer),
                            composer, 196608, 28
                        )
                    } else {
                        composer.X(511679698)
                    }
                    composer.q(false)
                    androidx.compose.foundation.layout.b_2.e(
                        composer,
                        androidx.compose.foundation.layout.g1_2.n(modifier, padding.b(direction))
                    )
                } else {
                    composer.R()
                }
            }
            // Detail sheet body. onDismiss is wrapped in ResultCallback(2, ...), rebuilt only when
            // f(onDismiss) is true or L returns l_2.a, and passed to DetailViews.sheetContent with
            // the DetailState.
            7 -> {
                val detail = this.second as DetailState
                val onDismiss = first as Function0<*>
                o as androidx.compose.foundation.layout.z_2
                val composer = o1 as s_2
                val changed = o2 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val dismissChanged = composer.f(onDismiss)
                    var callback = composer.L()
                    if (dismissChanged || callback === androidx.compose.runtime.l_2.a) {
                        callback = ResultCallback(2, onDismiss)
                        composer.i0(callback)
                    }
                    DetailViews.sheetContent(detail, callback as Function0<*>, composer, 0)
                } else {
                    composer.R()
                }
            }
            else -> {
                val detail = first as DetailState
                val items = detail.items
                val descriptionContent = detail.descriptionContent
                val description = detail.description
                val title = detail.title
                val imageRes = detail.imageRes
                val useRowLayout: androidx.compose.runtime.x2_2 = this.second as androidx.compose.runtime.b1_2
                val innerPadding = o as androidx.compose.foundation.layout.x0_2
                val composer = o1 as s_2
                var changed = o2 as Int
                // Same fill of the field from f(innerPadding) as in kind 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(innerPadding)) 4 else 2
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val scrollState = Helpers.rememberScroll(composer)
                    var semantics = composer.L()
                    // Unlike the other cached objects, SemanticsBlock(16) has no change key: it is
                    // built only when L returns l_2.a, and the stored one is reused afterwards.
                    if (semantics === androidx.compose.runtime.l_2.a) {
                        semantics = SemanticsBlock(16)
                        composer.i0(semantics)
                    }
                    val semanticsBlock = semantics as Function1<*, *>
                    val modifier = Modifier
                    val columnModifier = Helpers.verticalScroll(
                        androidx.compose.foundation.layout.b_2.q(Semantics.applySemantics(modifier, false, semanticsBlock), innerPadding),
                        scrollState
                    )
                    val arrangement = androidx.compose.foundation.layout.h_2.c
                    val alignment = Alignments.start
                    val columnPolicy = androidx.compose.foundation.layout.w_2.a(arrangement, alignment, composer, 0)
                    // Each group below repeats one sequence. Capture T's hash and l(), materialize
                    // the modifier, and call b0. Then call k(factory) when S is true or l0
                    // otherwise, and apply the policy, locals and modifier through b_2.z. The key
                    // hash is updated only when S is true or L differs from the captured hash. A
                    // q(true) closes the group.
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = ComposedModifiers.materialize(composer, columnModifier)
                    val factory = NodeSetters.constructor
                    composer.b0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    androidx.compose.runtime.b_2.z(composer, localMap, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.S || composer.L() != hashCode) {
                        NodeUpdates.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    androidx.compose.runtime.b_2.z(composer, materialized, setModifier)
                    // Row branch. The row and text-column groups are both open, so two q(true)
                    // calls precede the q(false) that ends this branch.
                    if (useRowLayout.value as Boolean) {
                        composer.X(-292297983)
                        val verticalAlignment = Alignments.centerVertically
                        val rowModifier = androidx.compose.foundation.layout.g1_2.c(modifier, 1.0f)
                        val rowPolicy = androidx.compose.foundation.layout.c1_2.a(
                            androidx.compose.foundation.layout.h_2.a,
                            verticalAlignment, composer, 48
                        )
                        val rowHashCode = composer.T.hashCode()
                        val rowLocalMap = composer.l()
                        val rowMaterialized = ComposedModifiers.materialize(composer, rowModifier)
                        composer.b0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.b_2.z(composer, rowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, rowLocalMap, setLocals)
                        if (composer.S || composer.L() != rowHashCode) {
                            NodeUpdates.updateKeyHash(rowHashCode, composer, rowHashCode, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, rowMaterialized, setModifier)
                        // The wide image and the text column both get f1_2.a with the same 1.0f.
                        // The text column also gets b_2.r with 16f.
                        DetailViews.wideImage(imageRes, 0, composer, androidx.compose.foundation.layout.f1_2.a(modifier, 1.0f))
                        val textModifier = androidx.compose.foundation.layout.f1_2.a(
                            androidx.compose.foundation.layout.b_2.r(modifier, 16f),
                            1.0f
                        )
                        val textPolicy = androidx.compose.foundation.layout.w_2.a(arrangement, alignment, composer, 0)
                        val textHashCode = composer.T.hashCode()
                        val textLocalMap = composer.l()
                        val textMaterialized = ComposedModifiers.materialize(composer, textModifier)
                        composer.b0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.b_2.z(composer, textPolicy, setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, textLocalMap, setLocals)
                        if (composer.S || composer.L() != textHashCode) {
                            NodeUpdates.updateKeyHash(textHashCode, composer, textHashCode, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, textMaterialized, setModifier)
                        DetailViews.title(0, 1, composer, title, null)
                        DetailViews.description(description, descriptionContent, composer, 0)
                        DetailViews.itemList(items, composer, 0)
                        composer.q(true)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // Stacked branch. The image sits outside the text column and only one
                        // group opens, so a single q(true) precedes q(false).
                        composer.X(-291406113)
                        DetailViews.image(imageRes, 0, composer, null)
                        val padding = 16f
                        val textModifier = androidx.compose.foundation.layout.b_2.r(modifier, padding)
                        val textPolicy = androidx.compose.foundation.layout.w_2.a(arrangement, alignment, composer, 0)
                        val textHashCode = composer.T.hashCode()
                        val textLocalMap = composer.l()
                        val textMaterialized = ComposedModifiers.materialize(composer, textModifier)
                        composer.b0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.b_2.z(composer, textPolicy, setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, textLocalMap, setLocals)
                        if (composer.S || composer.L() != textHashCode) {
                            NodeUpdates.updateKeyHash(textHashCode, composer, textHashCode, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, textMaterialized, setModifier)
                        // Unlike the row branch's null modifier, the title here gets b_2.v, with
                        // the same 16f value in its second slot.
                        DetailViews.title(
                            6, 0, composer, title,
                            androidx.compose.foundation.layout.b_2.v(modifier, 0.0f, padding, 0.0f, 0.0f, 13)
                        )
                        DetailViews.description(description, descriptionContent, composer, 0)
                        DetailViews.itemList(items, composer, 0)
                        composer.q(true)
                        composer.q(false)
                    }
                    // Closes the outer scrolling column opened before the branch.
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
    }

    /**
     * Alternate argument order with first typed as Function0, which matches kinds 0, 6 and 7, the
     * ones that cast first to Function0.
     */
    constructor(second: Any?, first: Function0<*>, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Fixes kind to 5, the message-item body, which casts first and second to exactly these two
     * types.
     */
    constructor(message: MessageItem, onAction: Function1<*, *>) {
        this.kind = 5
        this.first = message
        this.second = onAction
    }
}
