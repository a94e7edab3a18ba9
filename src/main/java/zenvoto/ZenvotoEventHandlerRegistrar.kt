/*
 * Registers one deeplink listener as the push SDK's event handler. It first calls getInstance on
 * the registry. It then picks the component's zenvotoDefault or zenvotoAlternate, depending on
 * whether MOBILE_ENGAGE is enabled, and sets the same listener on it and as the notification event
 * handler.
 */
package zenvoto

import app.ixtetor.InstanceRegistry
import com.google.common.util.concurrent.a_2
import com.google.common.util.concurrent.b_2
import pushcore.PushSdkComponent as AppComponent
import deeplink.ActionDispatcher
import endpoint.Endpoint
import featureflags.FeatureFlags

class ZenvotoEventHandlerRegistrar(
    private val zenvotoDeeplinkListener: ActionDispatcher,
    private val zenvotoWrapper: InstanceRegistry
) {

    fun registerEventHandlers() {
        zenvotoWrapper.getInstance()
        val requestCode =
                if (FeatureFlags.isEnabled(Endpoint.MOBILE_ENGAGE)) {
                    (a_2.A() as AppComponent).zenvotoDefault
                } else (a_2.A() as AppComponent).zenvotoAlternate
        requestCode.setEventHandler(zenvotoDeeplinkListener)
        b_2.H().setNotificationEventHandler(zenvotoDeeplinkListener)
    }
}
