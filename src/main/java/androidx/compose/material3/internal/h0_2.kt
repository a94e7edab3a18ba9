/*
 * Bundles twelve numbered behaviours (plus a catch-all) into one two-argument function object,
 * h0_2, so that a single class can serve many call sites. The constructors store a mode and up to
 * three captured values in e, f and g, and invoke dispatches on the mode, casting those fields to
 * types that differ per mode. Every mode except 8 and 11 reads the first argument as the composer
 * and the second as change flags, then emits UI: a drawn box container, layout and locals
 * delegations, a skin-scan legend and a basket icon with a count badge placed by constraint
 * references, a column with optional top and bottom slots, colour or text-style provision, and
 * article text shown as HTML. Mode 8 instead computes a float position between two anchors, and
 * mode 11 launches an animation coroutine. Because e, f and g mean different things per mode, a
 * constructor and the mode it fixes or receives must agree on argument order.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.x2_2
import animation.AnimateToLambda
import animation.AnimationState
import article.Article
import article.Block
import basket.BasketConstraints
import app.theme.ColorPalette
import app.theme.TextStyles
import com.pictime.nocibe.R
import common.CommonUi
import concern.ConcernButtons
import constraints.ConstrainModifier
import constraints.ConstraintScope
import foundation.InsetValues
import graphics.ColorValue
import helpers.NodeUpdates
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambda.ComposableBlock
import lambda.ComposableBlocks
import lambdas.PairsLambda
import layout.Layouts
import layout.MeasureRule
import locals.LocalsOwner
import locals.LocalsSource
import locals.PlatformLocals
import material.ContainerDrawLambda
import material.FieldDefaults
import material.IconDrawing
import material.ProvidedSlotLambda
import material.SlotLambda
import material.TextDrawing
import modifiers.Paddings
import node.OwnerNode
import node.UiNodes
import pager.PagerControl
import resources.PainterLookup
import resources.StringLookup
import scan.ScanLegend
import semantics.SemanticsModifiers
import shape.ShapeSet
import skinscan.IconConstrain
import app.camera.ui.SkinScanComposables
import skinscan.TextConstrain
import state.ScreenState
import style.TextAlignment
import style.TextOption
import styling.HtmlStyle
import support.LazyHolder
import text.TextStyling
import theme.ContentColors
import theme.Distance
import theme.SlotLayout
import theme.TextStyleProvider
import app.scanner3.Alignments
import app.scanner3.ModifierRoot
import app.scanner3.Modifiers
import app.scanner3.UiModifier
import unit.Direction
import unit.ScreenDensity

/**
 * Two-argument lambda shared by several call sites; [a] selects which body runs.
 */
