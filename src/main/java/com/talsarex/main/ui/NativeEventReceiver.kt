/*
 * Decodes one native-to-web event from a broadcast's JSON extra and routes it by subtype. Cart and
 * product-page navigation go to the activity's routes plugin, and the other events go to a plugin
 * instance looked up by class. Every delivery is a null-safe call, so a null routes plugin or a
 * null lookup sends nothing. Events with no branch are only logged as a warning.
 */
package com.talsarex.main.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.navigation2.DetailPage2
import app.settings.DebugLog
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.in_store.plugin.UserInStorePlugin
import com.talsarex.main.plugins.ConsentPlugin
import com.talsarex.main.plugins.CountryPlugin
import com.talsarex.main.plugins.SylaRexPlugin
import com.talsarex.seldaro.plugin.WishlistPlugin
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import kotlinx.serialization.json.Json
import plugins.Cart

/**
 * Receives the events app.events2.EventDispatcher sends as the "com.talsarex.native.event" local
 * broadcast and hands each one to the Capacitor plugin that emits it to the web app. A plugin
 * missing from the bridge drops the event (PluginProvider logs it).
 */
class NativeEventReceiver(private val activity: MainActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without this string extra is ignored before any decoding.
        val json = intent.getStringExtra("native_to_web_event") ?: return
        // The extra must hold an event encoded with NativeToWebEvent's own serializer, so the
        // sender and this receiver share one format.
        val event = Json.decodeFromString(NativeToWebEvent.serializer(), json)
        // Fetched once before the branches; only the plugin lookups below use it.
        val pluginProvider = activity.pluginProvider
        // Subtypes without data (OpenCart, GetWishList, EnvironmentChangeEvent) match by equality,
        // while the ones carrying fields match with `is` and are smart-cast to read them.
        when (event) {
            // Navigation goes through setRoute, but AddToCart only forwards the product id to the
            // web app without changing the route.
            NativeToWebEvent.OpenCart ->
                activity.routesPlugin?.setRoute(Cart)
            is NativeToWebEvent.AddToCart ->
                activity.routesPlugin?.sendProductAddToCartEvent(event.productId)
            // No state of a native screen to restore, so the back button data is empty.
            is NativeToWebEvent.OpenDetailPage ->
                activity.routesPlugin?.setRoute(DetailPage2(event.productId, ""))
            // Each lookup is cast to the nullable plugin type, so when the provider returns null
            // the safe call skips the send.
            NativeToWebEvent.GetWishList ->
                (pluginProvider.getPluginInstance(WishlistPlugin::class) as WishlistPlugin?)
                    ?.requestWishlistUpdate()
            is NativeToWebEvent.DataLayerEvent ->
                (pluginProvider.getPluginInstance(DataLayerPlugin::class) as DataLayerPlugin?)
                    ?.send(event)
            is NativeToWebEvent.NotifyFeatureCloseEvent ->
                (pluginProvider.getPluginInstance(DataLayerPlugin::class) as DataLayerPlugin?)
                    ?.sendClearView(event.expectingWebNavigation)
            is NativeToWebEvent.UserIsInStoreEvent ->
                (pluginProvider.getPluginInstance(UserInStorePlugin::class) as UserInStorePlugin?)
                    ?.isInStore(event.isInStore)
            is NativeToWebEvent.TenantChangeEvent ->
                (pluginProvider.getPluginInstance(CountryPlugin::class) as CountryPlugin?)
                    ?.sendChangeCountryEvent(event.newLocale)
            // Both this branch and TenantChangeEvent go to CountryPlugin: the tenant change passes
            // the new locale, and this one carries no data.
            NativeToWebEvent.EnvironmentChangeEvent ->
                (pluginProvider.getPluginInstance(CountryPlugin::class) as CountryPlugin?)
                    ?.notifyEnvChangedAndRestart()
            is NativeToWebEvent.PushPermissionDecision ->
                (pluginProvider.getPluginInstance(ConsentPlugin::class) as ConsentPlugin?)
                    ?.sendPushPermissionDecision(event.isPushGranted)
            is NativeToWebEvent.SylaRexResult ->
                (pluginProvider.getPluginInstance(SylaRexPlugin::class) as SylaRexPlugin?)
                    ?.sendResult(event)
            is NativeToWebEvent.CloseSylaRex ->
                (pluginProvider.getPluginInstance(SylaRexPlugin::class) as SylaRexPlugin?)
                    ?.sendCloseSylaRex(event)
            // No plugin of the first commit emits ShowConsent or ShowMarketingCampaignDialog.
            else -> DebugLog.logWarning(TAG, "no plugin on the bridge emits $event")
        }
    }

    /**
     * TAG is used only by the warning for unrouted events.
     */
    private companion object {
        const val TAG = "NativeEventReceiver"
    }
}
