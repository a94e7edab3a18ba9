package com.talsarex.hybrid.event

import com.talsarex.base.locale.AppLocale
import kotlinx.serialization.Serializable
import trigger.PermissionActionCoroutine

/**
 * An event native code sends to the web app (see app.events2.EventDispatcher). The serial name of
 * each subclass is its qualified name with dots, e.g.
 * "com.talsarex.hybrid.event.NativeToWebEvent.OpenCart".
 */
@Serializable
sealed class NativeToWebEvent {

    @Serializable
    data class AddToCart(val productId: String) : NativeToWebEvent()

    /**
     * Closes the skin analysis on the web side; [payload] goes to the listeners as a JSON object.
     */
    @Serializable
    data class CloseSylaRex(val payload: Map<String, String>) : NativeToWebEvent()

    /**
     * A data-layer trigger: [eventName] is the listener event name, [data] its payload.
     */
    @Serializable
    sealed class DataLayerEvent : NativeToWebEvent(), PermissionActionCoroutine {

        @Serializable
        data class TriggerLink(override val data: Map<String, String>) : DataLayerEvent() {
            override val eventName: String
                get() = "triggerLink"
        }

        @Serializable
        data class TriggerView(override val data: Map<String, String>) : DataLayerEvent() {
            override val eventName: String
                get() = "triggerView"
        }
    }

    @Serializable
    data object EnvironmentChangeEvent : NativeToWebEvent()

    @Serializable
    data object GetWishList : NativeToWebEvent()

    @Serializable
    data object GoIntoForeground : NativeToWebEvent()

    @Serializable
    data object NavigateBackToSettings : NativeToWebEvent()

    /**
     * A native feature was closed; [expectingWebNavigation] tells whether a web navigation follows.
     */
    @Serializable
    data class NotifyFeatureCloseEvent(val expectingWebNavigation: Boolean = false) : NativeToWebEvent()

    @Serializable
    data object OpenCart : NativeToWebEvent()

    @Serializable
    data class OpenDetailPage(val productId: String) : NativeToWebEvent()

    @Serializable
    data class OpenDetailPageWithUrl(val url: String) : NativeToWebEvent()

    @Serializable
    data class PushPermissionDecision(val isPushGranted: Boolean) : NativeToWebEvent()

    @Serializable
    data object ShowConsent : NativeToWebEvent()

    @Serializable
    data object ShowMarketingCampaignDialog : NativeToWebEvent()

    /**
     * The skin analysis result; [payload] is a JSON object text.
     */
    @Serializable
    data class SylaRexResult(val payload: String) : NativeToWebEvent()

    @Serializable
    data class TenantChangeEvent(val newLocale: AppLocale) : NativeToWebEvent()

    @Serializable
    data class UserIsInStoreEvent(val isInStore: Boolean) : NativeToWebEvent()
}
