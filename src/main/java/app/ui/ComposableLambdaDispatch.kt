/*
 * Packs a case index and up to three captured values into one two-argument function object, so a
 * single class can stand in for many different lambdas. Each call to invoke reads the index, casts
 * the captured values and both call arguments to the types that case expects, and runs that case's
 * body. A value of the wrong type makes its cast throw ClassCastException. Most cases pass their
 * captures, together with the Composer from the first argument, to another function. The first two
 * cases apply pointer and drag movement, and cases 12, 14 and 18 emit their own UI. Any index that
 * matches no case runs the final branch, and every call returns Unit.
 */
package app.ui

import analysis.SkinAnalysisContent
import app.navigation.TransparentAppBarConfig
import buttons.PrimaryButton
import chooser.StorefrontChooser
import app.colorpicker.TestMeUiState
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.main.ui.settings.SettingsScreenContent
import com.talsarex.main.ui.settings.SettingsUiState
import composeutil.updateKeyHash
import content.ComposableContent
import app.scanner.ScannerDialogs
import effects.decorated
import fields.DialogFieldState
import follow.FollowMeTarget
import followme.FollowMeStatus
import geometry.PackedOffset
import inbox.InboxMessageDetailContent
import app.inbox3.InboxMessageDetailState
import app.inbox.ui2.InboxScreen
import inboxstate.InboxUiState
import indicator.InnerFollowMeIndicator
import kotlin.jvm.internal.Ref
import locale.AppLanguage
import material.StyledText
import navigation.Navigator
import netinfo.WifiDetailsScreen
import app.netinfo.WifiViewModel
import newlocale.NewlyAvailableLanguageRow
import node.NodeUpdaters
import node.requireCoordinates
import onboarding.OnboardingData
import onboarding.OnboardingScreen
import pointer.PointerChange
import preview.TestMePreviewGrid
import app.pricing.PriceDisplayRule
import app.pricing.ProductPriceInfo
import app.registry.Availability
import scan.ScannerContent
import app.scan.ScannerState
import semantics.withSemantics
import settingsdialog.SettingsDialogs
import app.skin.model.SkinConcernResult
import app.camera.SylaRexViewModel
import app.storefront.CustomStorefrontConfigUiState
import storefront.LanguagePicker
import app.storefront.LocaleSelector
import errorscreen.TestTags
import testme.TestMeContent
import textalign.TextAlignment
import app.theme.TextStyles
import tracking.trackChange
import uicore.Alignments
import uicore.BaseModifier
import uicore.UiModifier
import uicore.materialize
import velocity.DragVelocityTracker
import video.VideoDialog

/**
 * Dispatches one of several two-argument lambdas by case index, holding up to three captured values.
 */
