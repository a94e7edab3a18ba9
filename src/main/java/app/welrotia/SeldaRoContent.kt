/*
 * Supplies the composable bodies of the beauty mirror screen as one two-argument function class.
 * invoke casts its arguments to the composer and an Int of change bits, then branches on kind.
 * Kind 0 builds the toolbar, kind 3 the onboarding box, kind 5 the intensity effect with its
 * content, and the default branch the loading flow with mirror state. Kinds 1, 2 and 4 render or
 * wrap activity content. Callbacks are SeldaRoActions, SeldaRoInputCallback, ActivityStateAction
 * and IntensityEffect objects bound to the same activity, each passed to composer.i0 after
 * composer.L() returns `empty` or, for some, composer.h(activity) returns true.
 */
package app.welrotia

import androidx.compose.foundation.layout.g1_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.s_2
import app.common.ActivityStateAction
import app.common.ActivityStateContent
import app.effects.IntensityEffect
import app.focus.FocusChangeHandler
import onboarding.OnboardingScreen
import app.mirrorui.rememberMirrorState
import app.toolbar.AppToolbar
import app.toolbar.ToolbarConfig
import app.toolbar.ToolbarState
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.pictime.nocibe.R
import app.ui.common.t1_2
import s2.q_2

/**
 * Composable bodies of the beauty mirror screen; [kind] selects which one runs.
 */
