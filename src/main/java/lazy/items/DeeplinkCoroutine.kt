/*
 * Holds two suspend extension helpers that share no state: one passes a list state, target
 * position and the list's layout metrics to n0_2.a, the other polls a deeplinking plugin for a
 * "transition" listener and forwards the deeplink's route, type, referrer and detail to it.
 */
package lazy.items

import androidx.compose.foundation.lazy.layout.n0_2
import app.ui.DispatcherHolder
import app.ui.PluginScope
import app.settings.DebugLog
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.getcapacitor.JSObject
import jy.a0_2

suspend fun PluginScope.retryDispatch(listState: ListState, position: Int) {
    val observable = DispatcherHolder(this, 1, listState)
    val padding = (listState.layoutInfo.getValue() as ListLayoutInfo).metrics
    n0_2.a(observable, position, 100, padding)
}

// Waits up to 20 x 100 ms for a "transition" listener before forwarding the deeplink.
suspend fun DeeplinkingPlugin.awaitTransitionListener(deeplink: Deeplink) {
    var retries = 0
    while (!hasListeners("transition") && retries < 20) {
        a0_2.k(100L)
        retries++
    }
    // Checked again because the loop also stops once retries reaches 20; if no listener is
    // registered by then, the deeplink is dropped with no notification.
    if (hasListeners("transition")) {
        DebugLog.debug("DEEPLINK", "transition listener found -> notifyListener")
        val payload = JSObject()
            .put("route", deeplink.url)
            .put("type", deeplink.type.value)
            .put("referrer", deeplink.referrer)
            .put("detail", deeplink.detail)
        notifyListeners("transition", payload)
    }
}
