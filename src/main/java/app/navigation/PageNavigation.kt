/*
 * Provides two composables: NavigationBar, which hands a title, a leading slot, actions and a
 * five-color set built from a TransparentAppBarConfig to a0_2.a, and NavigationRow, a container
 * holding previous and next arrow buttons that animate in and out with the position in a list.
 * Both open a restart group, fold per-parameter change checks into a bitmask, and skip the body
 * when every slot reports unchanged. Otherwise they resolve defaults, keep helper objects in
 * remembered composer slots and emit content. Last, they store a restart lambda with the resolved
 * arguments so the call can be replayed.
 */
package app.navigation

import app.ui.compose.a0_2
import app.ui.compose.w5_2
import app.ui.compose.x5_2
import app.ui.compose.y0_2
import android.content.Context
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.w0_2
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import appbar.AppBarActions
import b2.q_2
import com.pictime.nocibe.R
import composables.ComposableBodies
import defaults.DefaultCallbacks
import lazy.items.u_2
import j3.p0_2
import app.ui.common.t1_2
import l3.b0_2
import lambdas.SharedLambdas
import n2.p_2
import androidx.compose.ui.Modifier
import scroll.ListStateLambdas
import theme.AppColors
import titles.AppBarTitle
import u2.o_2
import w1.t0_2
import x0.c0_2
import x0.d0_2
import x0.n0_2
import x0.x_2
import y0.v1_2

/**
 * Top-level values, created once and shared by every caller, unlike the lambdas NavigationBar
 * builds on a composer with composableLambda.
 */
val toolbarContentLambda = androidx.compose.runtime.internal.composableLambdaInstance(-177_004_548, false, ComposableBodies(10))
val navRowLambda = androidx.compose.runtime.internal.composableLambdaInstance(88_313_018, false, ComposableBodies(11))

/**
 * defaultFlag bits mark parameters the caller left out: 1 modifier, 2 title, 4 subtitle, 0x10
 * onBack; state has no default bit. flags holds the caller's change state in three-bit slots from
 * bit 1 upward, and bit 0 is read on its own.
 */