class SeldaRoContent(
    val activity: SeldaRoActivity,
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : (Any?, Any?) -> Any? {

    // Recompose-scope form: always re-renders the activity content.
    constructor(
        activity: SeldaRoActivity,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) : this(activity, 2, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // `empty` is compared by identity with the value of composer.L() in every branch below
        // before a new object is built and handed to composer.i0.
        val empty = androidx.compose.runtime.l_2.a
        val composer = p1 as s_2
        val changed = p2 as Int
        when (kind) {
            // Every branch except kind 2 passes changed and 1 to composer.O, along with whether
            // changed and 3 differs from 2, and calls composer.R when O returns false. Example:
            // changed = 2 gives 0 and false, and changed = 3 gives 1 and true.
            0 -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                // Header, subtitle, action visibility, actions and toolbar state are each passed
                // through t1_2.t from the view model's flows, and each .value is cast to the type
                // the toolbar config takes.
                val headerText = t1_2.t(activity.viewModel.headerText, composer).value as String
                val subtitle = t1_2.t(activity.viewModel.subtitle, composer).value as String
                val toolbarColor = ma.e_2.E(R.color.beauty_mirror_toolbar_color, composer)
                val contentColor = u2.o_2.e
                val elevation = 4f
                val isActionVisible = t1_2.t(activity.viewModel.toolbarActionVisible, composer).value as Boolean
                // This cast matches the flow's declared type Function2<Any?, Any?, Any?> in
                // SeldaRoViewModel.
                val actions = t1_2.t(activity.viewModel.toolbarActions, composer).value as (Any?, Any?) -> Any?
                val accentColor = be.a_2.o
                val actionsPadding = androidx.compose.foundation.layout.b_2.d(0f, 0f, 16f, 0f, 11)
                val toolbarState = t1_2.t(activity.viewModel.toolbarState, composer).value as ToolbarState
                val activityChanged = composer.h(activity)
                var onBack = composer.L()
                // The back callback (SeldaRoActions kind 2) is rebuilt when activityChanged
                // is true or the value read is `empty`. Otherwise the value from composer.L() is
                // passed on as is.
                if (activityChanged || onBack === empty) {
                    onBack = SeldaRoActions(activity, 2)
                    composer.i0(onBack)
                }
                // The three strings are passed as given, and elevation 4 with isElevated true is
                // fixed. The back callback is cast to a no-argument function, which SeldaRoActions
                // implements.
                val config = ToolbarConfig(
                    toolbarColor,
                    true,
                    contentColor,
                    "beauty_mirror_screen_title",
                    "beauty_mirror_screen_close_icon",
                    "beauty_mirror_screen_back_button",
                    elevation = elevation,
                    isElevated = true,
                    accentColor = accentColor,
                    onBackClick = onBack as () -> Any?,
                    isActionVisible = isActionVisible,
                    actions = actions,
                    actionsPadding = actionsPadding,
                    state = toolbarState,
                )
                // The close callback follows the same pattern with its own composer.h and
                // composer.L calls, but builds kind 3 (finish) instead of kind 2.
                val activityChangedAgain = composer.h(activity)
                var onClose = composer.L()
                if (activityChangedAgain || onClose === empty) {
                    onClose = SeldaRoActions(activity, 3)
                    composer.i0(onClose)
                }
                AppToolbar(n2.p_2.a, headerText, subtitle, config, onClose as () -> Any?, composer, 6, 0)
            } else {
                composer.R()
            }

            // Kind 1 renders Content with 0 after the change check. Kind 2 skips the check and
            // passes androidx.compose.runtime.b_2.C(1); the secondary constructor always builds
            // kind 2.
            1 -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                activity.Content(0, composer)
            } else {
                composer.R()
            }

            2 -> activity.Content(androidx.compose.runtime.b_2.C(1), composer)

            // The focus requester and its FocusChangeHandler are built only when composer.L()
            // returns `empty`, so a change of activity does not rebuild them, unlike the three
            // callbacks further down.
            3 -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                var focusRequester = composer.L()
                if (focusRequester === empty) {
                    focusRequester = q_2()
                    composer.i0(focusRequester)
                }
                val requester = focusRequester as q_2
                val modifier = n2.p_2.a
                val fillModifier = g1_2.b(modifier, 1.0f)
                var focusHandler = composer.L()
                if (focusHandler === empty) {
                    // The handler gets the same requester that is later attached to the onboarding
                    // modifier; 20 is passed as given.
                    focusHandler = FocusChangeHandler(requester, 20)
                    composer.i0(focusHandler)
                }
                val boxModifier = androidx.compose.foundation.a_2.h(
                    androidx.compose.ui.focus.a_2.a(fillModifier, focusHandler as (Any?) -> Any?),
                )
                val measurePolicy = androidx.compose.foundation.layout.n_2.d(n2.c_2.a, false)
                val hash = composer.T.hashCode()
                val localMap = composer.l()
                val materializedModifier = n2.a_2.c(composer, boxModifier)
                val nodeFactory = l3.i_2.b
                // Between composer.b0() and composer.q(true) the calls run in a fixed order:
                // composer.k or composer.l0 depending on composer.S, then the measure policy,
                // local map and materialized modifier through b_2.z. OnboardingScreen is called
                // before q(true).
                composer.b0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.l0()
                }
                androidx.compose.runtime.b_2.z(composer, measurePolicy, l3.i_2.f)
                androidx.compose.runtime.b_2.z(composer, localMap, l3.i_2.e)
                val setCompositeKeyHash = l3.i_2.i
                // q9.a_2.s is skipped only when composer.S is false and the value of composer.L()
                // equals the hash from composer.T.hashCode().
                if (composer.S || composer.L() != hash) {
                    q9.a_2.s(hash, composer, hash, setCompositeKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, materializedModifier, l3.i_2.c)
                // Both are plain properties read each time this branch runs. SeldaRoActions kind 0
                // sets isMirrorStarted, and shouldShowOnboarding comes from the preference read
                // when the view model is built.
                val isMirrorStarted = activity.viewModel.isMirrorStarted
                val shouldShowOnboarding = activity.viewModel.shouldShowOnboarding
                // The requester modifier is built on the bare base modifier, not on the fill or
                // box modifier above.
                val requesterModifier = androidx.compose.ui.focus.a_2.b(modifier, requester)
                val startChanged = composer.h(activity)
                var onStart = composer.L()
                if (startChanged || onStart === empty) {
                    onStart = SeldaRoActions(activity, 0)
                    composer.i0(onStart)
                }
                val closeChanged = composer.h(activity)
                var onClose = composer.L()
                if (closeChanged || onClose === empty) {
                    onClose = SeldaRoActions(activity, 1)
                    composer.i0(onClose)
                }
                // Together with SeldaRoActions kind 0 (start mirror) and kind 1 (finish),
                // this input callback is built per activity in the same way as the toolbar
                // callbacks.
                val inputChanged = composer.h(activity)
                var onInput = composer.L()
                if (inputChanged || onInput === empty) {
                    onInput = SeldaRoInputCallback(activity, 1)
                    composer.i0(onInput)
                }
                OnboardingScreen(
                    requesterModifier,
                    onStart as () -> Any?,
                    onClose as () -> Any?,
                    shouldShowOnboarding,
                    onInput as (Any?) -> Any?,
                    isMirrorStarted,
                    composer,
                    0,
                )
                composer.q(true)
            } else {
                composer.R()
            }

            // Kind 4 does not call kind 0 directly. It hands a new SeldaRoContent of kind 0 (the
            // toolbar body) to j2.h_2.e and passes the result to a2.r1_2.a as its fourth argument.
            4 -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                a2.r1_2.a(
                    null,
                    null,
                    null,
                    j2.h_2.e(2092928804, SeldaRoContent(activity, 0, 0), composer),
                    composer,
                    3072,
                    7,
                )
            } else {
                composer.R()
            }

            5 -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The state object itself is passed on, not only its value: composer.f checks it,
                // and IntensityEffect and ActivityStateContent receive it.
                val intensityState = t1_2.t(activity.viewModel.intensityState, composer)
                val intensity = (intensityState.value as IntensityState).intensity
                // Uses or, not ||, so composer.f and composer.h both run every time, whatever the
                // first one returns.
                val effectChanged = composer.f(intensityState) or composer.h(activity)
                var effect = composer.L()
                if (effectChanged || effect === empty) {
                    effect = IntensityEffect(activity, intensityState, null, 3)
                    composer.i0(effect)
                }
                // The float read from the state goes to b_2.f with the effect; a step by
                // SeldaRoActions kind 4 or 5 changes this value.
                androidx.compose.runtime.b_2.f(composer, intensity, effect as (Any?, Any?) -> Any?)
                a2.r1_2.a(
                    null,
                    null,
                    null,
                    j2.h_2.e(1145775579, ActivityStateContent(activity, 27, intensityState), composer),
                    composer,
                    3072,
                    7,
                )
            } else {
                composer.R()
            }

            else -> if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The flag is created with b_2.v(true) only when composer.L() returns `empty`, so
                // it starts true once; ActivityStateAction gets this same object.
                var initialLoading = composer.L()
                if (initialLoading === empty) {
                    initialLoading = androidx.compose.runtime.b_2.v(true)
                    composer.i0(initialLoading)
                }
                val isInitialLoading = initialLoading as b1_2
                val mirrorState = rememberMirrorState(composer)
                // The value is cast to Boolean and passed to wd.a_2.g together with the mirror
                // state and the action.
                val loading = isInitialLoading.value as Boolean
                val activityChanged = composer.h(activity)
                var onAction = composer.L()
                if (activityChanged || onAction === empty) {
                    onAction = ActivityStateAction(activity, 29, isInitialLoading)
                    composer.i0(onAction)
                }
                wd.a_2.g(mirrorState, loading, onAction as () -> Any?, composer, 8)
            } else {
                composer.R()
            }
        }
        // Every branch ends here and returns Unit, including kind 2, which has no change check.
        return Unit
    }
}