class h0_2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke; values 0 to 11 have their own branch and any other value falls
     * to the else branch. The anchors constructor fixes it at 8 and the slot constructor at 5.
     */
    @JvmField
    val a: Int

    /**
     * e, f and g hold the captured values whose types depend on a; for example, in mode 8 e is the
     * anchor map, f the density and g the distance function, while in mode 5 e is the bottom slot,
     * f the body and g the top slot.
     */
    @JvmField
    val e: Any?

    @JvmField
    val f: Any?

    @JvmField
    val g: Any?

    constructor(unused: Int, mode: Int, first: Any?, second: Any?, third: Any?) : super(2) {
        // Stores mode and the three values in parameter order, so first becomes e, second f and
        // third g.
        a = mode
        e = first
        f = second
        g = third
    }

    /**
     * invoke returns Unit in every mode except 8, which returns a Float; a wrong type in e, f, g
     * or either argument fails with ClassCastException at the cast in the chosen branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = a
        // Compared by identity with composer.L() results below; when they are the same, a new
        // value is built and handed to composer.i0, otherwise the value returned by L() is reused.
        val empty = androidx.compose.runtime.l_2.a
        val root = ModifierRoot.instance
        // Declared outside the when so only modes 5 and 9 fill them; every other branch leaves
        // them null.
        var bottomBlock: ComposableBlock? = null
        var html: String? = null
        when (mode) {
            0 -> {
                val composer = first as s_2
                // The skip test uses the low two flag bits: a flag of 2 or 6 gives 2, so
                // composer.A() is consulted and composer.R() runs instead of emitting; a flag of 0
                // or 1 always emits.
                if (((second as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    val container = androidx.compose.ui.layout.a_2.c(root, "Container")
                    val valueRef = g0_2(e as b1_2, b1_2::class.java, "value", "getValue()Ljava/lang/Object;", 0)
                    val insets = f as x0_2
                    val size = FieldDefaults.size
                    val drawn = androidx.compose.ui.draw.a_2.c(container, ContainerDrawLambda(valueRef, 2, insets))
                    val content = g as Function2<Any?, Any?, Any?>
                    val measureRule = androidx.compose.foundation.layout.n_2.d(Alignments.boxStart, true)
                    val keyHash = androidx.compose.runtime.b_2.s(composer)
                    val localMap = composer.l()
                    val modifier = Modifiers.materialize(composer, drawn)
                    val factory = UiNodes.factory
                    // After composer.b0(), a new node is built from factory only when composer.S
                    // is true; otherwise composer.l0() runs. The setters that follow apply the
                    // measure rule, local map and modifier in that order.
                    composer.b0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measureRule, UiNodes.setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, localMap, UiNodes.setLocalMap)
                    val setKeyHash = UiNodes.setKeyHash
                    // The key hash is written when composer.S is true or when the value stored by
                    // L() differs from the freshly computed hash, so an unchanged hash is not
                    // written again.
                    if (composer.S || composer.L() != keyHash) {
                        NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, modifier, UiNodes.setModifier)
                    // content is invoked with flags 0 after the node's setters and before
                    // composer.q(true), so whatever it emits sits inside this box.
                    content.invoke(composer, 0)
                    composer.q(true)
                }
                return Unit
            }
            1 -> {
                val composer = first as s_2
                (second as Number).toInt()
                // Passes e as the modifier, f as the content block and g as the measure rule to
                // Layouts.layout; the flags come from b_2.C(49), not from the second argument.
                Layouts.layout(e as UiModifier, f as ComposableBlock, g as MeasureRule, composer,
                        androidx.compose.runtime.b_2.C(49))
                return Unit
            }
            2 -> {
                val composer = first as s_2
                val changed = (second as Number).toInt()
                // The node is provided only when composer.O returns true for the low flag bit and
                // the "low two bits are not 2" test; otherwise composer.R() runs.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    PlatformLocals.provideLocals(e as LocalsOwner, f as LocalsSource,
                            g as Function2<Any?, Any?, Any?>, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
            3 -> {
                val composer = first as s_2
                (second as Number).toInt()
                // Same as mode 2 but for an OwnerNode in e, with flags from b_2.C(1) and no skip
                // test.
                PlatformLocals.provideNodeLocals(e as OwnerNode, f as LocalsSource,
                        g as Function2<Any?, Any?, Any?>, composer, androidx.compose.runtime.b_2.C(1))
                return Unit
            }
            4 -> {
                val composer = first as s_2
                val changed = (second as Number).toInt()
                val legend = g as ScanLegend
                val scope = f as ConstraintScope
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (e as b1_2).setValue(Unit)
                    scope.state.tasks.clear()
                    scope.helperId = 0
                    composer.X(-830404852)
                    // The LazyHolder is created once, stored on scope.references and reused on
                    // later runs; refScope comes from its value.
                    var holder = scope.references
                    if (holder == null) {
                        holder = LazyHolder(scope, 5)
                        scope.references = holder
                    }
                    val refScope = holder.value as ConstraintScope
                    // Three references are created in a fixed order: the icon, the hydrated text
                    // and the dry text; both text constraints are built from iconRef.
                    val iconRef = refScope.createReference()
                    val hydratedRef = refScope.createReference()
                    val dryRef = refScope.createReference()
                    composer.X(388857035)
                    // Resolve each legend entry's colour resource for the icon.
                    val colored = legend.entries.map { entry ->
                        val key = entry.first
                        val color = CommonUi.colorOf((entry.second as Number).toInt(), composer)
                        Pair(key, ColorValue(color))
                    }
                    composer.q(false)
                    // A new array is built on every run, and composer.h(pairs) below decides
                    // whether a new PairsLambda is created from it.
                    val pairs = colored.toTypedArray()
                    val base = ModifierRoot.instance
                    val iconTagged = androidx.compose.ui.platform.a_2.a(g1_2.k(androidx.compose.foundation.layout.b_2.v(base,
                            0.0f, 0.0f, 6.0f, 0.0f, 11), 12.0f, 38.0f), "skin-analysis-scan-concern-detail-icon-legend")
                    // IconConstrain.instance is stored in the slot only on the first run; later
                    // runs get it back from composer.L().
                    var iconConstrain = composer.L()
                    if (iconConstrain === empty) {
                        iconConstrain = IconConstrain.instance
                        composer.i0(iconConstrain)
                    }
                    val iconModifier = iconTagged.then(ConstrainModifier(iconRef, iconConstrain as Function1<Any?, Any?>))
                    val pairsChanged = composer.h(pairs)
                    var drawPairs = composer.L()
                    if (pairsChanged || drawPairs === empty) {
                        drawPairs = PairsLambda(pairs, 6)
                        composer.i0(drawPairs)
                    }
                    // Receives the icon modifier together with the colour pairs held by the
                    // remembered PairsLambda.
                    androidx.camera.core.e_2.v(iconModifier, drawPairs as Function1<Any?, Any?>, composer, 0)
                    val textTagged = androidx.compose.ui.platform.a_2.a(base,
                            "skin-analysis-scan-concern-detail-text-legend")
                    val iconChanged = composer.f(iconRef)
                    var hydratedConstrain = composer.L()
                    // The hydrated constraint is rebuilt when composer.f(iconRef) returns true or
                    // the slot is empty; TextConstrain gets 0 here and 1 for the dry text.
                    if (iconChanged || hydratedConstrain === empty) {
                        hydratedConstrain = TextConstrain(iconRef, 0)
                        composer.i0(hydratedConstrain)
                    }
                    val hydratedConstrained = textTagged.then(ConstrainModifier(hydratedRef,
                            hydratedConstrain as Function1<Any?, Any?>))
                    val noOffset = 0f
                    // The hydrated text gets -2.0f as the second offset argument, whereas the dry
                    // text gets 2.0f.
                    val hydratedModifier = androidx.compose.foundation.layout.b_2.p(hydratedConstrained, noOffset, -2.0f)
                    SkinScanComposables.legendText(0, composer,
                            StringLookup.get(R.string.image_analysis_legend_hydrated, composer), hydratedModifier)
                    // iconRef is checked again with a separate composer.f call so the dry
                    // constraint has its own slot and can be rebuilt on its own.
                    val iconChangedAgain = composer.f(iconRef)
                    var dryConstrain = composer.L()
                    if (iconChangedAgain || dryConstrain === empty) {
                        dryConstrain = TextConstrain(iconRef, 1)
                        composer.i0(dryConstrain)
                    }
                    val dryModifier = androidx.compose.foundation.layout.b_2.p(ConstrainModifier(dryRef,
                            dryConstrain as Function1<Any?, Any?>), noOffset, 2.0f)
                    SkinScanComposables.legendText(0, composer,
                            StringLookup.get(R.string.image_analysis_legend_dry, composer), dryModifier)
                    // Closes the group opened by composer.X(-830404852); the inner X(388857035)
                    // group was closed by the q(false) right after the colour mapping.
                    composer.q(false)
                }
                return Unit
            }
            5 -> {
                val composer = first as s_2
                val changed = (second as Number).toInt()
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Matches the slot constructor: the top slot comes from g, the bottom slot
                    // from e and the body from f.
                    val top = g as Function2<Any?, Any?, Any?>?
                    val bottom = e as Function2<Any?, Any?, Any?>?
                    val body = f as ComposableBlock
                    val measureRule = androidx.compose.foundation.layout.w_2.a(androidx.compose.foundation.layout.h_2.c,
                            Alignments.columnStart, composer, 0)
                    // Here the key hash is taken from composer.T.hashCode(), while mode 0 gets it
                    // from b_2.s(composer).
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = Modifiers.materialize(composer, root)
                    val factory = UiNodes.factory
                    composer.b0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, measureRule, UiNodes.setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, localMap, UiNodes.setLocalMap)
                    val setKeyHash = UiNodes.setKeyHash
                    if (composer.S || composer.L() != keyHash) {
                        NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, modifier, UiNodes.setModifier)
                    val topBlock: ComposableBlock?
                    if (top == null) {
                        composer.X(-366997612)
                        composer.q(false)
                        topBlock = null
                    } else {
                        composer.X(-366997611)
                        topBlock = ComposableBlocks.remember(620104160, SlotLambda(5, top), composer)
                        composer.q(false)
                    }
                    // Either branch opens a group with its own key, and the single
                    // composer.q(false) after the if closes whichever one was opened; adding a
                    // close inside a branch would unbalance the groups.
                    if (bottom == null) {
                        composer.X(-366576167)
                    } else {
                        composer.X(-366576166)
                        bottomBlock = ComposableBlocks.remember(1965858367, SlotLambda(7, bottom), composer)
                    }
                    composer.q(false)
                    // The top and bottom blocks go to SlotLayout.layout before body is invoked, so
                    // body's content is emitted after the slot layout inside this column.
                    SlotLayout.layout(topBlock, bottomBlock, composer, 6)
                    body.invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            6 -> {
                val composer = first as s_2
                val changed = (second as Number).toInt()
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Takes the colour from e's current value, provides it through
                    // ContentColors.local, and runs a ProvidedSlotLambda over f and g that is
                    // remembered under key -1699085201.
                    androidx.compose.runtime.b_2.a(ContentColors.local.provide(ColorValue.from(((e as b1_2).getValue() as ColorValue).packed)),
                            ComposableBlocks.remember(-1699085201, ProvidedSlotLambda(f as x0_2, g as ComposableBlock, 2), composer),
                            composer, 56)
                } else {
                    composer.R()
                }
                return Unit
            }
            7 -> {
                val composer = first as s_2
                val changed = (second as Number).toInt()
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Provides a copy of the TextStyling in e, with f passed as the TextOption
                    // argument, to the content function held in g.
                    TextStyleProvider.provide(TextStyling.copy(e as TextStyling, 0L, 0L, null, null, 0L, null, null, 0, 0L,
                            null, f as TextOption, 15728639), g as Function2<Any?, Any?, Any?>, composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
            8 -> {
                // Moves from start towards end by the distance computed between their anchors.
                val start = (first as Number).toFloat()
                val end = (second as Number).toFloat()
                // Kotlin's Map.getValue throws NoSuchElementException when start or end is not a
                // key, so both floats must be exact keys of the anchor map.
                val anchors = e as LinkedHashMap<Any?, Any?>
                val startAnchor = anchors.getValue(start)
                val endAnchor = anchors.getValue(end)
                val distance = (g as Function2<Any?, Any?, Any?>).invoke(startAnchor, endAnchor)
                val distancePx = (f as ScreenDensity).toPx((distance as Distance).value)
                // For example, with start 0, end 100 and a toPx result of 80, signum gives 1 and
                // the result is 80; with start 100 and end 0 it is -80 + 100 = 20; when start
                // equals end, signum is 0 and start is returned.
                return Math.signum(end - start) * distancePx + start
            }
            9 -> {
                val composer = first as s_2
                // This mode masks the flags with 0xb rather than 3, so, for example, a flag of 10
                // gives 10 and does not allow skipping.
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.R()
                } else {
                    val padded = Paddings.padding(root, e as InsetValues)
                    val article = f as Article
                    val htmlStyle = g as HtmlStyle
                    // The Y groups opened here and the b0 node must be matched by the q calls at
                    // the end in reverse order; adding or removing a group on one side requires
                    // the same on the other.
                    composer.Y(-1113031299)
                    val measureRule = androidx.compose.foundation.layout.w_2.a(androidx.compose.foundation.layout.h_2.c,
                            Alignments.columnStart, composer, 0)
                    composer.Y(1376089335)
                    // Density and layout direction are read from the platform locals and set on
                    // the node directly, instead of through a local map as in the other
                    // node-building modes.
                    val density = composer.j(PlatformLocals.localDensity) as ScreenDensity
                    val direction = composer.j(PlatformLocals.localLayoutDirection) as Direction
                    val factory = UiNodes.factory
                    val skippableContent = Layouts.materializerOf(padded)
                    composer.b0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    composer.y = false
                    androidx.compose.runtime.b_2.z(composer, measureRule, UiNodes.setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, density, UiNodes.setDensity)
                    androidx.compose.runtime.b_2.z(composer, direction, UiNodes.setLayoutDirection)
                    composer.p()
                    skippableContent.invoke(h2_2(composer), composer, 0)
                    composer.Y(2058660585)
                    composer.Y(276693241)
                    // Line breaks become <br /> so the text renders as HTML.
                    val block = article.blocks.firstOrNull() as Block?
                    if (block != null) {
                        val text = block.text
                        if (text != null) {
                            html = text.replace("\n", "<br />")
                        }
                    }
                    val shown = html ?: ""
                    CommonUi.scanMessageText(shown, null, htmlStyle.textStyle, composer, 0)
                    composer.q(false)
                    composer.q(false)
                    composer.q(true)
                    composer.q(false)
                    composer.q(false)
                }
                return Unit
            }
            10 -> {
                val composer = first as s_2
                (second as Number).toInt()
                // Delegates to ConcernButtons.concernButton with e as the pager control, f as the
                // screen state and g as the block, using flags from b_2.C(385).
                ConcernButtons.concernButton(e as PagerControl, f as ScreenState, g as ComposableBlock, composer,
                        androidx.compose.runtime.b_2.C(385))
                return Unit
            }
            11 -> {
                // launch returns at once, so invoke returns Unit while AnimateToLambda runs toward
                // target inside the scope held in e.
                val target = (first as Number).toFloat()
                (second as Number).toFloat()
                (e as CoroutineScope).launch(block = AnimateToLambda(target, f as AnimationState, g as PagerControl,
                        null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            else -> {
                val composer = first as s_2
                val changed = (second as Number).toInt()
                // In this branch g holds the count, f the ConstraintScope and e the value that is
                // set before the references are rebuilt, matching the state/scope constructor.
                val count = g as x2_2
                val scope = f as ConstraintScope
                if ((changed and 3) == 2 && composer.A()) {
                    composer.R()
                } else {
                    (e as b1_2).setValue(Unit)
                    scope.state.tasks.clear()
                    scope.helperId = 0
                    composer.X(-1443004214)
                    var holder = scope.references
                    if (holder == null) {
                        holder = LazyHolder(scope, 5)
                        scope.references = holder
                    }
                    val refScope = holder.value as ConstraintScope
                    val iconRef = refScope.createReference()
                    val badgeRef = refScope.createReference()
                    val basketPainter = PainterLookup.get(R.drawable.ic_basket, 0, composer)
                    // The icon constraint and semantics lambdas are fixed BasketConstraints
                    // values, cached in their slots on the first run only.
                    var iconConstrain = composer.L()
                    if (iconConstrain === empty) {
                        iconConstrain = BasketConstraints.iconConstrain
                        composer.i0(iconConstrain)
                    }
                    val iconModifier = ConstrainModifier(iconRef, iconConstrain as Function1<Any?, Any?>)
                    var iconSemantics = composer.L()
                    if (iconSemantics === empty) {
                        iconSemantics = BasketConstraints.iconSemantics
                        composer.i0(iconSemantics)
                    }
                    // The basket icon is drawn with no content description and with the icon
                    // semantics applied on top of its constraint modifier.
                    IconDrawing.icon(basketPainter, null, SemanticsModifiers.semantics(iconModifier, false,
                            iconSemantics as Function1<Any?, Any?>), 0L, composer, 48, 8)
                    // The badge is only shown while the count is positive.
                    if ((count.getValue() as Number).toInt() > 0) {
                        // Each branch of the count test opens a group with its own key, and the
                        // q(false) after the if closes it; composer.q(true) inside this branch
                        // closes only the badge node.
                        composer.X(-1442461250)
                        var badgeConstrain = composer.L()
                        if (badgeConstrain === empty) {
                            badgeConstrain = BasketConstraints.badgeConstrain
                            composer.i0(badgeConstrain)
                        }
                        // The badge modifier chains its constraint, the value 16.0f, and a
                        // circular background in the badge colour, in that order.
                        val badgeBackground = androidx.compose.foundation.a_2.a(g1_2.j(ConstrainModifier(badgeRef,
                                badgeConstrain as Function1<Any?, Any?>), 16.0f), ColorPalette.badgeBackground,
                                ShapeSet.circle)
                        var badgeSemantics = composer.L()
                        if (badgeSemantics === empty) {
                            badgeSemantics = BasketConstraints.badgeSemantics
                            composer.i0(badgeSemantics)
                        }
                        val badgeModifier = SemanticsModifiers.semantics(badgeBackground, false,
                                badgeSemantics as Function1<Any?, Any?>)
                        val measureRule = androidx.compose.foundation.layout.n_2.d(Alignments.boxCenter, false)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val modifier = Modifiers.materialize(composer, badgeModifier)
                        val factory = UiNodes.factory
                        composer.b0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.b_2.z(composer, measureRule, UiNodes.setMeasurePolicy)
                        androidx.compose.runtime.b_2.z(composer, localMap, UiNodes.setLocalMap)
                        val setKeyHash = UiNodes.setKeyHash
                        if (composer.S || composer.L() != keyHash) {
                            NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.z(composer, modifier, UiNodes.setModifier)
                        // The count is read again here, so the shown text matches the value at
                        // this point; for example, 3 gives "3", and large counts are shown in
                        // full.
                        val countText = (count.getValue() as Number).toInt().toString()
                        val badgeStyle = TextStyles.labelSmall
                        TextDrawing.text(countText, null, ColorPalette.badgeContent, 0L, 0L, TextAlignment(3), 0L, 0, false,
                                0, 0, badgeStyle, composer, 0, 0, 65018)
                        composer.q(true)
                    } else {
                        composer.X(-1445121515)
                    }
                    composer.q(false)
                    // Closes the group opened by composer.X(-1443004214) at the start of this
                    // branch.
                    composer.q(false)
                }
                return Unit
            }
        }
    }

    /**
     * Used for mode 4 and the else branch: e must be the b1_2 that receives setValue(Unit), f the
     * ConstraintScope and g the legend or the count.
     */
    constructor(state: b1_2, scope: ConstraintScope, unused: () -> Any?, third: Any?, mode: Int) : super(2) {
        a = mode
        e = state
        f = scope
        g = third
    }

    /**
     * Here mode comes second; first, second and third go to e, f and g in that order.
     */
    constructor(first: Any?, mode: Int, second: Any?, third: Any?) : super(2) {
        a = mode
        e = first
        f = second
        g = third
    }

    /**
     * Fixes mode 8 and stores the distance function in g and the density in f, the fields that
     * mode 8 reads them from.
     */
    constructor(anchors: LinkedHashMap<*, *>, distance: (Any?, Any?) -> Any?, density: ScreenDensity) : super(2) {
        a = 8
        e = anchors
        g = distance
        f = density
    }

    /**
     * Fixes mode 5; the top slot goes to g, the bottom slot to e and the body to f, as mode 5
     * expects.
     */
    constructor(top: (Any?, Any?) -> Any?, bottom: (Any?, Any?) -> Any?, body: ComposableBlock) : super(2) {
        a = 5
        g = top
        e = bottom
        f = body
    }
}
