/*
 * Renders one of three screens from the four-argument invoke. The screen is chosen by the name set
 * in whichever constructor built the object: 0 for the inbox message detail, 1 for the app store
 * and 2 for the SylaRex screen. Each constructor stores its arguments in the untyped context, ref
 * and limit fields, and invoke casts them back to that constructor's parameter types, so each
 * constructor must stay paired with its branch. Branches 0 and 1 build their callbacks from those
 * fields, keep them through the composer's L and i0 calls, and pass them with the composer to the
 * screen function.
 */
package app.event

import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.x2_2
import app.callbacks.StateCallback
import app.camera.SylaRexViewModel
import app.dispatch.CaseDispatchFunction
import app.dispatch.DispatchCallback
import app.effects.ScreenEffectLambda
import app.inbox.ui2.InboxScreenKt
import app.inbox3.InboxMessageDetailState
import app.navigation.NavigationCallback
import app.sylarex.actions.SylaRexActions
import app.zenmetor.SylaRexScreens
import app.store.AppStoreScreens
import app.store.navigation.AppStoreNavigation
import app.ui.UiDefaults
import inbox.InboxViewModel
import skip2.ActionCallback
import skip2.ComposableContent
import skip2.EffectBlock
import skip2.ValueCallback2
import w8.i0_2

class ComposableSection : ComposableContent {
    /**
     * Branch selector for invoke. Only the constructors set it, so it is always 0, 1 or 2, and
     * every value other than 0 or 1 reaches the SylaRex branch.
     */
    val name: Int
    val context: Any
    val ref: Any
    val delegate: i0_2
    /**
     * Holds an x0_2, a b1_2 or a SylaRexActions, depending on the constructor used; invoke casts
     * it to the type its branch expects, and any other pairing throws ClassCastException.
     */
    val limit: Any

    constructor(context: x2_2, ref: InboxViewModel, delegate: i0_2, limit: x0_2) {
        name = 0
        this.context = context
        this.ref = ref
        this.delegate = delegate
        this.limit = limit
    }

    /**
     * Sets name 2 and takes ref last. The ValueCallback2 and the SylaRexActions land in ref and
     * limit for the else branch of invoke.
     */
    constructor(context: SylaRexViewModel, delegate: i0_2, limit: SylaRexActions, ref: ValueCallback2) {
        name = 2
        this.delegate = delegate
        this.context = context
        this.ref = ref
        this.limit = limit
    }

    /**
     * Sets name 1. The b1_2 kept in limit is passed by branch 1 into both the dispatch callback
     * and the escape callback.
     */
    constructor(context: AppStoreNavigation, delegate: i0_2, ref: ActionCallback, limit: b1_2) {
        name = 1
        this.context = context
        this.delegate = delegate
        this.ref = ref
        this.limit = limit
    }

    /**
     * Only p2 is read, as the composer, and p0, p1 and p3 are ignored. Unit is returned whichever
     * branch runs.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (name) {
            0 -> {
                val state = context as x2_2
                val implementation = ref as InboxViewModel
                val viewModel = limit as x0_2
                val composer = p2 as s_2
                // Uses the non-short-circuit or, so the f check and both h checks all run on every
                // call, even when an earlier one returns true; with || the later checks would be
                // skipped. The effect is rebuilt when any check is true or L() returns l_2.a;
                // otherwise the object L() returned is reused.
                val effectChanged = composer.f(state) or composer.h(implementation) or composer.h(delegate)
                var effect = composer.L()
                if (effectChanged || effect === l_2.a) {
                    effect = ScreenEffectLambda(implementation, state, delegate, null, 5)
                    composer.i0(effect)
                }
                // The effect is passed to b_2.f with Unit before state.value is read, so a value
                // that is not an InboxMessageDetailState throws only after that call.
                b_2.f(composer, Unit, effect as EffectBlock)
                val value = state.value as InboxMessageDetailState
                val openChanged = composer.h(implementation) or composer.h(delegate)
                var onOpen = composer.L()
                if (openChanged || onOpen === l_2.a) {
                    // onOpen is rebuilt when the h check on either implementation or delegate
                    // returns true, since CaseDispatchFunction case 25 captures both.
                    onOpen = CaseDispatchFunction(implementation, 25, delegate)
                    composer.i0(onOpen)
                }
                val markChanged = composer.h(implementation)
                var markMessageUiEventHandler = composer.L()
                if (markChanged || markMessageUiEventHandler === l_2.a) {
                    // InboxActionHandler id 0 marks the message found by id with mode 0. Id 1,
                    // built for onDismiss, goes through the same lookup with mode 2.
                    markMessageUiEventHandler = InboxActionHandler(implementation, 0)
                    composer.i0(markMessageUiEventHandler)
                }
                val refreshChanged = composer.h(implementation)
                var onRefresh = composer.L()
                if (refreshChanged || onRefresh === l_2.a) {
                    onRefresh = InboxCallback(implementation, 0)
                    composer.i0(onRefresh)
                }
                val dismissChanged = composer.h(implementation)
                var onDismiss = composer.L()
                if (dismissChanged || onDismiss === l_2.a) {
                    onDismiss = InboxActionHandler(implementation, 1)
                    composer.i0(onDismiss)
                }
                InboxScreenKt.inboxScreen(
                    value,
                    viewModel,
                    onOpen as ValueCallback2,
                    markMessageUiEventHandler as ValueCallback2,
                    onRefresh as ActionCallback,
                    onDismiss as ValueCallback2,
                    composer,
                    0
                )
            }
            1 -> {
                val state = context as AppStoreNavigation
                val escapeKotlinLambda = ref as ActionCallback
                val viewModel = limit as b1_2
                val composer = p2 as s_2
                val navigationChanged = composer.h(state)
                var appStoreNavigationEvent = composer.L()
                if (navigationChanged || appStoreNavigationEvent === l_2.a) {
                    // DispatchCallback case 21 captures both the navigation in context and the
                    // b1_2 in limit.
                    appStoreNavigationEvent = DispatchCallback(state, 21, viewModel)
                    composer.i0(appStoreNavigationEvent)
                }
                val backChanged = composer.h(delegate)
                var onBack = composer.L()
                if (backChanged || onBack === l_2.a) {
                    onBack = NavigationCallback(delegate, 9)
                    composer.i0(onBack)
                }
                val escapeChanged = composer.f(escapeKotlinLambda)
                var onEscape = composer.L()
                if (escapeChanged || onEscape === l_2.a) {
                    // onEscape wraps the ActionCallback from ref together with the b1_2 under
                    // StateCallback case 2. Its check uses f rather than h.
                    onEscape = StateCallback(escapeKotlinLambda, viewModel, 2)
                    composer.i0(onEscape)
                }
                // UiDefaults.DEFAULT comes first and 6 last. The three callbacks follow in the
                // order navigation event, back, escape.
                AppStoreScreens.storeScreen(
                    UiDefaults.DEFAULT,
                    appStoreNavigationEvent as ActionCallback,
                    onBack as ActionCallback,
                    onEscape as ActionCallback,
                    composer,
                    6
                )
            }
            else -> {
                // This branch stores and checks nothing. It passes viewModel.onClose as read on
                // each call straight to sylaRexScreen.
                val value = context as SylaRexViewModel
                val stateEvent = ref as ValueCallback2
                val viewModel = limit as SylaRexActions
                SylaRexScreens.sylaRexScreen(delegate, value, stateEvent, viewModel.onClose, p2 as s_2, 0)
            }
        }
        return Unit
    }
}