class ComposableLambdaDispatch : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. Values 0 to 21 each have their own branch, and any other value,
     * negative ones included, runs the final else branch.
     */
    val caseIndex: Int
    /**
     * The captured fields have no fixed type, because each case casts them differently. The index
     * and the captured values must therefore be paired to match the casts in invoke, or the call
     * fails with ClassCastException.
     */
    val captured0: Any?
    val captured1: Any?
    val captured2: Any?

    constructor(params: Int, caseIndex: Int, captured0: Any?, captured1: Any?, captured2: Any?) {
        this.caseIndex = caseIndex
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
    }
    /**
     * Takes the first capture before the index, unlike the other constructor. Mixing up the two
     * argument orders stores the wrong values, and the mistake only shows up later as a cast
     * failure in invoke.
     */
    constructor(captured0: Any?, caseIndex: Int, captured1: Any?, captured2: Any?) {
        this.caseIndex = caseIndex
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val caseIndex = this.caseIndex
        val captured0 = this.captured0
        val captured1 = this.captured1
        val captured2 = this.captured2

        // Only one branch runs per call. Most branches ignore the Int in p2 except to check its
        // type.
        when (caseIndex) {
            0 -> {
                val vm = captured0 as SettingsViewModel
                val lastTap = captured1 as Ref.LongRef
                val uiState = captured2 as DragVelocityTracker
                val change = p1 as PointerChange
                val delta = p2 as PackedOffset
                // Reads where the origin of vm's coordinates lies in root space, as a packed
                // offset.
                val position = requireCoordinates(vm).toRootPosition(0L)
                // When the node has moved since the last call, that shift is added to dragOffset.
                // For example, a stored position of (10, 20) and a new one of (15, 20) give a move
                // of (5, 0), which is added to dragOffset.
                if (!PackedOffset.isEqual(position, lastTap.element)) {
                    val moved = PackedOffset.minus(position, lastTap.element)
                    vm.dragOffset = PackedOffset.plus(vm.dragOffset, moved)
                }
                // Stored even when nothing moved, so the next call measures movement from this
                // position.
                lastTap.element = position
                // The tracker receives the pointer change along with dragOffset after the shift is
                // added, which is why that correction has to run first.
                trackChange(uiState, change, vm.dragOffset)
                val events = vm.events
                // With no events sink the delta is dropped. Otherwise the raw delta from p2 is
                // posted, not the corrected offset.
                if (events != null) {
                    events.post(DragEvent(delta.packedValue))
                }
            }
            1 -> {
                val innerState = captured0 as Ref.FloatRef
                val cardOffsetX = captured1 as MutexHolder
                val coroutineScope = captured2 as MutexHolderScope
                val floatValue = p1 as Float
                // p2 is only cast, so a second argument that is not a Float still throws.
                p2 as Float
                // innerState holds the last value already applied, so subtracting it gives the new
                // step. Direction is applied before the step becomes an offset. For example, a
                // stored 10 and a new value of 25 give a step of 15.
                val offset = cardOffsetX.asOffset(cardOffsetX.applyDirection(floatValue - innerState.element))
                val target = coroutineScope.holder
                // The target returns the amount it actually moved. That amount is turned back into
                // a distance, and direction is applied to it again.
                val consumed = cardOffsetX.applyDirection(
                    cardOffsetX.toDistance(target.performMove(target.moveScope, offset, 1))
                )
                // Adding only what was consumed keeps the stored value in line with real movement.
                // If the step of 15 is fully taken, the store becomes 25. If only 5 is taken, it
                // becomes 15 and the next step includes the remaining 10.
                innerState.element += consumed
            }
            2 -> {
                val uiState = captured0 as TestMeUiState
                val onAction = captured1 as (Any?, Any?) -> Unit
                val colors = captured2 as UiModifier
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // The composer is passed on, but the Int in p2 is not. The last argument comes
                // instead from b_2.C with a fixed constant, a pattern every forwarding case below
                // repeats.
                TestMePreviewGrid(uiState, onAction, colors, composer, androidx.compose.runtime.b_2.C(1))
            }
            3 -> {
                val state = captured0 as Availability
                val nav = captured1 as Navigator
                val launcher = captured2 as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                TestMeContent(state, nav, launcher, composer, androidx.compose.runtime.b_2.C(1))
            }
            4 -> {
                val cs = captured0 as UiModifier
                val state = captured1 as SettingsUiState
                val dialog = captured2 as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                SettingsScreenContent(cs, state, dialog, composer, androidx.compose.runtime.b_2.C(1))
            }
            5 -> {
                val state = captured0 as ScannerState
                val callbacks = captured1 as ScannerDialogs
                val scrollState = captured2 as UiModifier
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                ScannerContent(state, callbacks, scrollState, composer, androidx.compose.runtime.b_2.C(1))
            }
            6 -> {
                val innerState = captured0 as UiModifier
                val follow = captured1 as FollowMeTarget
                val releaseTargetCoords = captured2 as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                InnerFollowMeIndicator(innerState, follow, releaseTargetCoords, composer, androidx.compose.runtime.b_2.C(1))
            }
            7 -> {
                val state = captured0 as UiModifier
                val strength = captured1 as NewlyAvailableLanguage
                val entry = captured2 as NewlyAvailableLanguage
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                NewlyAvailableLanguageRow(state, strength, entry, composer, androidx.compose.runtime.b_2.C(1))
            }
            8 -> {
                val dialog = captured0 as UiModifier
                val field = captured1 as DialogFieldState
                val noop = captured2 as ComposableContent
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // This forwarding case passes 385 to b_2.C rather than the 1 used by most others.
                SettingsDialogs(dialog, field, noop, composer, androidx.compose.runtime.b_2.C(385))
            }
            9 -> {
                val content = captured0 as InboxMessageDetailState
                val onBack = captured1 as (Any?) -> Unit
                val textStyle = captured2 as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                InboxMessageDetailContent(content, onBack, textStyle, composer, androidx.compose.runtime.b_2.C(1))
            }
            10 -> {
                val state = captured0 as InboxUiState
                val textStyle = captured1 as (Any?) -> Unit
                val onBack = captured2 as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // This one passes 3073 to b_2.C.
                InboxScreen(state, textStyle, onBack, composer, androidx.compose.runtime.b_2.C(3073))
            }
            11 -> {
                val vm = captured0 as WifiViewModel
                val wm = captured1 as UiModifier
                val message = captured2 as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                WifiDetailsScreen(vm, wm, message, composer, androidx.compose.runtime.b_2.C(1))
            }
            12 -> {
                val imagePreview = captured0 as String?
                val config = captured1 as TransparentAppBarConfig
                val videoUrl = captured2 as String?
                val composer = p1 as androidx.compose.runtime.Composer
                // Example of the skip test below: changed = 6 gives (6 and 3) = 2, so the body is
                // skipped if the composer is skipping. changed = 0 or 1 gives a result other than
                // 2, so the body always runs.
                val changed = p2 as Int
                // Runs the body unless the composer can skip it
                if (((changed and 3) != 2 || !composer.skipping)) {
                    if (imagePreview == null) {
                        // A null preview still opens a group, with a key different from the
                        // non-null branch, so the composer can tell the two branches apart across
                        // recompositions.
                        composer.startReplaceGroup(-228961204)
                    } else {
                        composer.startReplaceGroup(-228961203)
                        // A null tag falls back to an empty string in the modifier below.
                        val transparentBar = config.tag
                        val taggedModifier = androidx.compose.ui.platform.a_2.a(BaseModifier, transparentBar ?: "")
                        // Uses `or` rather than `||`, so all three changed calls run and each
                        // value is recorded even when an earlier one already differs.
                        val invalid = composer.changed(config) or composer.changed(videoUrl) or composer.changed(imagePreview)
                        var semanticsBlock = composer.rememberedValue()
                        // The semantics block is rebuilt only when an input changed or the stored
                        // value is identical to l_2.a. Otherwise the remembered block is reused.
                        if (invalid || semanticsBlock === androidx.compose.runtime.l_2.a) {
                            // Built with index 13, the config and both strings. It is stored so
                            // later recompositions get the same instance back until an input
                            // changes.
                            semanticsBlock = LambdaDispatch(config, 13, videoUrl, imagePreview)
                            composer.updateRememberedValue(semanticsBlock)
                        }
                        // The remembered value is cast back to a one-argument function before
                        // being attached to the tagged modifier.
                        val semanticsModifier = withSemantics(taggedModifier, false, semanticsBlock as (Any?) -> Unit)
                        val textColor = config.textColor
                        val style = TextStyles.labelMedium
                        // Shows the preview string with the semantics modifier, the bar's text
                        // color and the labelMedium style.
                        StyledText(
                            imagePreview, semanticsModifier, textColor, 0L, 0L, TextAlignment(3), 0L, 0, false, 0, 0,
                            style, composer, 0, 1572864, 65016
                        )
                    }
                    // Closes whichever replace group either branch opened. Both branches rely on
                    // this single call.
                    composer.endReplaceGroup()
                } else {
                    // Skipping leaves the content from the previous composition in place.
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val countryId = captured0 as AppLanguage
                val popularLanguageOptions = captured1 as ArrayList<*>
                val dismissType = captured2 as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                LanguagePicker(countryId, popularLanguageOptions, dismissType, composer, androidx.compose.runtime.b_2.C(1))
            }
            14 -> {
                val customStorefrontState = captured0 as CustomStorefrontConfigUiState
                val onLanguageConfigChange = captured1 as () -> Unit
                val launcher = captured2 as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // Runs the body unless the composer can skip it
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // The same padding value is used for the column modifier and again just below.
                    val padding = 8f
                    val columnModifier = androidx.compose.foundation.layout.b_2.r(BaseModifier, padding)
                    val measurePolicy = androidx.compose.foundation.layout.w_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        Alignments.start, composer, 0
                    )
                    // Creates or reuses the layout node and applies its measure policy, locals, key hash and modifier
                    val keyHash = androidx.compose.runtime.b_2.s(composer).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materialize(composer, columnModifier)
                    val factory = NodeUpdaters.constructor
                    // Must be matched by endNode at the end of this branch. In between, a node is
                    // created on first insertion and reused on later compositions.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and modifier are each written through their own
                    // setter from NodeUpdaters.
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, localMap, NodeUpdaters.setLocalMap)
                    val keyHashSetter = NodeUpdaters.setKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so an unchanged hash is not written again.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, NodeUpdaters.setModifier)
                    androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.g1_2.d(BaseModifier, padding))
                    // The selector reads enabled and locale from the state on every composition.
                    val selectorEnabled = customStorefrontState.enabled
                    val locale = customStorefrontState.locale
                    LocaleSelector(selectorEnabled, locale, composer, 0)
                    androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.g1_2.d(BaseModifier, 24f))
                    val buttonModifier = androidx.compose.foundation.layout.g1_2.c(BaseModifier, 1.0f)
                    val saveEnabled = customStorefrontState.enabled
                    val dirty = customStorefrontState.dirty
                    // Save is enabled only when the config is both enabled and dirty. For example,
                    // enabled true with dirty false leaves it disabled. Clicking it calls
                    // onLanguageConfigChange.
                    PrimaryButton(
                        buttonModifier, 0.0f, "Save & restart", null, 0L, 0L, 0L, false, false, 0L, null,
                        onLanguageConfigChange, 0L, saveEnabled && dirty, null, composer, 100663686, 0, 22266
                    )
                    // Both branches open a replace group with different keys, so showing or hiding
                    // the clear button is tracked as a group change. The else branch emits nothing
                    // inside its group.
                    if (customStorefrontState.showClear) {
                        composer.startReplaceGroup(-1298643022)
                        androidx.compose.foundation.layout.b_2.e(
                            composer,
                            androidx.compose.foundation.layout.g1_2.d(BaseModifier, 4f)
                        )
                        // The clear button runs launcher when clicked.
                        PrimaryButton(
                            androidx.compose.foundation.layout.g1_2.c(BaseModifier, 1.0f), 0.0f, "Clear & restart", null,
                            0L, 0L, 0L, false, false, 0L, null, launcher, 0L, false, null, composer, 100663686, 0, 30458
                        )
                    } else {
                        composer.startReplaceGroup(-1305591486)
                    }
                    // Closes the showClear group first and then the node from startReusableNode.
                    // Groups have to close in the reverse order of opening, or the composer's
                    // group structure is left unbalanced.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val uiState = captured0 as UiModifier
                val showChooser = captured1 as CustomStorefrontConfig
                val entry = captured2 as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                StorefrontChooser(uiState, showChooser, entry, composer, androidx.compose.runtime.b_2.C(1))
            }
            16 -> {
                val uiState = captured0 as UiModifier
                val onDismissMe = captured1 as () -> Unit
                val videoMap1 = captured2 as SkinConcernResult
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                VideoDialog(uiState, onDismissMe, videoMap1, composer, androidx.compose.runtime.b_2.C(1))
            }
            17 -> {
                val onboardingData = captured0 as OnboardingData
                val launcher = captured1 as () -> Unit
                val hasRequestedConstraints = captured2 as (Any?) -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                OnboardingScreen(onboardingData, launcher, hasRequestedConstraints, composer, androidx.compose.runtime.b_2.C(9))
            }
            18 -> {
                val state = captured0 as TestTags
                val config = captured1 as String
                val onAction = captured2 as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // Runs the body unless the composer can skip it
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // This case opens a column-like node the same way case 14 does, but with
                    // centered alignment.
                    val columnModifier = androidx.compose.foundation.layout.g1_2.c(BaseModifier, 1.0f)
                    val alignment = Alignments.centered
                    val measurePolicy = androidx.compose.foundation.layout.w_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        alignment, composer, 48
                    )
                    // Creates or reuses the layout node and applies its measure policy, locals, key hash and modifier
                    val keyHash = androidx.compose.runtime.b_2.s(composer).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materialize(composer, columnModifier)
                    val factory = NodeUpdaters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, localMap, NodeUpdaters.setLocalMap)
                    val keyHashSetter = NodeUpdaters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, NodeUpdaters.setModifier)
                    // Draws one button whose label is the config string and whose click runs
                    // onAction. state.tag is applied to its modifier through a_2.a.
                    PrimaryButton(
                        androidx.compose.ui.platform.a_2.a(
                            decorated(
                                androidx.compose.foundation.layout.b_2.t(
                                    androidx.compose.foundation.layout.g1_2.c(BaseModifier, 1.0f), 12f, 0.0f, 2
                                ),
                                0L, 2, 4, null, composer, 3462, 9
                            ),
                            state.tag
                        ),
                        0.0f, config, null, 0L, 0L, 0L, false, false, 0L, null, onAction, 0L, false, null,
                        composer, 0, 0, 30714
                    )
                    androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.g1_2.d(BaseModifier, 40f))
                    // Closes the node opened by startReusableNode above, after the button and the
                    // trailing call.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                val state = captured0 as SylaRexViewModel
                val onBack = captured1 as (Any?) -> Unit
                val state1 = captured2 as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                SkinAnalysisContent(state, onBack, state1, composer, androidx.compose.runtime.b_2.C(1))
            }
            20 -> {
                val state = captured0 as androidx.lifecycle.MutableLiveData
                val cameraController = captured1 as () -> Unit
                val hilt = captured2 as UiModifier
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                // Passes the LiveData, callback and modifier along with the composer, in the same
                // pattern as the other forwarding cases.
                androidx.camera.core.e_2.u(state, cameraController, hilt, composer, androidx.compose.runtime.b_2.C(1))
            }
            21 -> {
                val state = captured0 as UiModifier
                val viewModel = captured1 as FollowMeStatus
                val blocking = captured2 as () -> Unit
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                com.google.common.util.concurrent.a_2.b(state, viewModel, blocking, composer, androidx.compose.runtime.b_2.C(1))
            }
            else -> {
                // Also reached for any index above 21 or below 0. A wrong index therefore ends up
                // here and fails at these casts unless the captures happen to have matching types.
                val state1 = captured0 as UiModifier
                val strength = captured1 as ProductPriceInfo
                val dismissType = captured2 as PriceDisplayRule
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as Int
                com.google.common.util.concurrent.b_2.j(state1, strength, dismissType, composer, androidx.compose.runtime.b_2.C(1))
            }
        }
        // Every branch, including the UI-emitting ones, results in Unit.
        return Unit
    }
}
