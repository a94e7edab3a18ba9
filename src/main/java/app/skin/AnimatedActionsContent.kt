/*
 * Renders an action area inside an AnimatedVisibility scope. It shows ActionsHeader, then passes
 * ResultActions.content two cached callbacks and the enabled flag. Each callback is reused from L
 * and is rebuilt only when f returns true for its source or L yields l_2.a.
 */
package app.skin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.s_2
import header.ActionsHeader
import header.Headers
import result.ResultActions

class AnimatedActionsContent(
    @JvmField val actionCallback: Function0<*>,
    @JvmField val valueCallback: Function1<*, *>,
    @JvmField val enabled: Boolean
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        o as AnimatedVisibilityScope
        val composer = o1 as s_2
        o2 as Int
        Headers.header(null, ActionsHeader, composer, 48, 1)
        val action = actionCallback
        val actionChanged = composer.f(action)
        var onAction = composer.L()
        val empty = androidx.compose.runtime.l_2.a
        if (actionChanged || onAction === empty) {
            onAction = CallbackLambda(3, action)
            composer.i0(onAction)
        }
        val callback = this.valueCallback
        val callbackChanged = composer.f(callback)
        var onValue = composer.L()
        if (callbackChanged || onValue === empty) {
            onValue = CallbackAdapterLambda(0, callback)
            composer.i0(onValue)
        }
        // valueCallback is a Function1, but the cached wrapper is cast to Function0 here, so the
        // object stored for it must implement Function0.
        ResultActions.content(onAction as Function0<*>, onValue as Function0<*>, this.enabled, composer, 0)
    }
}