fun NavigationBar(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    state: TransparentAppBarConfig,
    onBack: kotlin.Function0<Unit>,
    composer: androidx.compose.runtime.Composer,
    flags: Int,
    defaultFlag: Int,
) {
    // Every path, the skip branch included, must reach endRestartGroup below so the group stays
    // balanced.
    composer.startRestartGroup(-637008288)
    // The masks follow the Compose compiler's changed/default parameter encoding.
    val modifierDefaulted = defaultFlag and 1
    var changed: Int
    var resolvedModifier: Modifier
    // A defaulted modifier gets slot value 6. A caller slot of 0 means nothing is known, so the
    // composer compares modifier with its stored value: 4 means changed, 2 unchanged.
    if (modifierDefaulted != 0) {
        changed = flags or 6
        resolvedModifier = modifier
    } else if ((flags and 6) == 0) {
        resolvedModifier = modifier
        changed = (if (composer.changed(modifier)) 4 else 2) or flags
    } else {
        resolvedModifier = modifier
        changed = flags
    }
    val titleDefaulted = defaultFlag and 2
    var resolvedTitle: String?
    if (titleDefaulted != 0) {
        changed = changed or 0x30
        resolvedTitle = title
    } else if ((flags and 0x30) == 0) {
        resolvedTitle = title
        changed = changed or if (composer.changed(title)) 32 else 16
    } else {
        resolvedTitle = title
    }
    var resolvedSubtitle: String?
    if ((flags and 0x180) == 0) {
        val subtitleChanged: Int
        if ((defaultFlag and 4) == 0) {
            resolvedSubtitle = subtitle
            subtitleChanged = if (composer.changed(subtitle)) 256 else 128
        } else {
            resolvedSubtitle = subtitle
            subtitleChanged = 128
        }
        changed = changed or subtitleChanged
    } else {
        resolvedSubtitle = subtitle
    }
    if ((flags and 0xc00) == 0) {
        changed = changed or if (composer.changed(state)) 2048 else 1024
    }
    val onBackDefaulted = defaultFlag and 0x10
    var resolvedOnBack: kotlin.Function0<Unit>
    if (onBackDefaulted != 0) {
        changed = changed or 0x6000
        resolvedOnBack = onBack
    } else if ((flags and 0x6000) == 0) {
        resolvedOnBack = onBack
        changed = changed or if (composer.changedInstance(onBack)) 16384 else 8192
    } else {
        resolvedOnBack = onBack
    }
    // 0x2493 reads bit 0 and the low bit of the five slots, and the result equals 9362 (0x2492)
    // only when bit 0 is clear and every slot holds 2 or 6. Example: a changed title puts 32 in
    // its slot, bit 4 stays clear, and the body runs.
    if (((changed and 0x2493) != 9362 || !composer.skipping)) {
        composer.startDefaults()
        val empty: Any = androidx.compose.runtime.l_2.a
        // With bit 0 of flags set and defaults still valid, the defaults group is skipped; the
        // default expressions below do not run and the arguments keep the values they came with.
        if ((flags and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            if (modifierDefaulted != 0) {
                resolvedModifier = p_2.a
            }
            if (titleDefaulted != 0) {
                resolvedTitle = null
            }
            // A defaulted subtitle copies the resolved title, so with both defaulted it is null
            // too.
            if ((defaultFlag and 4) != 0) {
                resolvedSubtitle = resolvedTitle
            }
            if (onBackDefaulted != 0) {
                // The default onBack is a DefaultCallbacks(20) stored in this slot on first
                // composition and read back afterwards, so AppBarActions gets the same object each
                // time.
                var rememberedOnBack = composer.rememberedValue()
                if (rememberedOnBack === empty) {
                    rememberedOnBack = DefaultCallbacks(20)
                    composer.updateRememberedValue(rememberedOnBack)
                }
                @Suppress("UNCHECKED_CAST")
                resolvedOnBack = rememberedOnBack as kotlin.Function0<Unit>
            }
        }
        composer.endDefaults()
        val shadowModifier = t1_2.P(resolvedModifier, state.shadowElevation, null, 30)
        // Remembered without keys, so one SharedLambdas(26) serves this slot on every run.
        var semanticsBlock = composer.rememberedValue()
        if (semanticsBlock === empty) {
            semanticsBlock = SharedLambdas(26)
            composer.updateRememberedValue(semanticsBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val toolbarModifier = t3.m_2.b(shadowModifier, false, semanticsBlock as kotlin.Function1<t3.k, Unit>)
        val padding = state.layout.actionsInnerPadding

        val colorProvider: kotlin.Function2<androidx.compose.runtime.Composer, Int, Unit>
        // Without a custom leading icon the slot is a NavigationIconContent lambda over
        // actionsInnerPadding and state; with one, state.customLeadingIcon is used as is. Each
        // branch opens a replace group under its own key, so switching branches replaces the group
        // instead of reusing the other path's slots.
        if (!state.hasCustomLeadingIcon) {
            composer.startReplaceGroup(632662250)
            colorProvider = androidx.compose.runtime.internal.composableLambda(composer, 1654411886, true, NavigationIconContent(padding, state, 1))
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(632664330)
            composer.endReplaceGroup()
            colorProvider = state.customLeadingIcon
        }

        val appBarDefault = x5_2.a
        val bgLong = state.background
        val unspecified = o_2.i
        // When colorScheme.L is null, the five defaults are read from the scheme with y0_2.b and
        // stored back into it, so later calls on the same scheme reuse that set.
        val colorScheme = composer.consume(y0_2.a) as a2.w0_2
        var defaultColors = colorScheme.L
        if (defaultColors == null) {
            val tokenDefault = q_2.a
            val container = y0_2.b(colorScheme, 35)
            val scrolled = y0_2.b(colorScheme, q_2.c)
            val navigationIcon = y0_2.b(colorScheme, q_2.b)
            val titleTint = y0_2.b(colorScheme, q_2.a)
            val actionTint = y0_2.b(colorScheme, q_2.d)
            defaultColors = w5_2(container, scrolled, navigationIcon, titleTint, actionTint)
            colorScheme.L = defaultColors
        }
        // 16L is the unspecified color value.
        val containerColor = if (bgLong == 16L) defaultColors.a else bgLong
        // Example: a state.background of 16L gives defaultColors.a as the container color, any
        // other value is used directly. Each remaining color takes o_2.i unless it equals 16L,
        // then the matching default b to e; the last test is the same condition written inverted.
        val scrolledColor = if (unspecified != 16L) unspecified else defaultColors.b
        val navigationIconColor = if (unspecified != 16L) unspecified else defaultColors.c
        val titleColor = if (unspecified != 16L) unspecified else defaultColors.d
        val actionIconColor = if (unspecified == 16L) defaultColors.e else unspecified
        val colors = w5_2(containerColor, scrolledColor, navigationIconColor, titleColor, actionIconColor)
        // The title and actions lambdas are rebuilt under fixed keys on each full run, capturing
        // the current resolved title, subtitle, state and onBack.
        a0_2.a(
            androidx.compose.runtime.internal.composableLambda(composer, -716964901, true, AppBarTitle(resolvedTitle, 12, state, resolvedSubtitle)),
            toolbarModifier,
            colorProvider,
            androidx.compose.runtime.internal.composableLambda(composer, 249575504, true, AppBarActions(state, resolvedOnBack, 6)),
            0.0f,
            null,
            colors,
            composer,
            3078,
        )
    } else {
        // On a skip nothing is emitted and the resolved values equal the arguments, which the
        // restart lambda then reuses.
        composer.skipToGroupEnd()
    }
    // When a scope comes back, NavigationBarRestart goes into scope.d with the resolved arguments
    // plus the original flags and defaultFlag, so a replay repeats the same default handling.
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.d = NavigationBarRestart(
            resolvedModifier,
            resolvedTitle,
            resolvedSubtitle,
            state,
            resolvedOnBack,
            flags,
            defaultFlag,
        )
    }
}

/**
 * index is the current position among count entries; onNavigate goes to both arrow buttons, and
 * label names the entry in spoken descriptions. defaultFlag bit 0x40 marks showCloseIcon as
 * defaulted. The buttons draw with AppColors.navigationBackground and navigationContent.
 */
fun NavigationRow(
    index: Int,
    count: Int,
    onNavigate: kotlin.Function1<Int, Unit>,
    modifier: Modifier,
    background: Long,
    contentColor: Long,
    showCloseIcon: Boolean,
    lazyListState: u_2,
    label: String?,
    composer: androidx.compose.runtime.Composer,
    flags: Int,
    defaultFlag: Int,
) {
    var labelText = label
    var resolvedShowCloseIcon = showCloseIcon

    composer.startRestartGroup(741619084)
    var changed = if ((flags and 6) == 0) {
        (if (composer.changed(index)) 4 else 2) or flags
    } else {
        flags
    }
    if ((flags and 0x30) == 0) {
        changed = changed or if (composer.changed(count)) 32 else 16
    }
    if ((flags and 0x180) == 0) {
        changed = changed or if (composer.changedInstance(onNavigate)) 256 else 128
    }
    if ((flags and 0xc00) == 0) {
        changed = changed or if (composer.changed(modifier)) 2048 else 1024
    }
    // 0x36000 writes 6 into the slots for background (bits 13 to 14) and contentColor (bits 16 to
    // 17), so those two never stop a skip.
    var dirty = 0x36000 or changed
    val showCloseIconDefaulted = defaultFlag and 0x40
    // A defaulted showCloseIcon adds 0x180000, the same 6 in its own slot; its value true is set
    // inside the body.
    if (showCloseIconDefaulted != 0) {
        dirty = 0x1b6000 or changed
    } else if ((0x180000 and flags) == 0) {
        dirty = dirty or if (composer.changed(showCloseIcon)) 1048576 else 524288
    }
    if ((0xc00000 and flags) == 0) {
        dirty = dirty or if (composer.changed(lazyListState)) 8388608 else 4194304
    }
    if ((0x6000000 and flags) == 0) {
        dirty = dirty or if (composer.changed(label)) 67108864 else 33554432
    }
    val resolvedBackground: Long
    val resolvedContentColor: Long
    // 0x2492493 reads bit 0 and the low bit of all nine slots; it equals 38347922 (0x2492492) only
    // when bit 0 is clear and every slot holds 2 or 6, and only then, with a skipping composer, is
    // the body skipped.
    if (((0x2492493 and dirty) != 38347922 || !composer.skipping)) {
        val defaultBackground = AppColors.navigationBackground
        val defaultContentColor = AppColors.navigationContent
        if (showCloseIconDefaulted != 0) {
            resolvedShowCloseIcon = true
        }
        var rememberedScrollable = composer.rememberedValue()
        val empty: Any = androidx.compose.runtime.l_2.a
        if (rememberedScrollable === empty) {
            // The State built around ListStateLambdas over lazyListState is remembered once; its
            // Boolean value gates both arrows, the effect keys and the visibility fallback.
            rememberedScrollable = androidx.compose.runtime.b_2.r(ListStateLambdas(lazyListState, 14))
            composer.updateRememberedValue(rememberedScrollable)
        }
        val isScrollable = rememberedScrollable as State<*>

        // Example: count 5, index 0 and a true State give hasPrevious false and hasNext true;
        // index 4 gives the reverse. count 1 yields neither arrow, and a false State clears both
        // for any index.
        val hasPrevious = index > 0 && (isScrollable.value as Boolean)
        val hasNext = index < count - 1 && (isScrollable.value as Boolean)

        val accessibilityEnabled = mz.d_2.w(composer)
        // Two s2.q_2 instances are remembered once each; the same objects go to
        // AccessibilityFocusEffect and to the matching arrow button.
        var rememberedNextFocus = composer.rememberedValue()
        if (rememberedNextFocus === empty) {
            rememberedNextFocus = s2.q_2()
            composer.updateRememberedValue(rememberedNextFocus)
        }
        val nextFocusRequester = rememberedNextFocus as s2.q_2
        var rememberedPreviousFocus = composer.rememberedValue()
        if (rememberedPreviousFocus === empty) {
            rememberedPreviousFocus = s2.q_2()
            composer.updateRememberedValue(rememberedPreviousFocus)
        }
        val previousFocusRequester = rememberedPreviousFocus as s2.q_2
        // Read with the Context from the Android composition locals; its Boolean value later keeps
        // arrows shown at the list ends.
        val touchExplorationState = b4.b_2.b(
            composer.consume(AndroidCompositionLocals_androidKt.b) as Context,
            composer,
        )

        // These four values go with the focus effect to b_2.i; the fourth is the State's current
        // Boolean, read on every run.
        val effectKeys = arrayOfNulls<Any>(4)
        effectKeys[0] = accessibilityEnabled
        effectKeys[1] = hasNext
        effectKeys[2] = hasPrevious
        effectKeys[3] = isScrollable.value as Boolean
        // The effect object is rebuilt when touchExplorationState, accessibilityEnabled, hasNext
        // or hasPrevious report a change, or when showCloseIcon's slot, masked by 0x380000, holds
        // 1048576, its changed value. It captures resolvedShowCloseIcon, so that rebuild carries a
        // new value in.
        val effectInvalid = composer.changed(touchExplorationState) or composer.changed(accessibilityEnabled) or
            ((dirty and 0x380000) == 1048576) or composer.changed(hasNext) or composer.changed(hasPrevious)
        var focusEffect = composer.rememberedValue()
        if (effectInvalid || focusEffect === empty) {
            focusEffect = AccessibilityFocusEffect(
                accessibilityEnabled,
                resolvedShowCloseIcon,
                hasNext,
                hasPrevious,
                nextFocusRequester,
                previousFocusRequester,
                touchExplorationState,
                null,
            )
            composer.updateRememberedValue(focusEffect)
        }
        @Suppress("UNCHECKED_CAST")
        androidx.compose.runtime.b_2.i(effectKeys, focusEffect as kotlin.Function2<Any?, Any?, Any?>, composer)

        val rowModifier = g1_2.c(modifier, 1.0f)
        val measurePolicy: p0_2 = n_2.d(n2.c_2.a, false)
        val compoundHash = androidx.compose.runtime.b_2.s(composer).hashCode()
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier = n2.a_2.c(composer, rowModifier)
        val constructor: b0_2 = l3.i_2.b
        // The node is set up in a fixed order: start, create or reuse, measure policy, composition
        // locals, compound hash, materialized modifier. endNode comes after both arrows, so both
        // animated buttons are emitted inside it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.b_2.z(composer, measurePolicy, l3.i_2.f)
        androidx.compose.runtime.b_2.z(composer, localMap, l3.i_2.e)
        val setCompoundHash: l3.h_2 = l3.i_2.i
        // The hash is written only for a new node or when the stored value differs.
        if (composer.inserting || composer.rememberedValue() != compoundHash) {
            q9.a_2.s(compoundHash, composer, compoundHash, setCompoundHash)
        }
        androidx.compose.runtime.b_2.z(composer, materializedModifier, l3.i_2.c)

        val previousDescription: String
        // With a previous entry the description asks to select the previous element, otherwise it
        // says the first element was reached; in both, a null label is replaced by the generic
        // navigation-element string before mz.l_2.U formats it.
        if (hasPrevious) {
            composer.startReplaceGroup(-296327134)
            val elementName: String?
            if (label == null) {
                elementName = q9.a_2.n(
                    composer,
                    -296323889,
                    R.string.a11y_navigation_element_screenreader,
                    composer,
                    false,
                )
            } else {
                // An empty replace group sits in the label branch so each side of the if holds its
                // own group.
                composer.startReplaceGroup(-296324292)
                composer.endReplaceGroup()
                elementName = label
            }
            previousDescription = mz.l_2.U(
                R.string.a11y_select_previous_element_screenreader,
                arrayOf<Any?>(elementName),
                composer,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-296321312)
            val elementName: String?
            if (label == null) {
                elementName = q9.a_2.n(
                    composer,
                    -296318129,
                    R.string.a11y_navigation_element_screenreader,
                    composer,
                    false,
                )
            } else {
                composer.startReplaceGroup(-296318532)
                composer.endReplaceGroup()
                elementName = label
            }
            previousDescription = mz.l_2.U(
                R.string.a11y_first_element_reached_screenreader,
                arrayOf<Any?>(elementName),
                composer,
            )
            composer.endReplaceGroup()
        }

        val startAlignment: n2.j = n2.c_2.g
        val boxScope = androidx.compose.foundation.layout.s_2.b
        val modifierCompanion = p_2.a
        val previousModifier = boxScope.e(modifierCompanion, startAlignment)
        // Example: index 0 with touchExplorationState true and the State true gives
        // previousVisible true while hasPrevious is false, so the arrow stays shown with the
        // first-element-reached description.
        val previousVisible = hasPrevious ||
            (touchExplorationState.value as Boolean) && (isScrollable.value as Boolean)
        // Enter and exit are built alike: a spec from y0.d_2.q, an offset lambda remembered once
        // from SharedLambdas, and t0_2 called with 1 for entering and 3 for exiting.
        val previousEnterSpec: v1_2 = y0.d_2.q(300, 0, null, 6)
        var previousEnterOffset = composer.rememberedValue()
        if (previousEnterOffset === empty) {
            previousEnterOffset = SharedLambdas(27)
            composer.updateRememberedValue(previousEnterOffset)
        }
        @Suppress("UNCHECKED_CAST")
        val previousEnterOffsetLambda = previousEnterOffset as kotlin.Function1<Int, Int>
        val slideDefault: y0.w1_2 = x_2.a
        val previousEnterSlide = t0_2(1, previousEnterOffsetLambda)
        val previousEnter = c0_2(
            x0.p0_2(null, n0_2(previousEnterSlide, previousEnterSpec), null, null, null, 61)
        ).a(x_2.c(null, 3))
        val previousExitSpec: v1_2 = y0.d_2.q(300, 0, null, 6)
        var previousExitOffset = composer.rememberedValue()
        if (previousExitOffset === empty) {
            previousExitOffset = SharedLambdas(28)
            composer.updateRememberedValue(previousExitOffset)
        }
        @Suppress("UNCHECKED_CAST")
        val previousExitOffsetLambda = previousExitOffset as kotlin.Function1<Int, Int>
        val previousExitSlide = t0_2(3, previousExitOffsetLambda)
        // The button lambda is wrapped by j2.h_2.e under a fixed key and gets
        // previousFocusRequester, the AppColors defaults, index, onNavigate and
        // previousDescription.
        androidx.compose.animation.b_2.c(
            previousVisible,
            previousModifier,
            previousEnter,
            d0_2(
                x0.p0_2(null, n0_2(previousExitSlide, previousExitSpec), null, null, null, 61)
            ).a(x_2.d(null, 3)),
            null,
            j2.h_2.e(
                -989043222,
                AnimatedBackButton(
                    previousFocusRequester,
                    defaultBackground,
                    index,
                    onNavigate,
                    previousDescription,
                    defaultContentColor,
                ),
                composer,
            ),
            composer,
            196608,
            16,
        )

        val nextDescription: String
        if (hasNext) {
            composer.startReplaceGroup(-594423936)
            // Unlike the previous side, the fallback string is written back into labelText; label
            // itself never changes, so the restart lambda still receives the caller's value.
            if (label == null) {
                labelText = q9.a_2.n(
                    composer,
                    -296265841,
                    R.string.a11y_navigation_element_screenreader,
                    composer,
                    false,
                )
            } else {
                composer.startReplaceGroup(-296266244)
                composer.endReplaceGroup()
            }
            nextDescription = mz.l_2.U(
                R.string.a11y_select_next_element_screenreader,
                arrayOf<Any?>(labelText),
                composer,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-594211617)
            if (label == null) {
                labelText = q9.a_2.n(
                    composer,
                    -296258961,
                    R.string.a11y_navigation_element_screenreader,
                    composer,
                    false,
                )
            } else {
                composer.startReplaceGroup(-296259364)
                composer.endReplaceGroup()
            }
            nextDescription = mz.l_2.U(
                R.string.a11y_last_element_reached_screenreader,
                arrayOf<Any?>(labelText),
                composer,
            )
            composer.endReplaceGroup()
        }

        val nextModifier = boxScope.e(modifierCompanion, n2.c_2.i)
        // Same rule as the previous arrow: at the last index the arrow stays shown when
        // touchExplorationState is true and the list can scroll.
        val nextVisible = hasNext ||
            (touchExplorationState.value as Boolean) && (isScrollable.value as Boolean)
        val nextEnterSpec: v1_2 = y0.d_2.q(300, 0, null, 6)
        var nextEnterOffset = composer.rememberedValue()
        if (nextEnterOffset === empty) {
            nextEnterOffset = SharedLambdas(29)
            composer.updateRememberedValue(nextEnterOffset)
        }
        @Suppress("UNCHECKED_CAST")
        val nextEnterOffsetLambda = nextEnterOffset as kotlin.Function1<Int, Int>
        val nextEnterSlide = t0_2(1, nextEnterOffsetLambda)
        val nextEnter = c0_2(
            x0.p0_2(null, n0_2(nextEnterSlide, nextEnterSpec), null, null, null, 61)
        ).a(x_2.c(null, 3))
        val nextExitSpec: v1_2 = y0.d_2.q(300, 0, null, 6)
        var nextExitOffset = composer.rememberedValue()
        if (nextExitOffset === empty) {
            nextExitOffset = SharedLambdas(29)
            composer.updateRememberedValue(nextExitOffset)
        }
        @Suppress("UNCHECKED_CAST")
        val nextExitOffsetLambda = nextExitOffset as kotlin.Function1<Int, Int>
        val nextExitSlide = t0_2(3, nextExitOffsetLambda)
        // AnimatedForwardButton gets count besides the values the back button receives.
        androidx.compose.animation.b_2.c(
            nextVisible,
            nextModifier,
            nextEnter,
            d0_2(
                x0.p0_2(null, n0_2(nextExitSlide, nextExitSpec), null, null, null, 61)
            ).a(x_2.d(null, 3)),
            null,
            j2.h_2.e(
                736951969,
                AnimatedForwardButton(
                    nextFocusRequester,
                    defaultBackground,
                    index,
                    count,
                    onNavigate,
                    nextDescription,
                    defaultContentColor,
                ),
                composer,
            ),
            composer,
            196608,
            16,
        )
        composer.endNode()
        // After a full run the restart lambda gets the AppColors values; after a skip, the
        // background and contentColor arguments pass through as given.
        resolvedBackground = defaultBackground
        resolvedContentColor = defaultContentColor
    } else {
        composer.skipToGroupEnd()
        resolvedBackground = background
        resolvedContentColor = contentColor
    }
    // NavigationRowRestart keeps the original label, flags and defaultFlag, so a replay resolves
    // the label fallback and defaults again.
    val scope: ScopeUpdateScope? = composer.endRestartGroup()
    if (scope != null) {
        scope.d = NavigationRowRestart(
            index,
            count,
            onNavigate,
            modifier,
            resolvedBackground,
            resolvedContentColor,
            resolvedShowCloseIcon,
            lazyListState,
            label,
            flags,
            defaultFlag,
        )
    }
}
