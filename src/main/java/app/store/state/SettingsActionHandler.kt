/*
 * Routes every value collected from a flow to one of fourteen fixed actions, picked by the integer
 * kind given at construction, so one collector class serves many unrelated observers. Each branch
 * casts the target, and usually the value, to the type its action needs, so the target passed in
 * must match the kind or the cast throws ClassCastException. The actions include recomputing the
 * in-store flag, launching the notification-permission screen, forwarding values to holders,
 * channels and emitters, handling push-permission actions, refreshing Wi-Fi details, switching web
 * startup state, reloading a cache and publishing unread inbox counts.
 */
package app.store.state

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import b4.Api34Impl
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.hybrid.startup.WebStartupPlugin
import com.talsarex.in_store.plugin.UserInStorePlugin
import com.talsarex.main.plugins.InboxPlugin
import com.talsarex.main.plugins.storage.PreferencesPlugin
import com.talsarex.main.ui.MainActivity
import com.talsarex.main.ui.settings.SettingsActivity
import com.talsarex.main.ui.settings.SettingsController
import com.talsarex.permission.ui.NoPermissionActivity
import app.core.AppComponents
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.flow.FlowCollector
import ky.s_2
import lu.Snapshot
import lu.SnapshotHolder
import m3.FloatValueHolder
import app.util.InboxCountObserver
import app.push.permission.PushPermissionController
import oi.DismissAction
import oi.EnableNotificationsAction
import oi.NavigateBackAction
import oi.OpenSettingsAction
import oi.PushPermissionAction
import oi.ShowMarketingCampaignAction
import app.netinfo.WifiViewModel
import app.util2.ViewHost
import app.lifecycle.ActivityTracker
import app.plugins.PluginProvider
import com.talsarex.hybrid.capacitor.WebAppStatus as BridgeState
import web.startup.WebStartupObserver
import x5.CachedStore
import x5.TerminalState
import y0.ValueRef

/**
 * Flow collector whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class SettingsActionHandler(
    val target: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * The activity becomes the target and kind is fixed at 1, so each emission opens the
     * permission screen from that activity.
     */
    constructor(controller: SettingsController, activity: SettingsActivity) : this(activity, 1)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // In store as soon as any observed status says so
                val holder = target as InStoreStateHolder
                // The emitted value is ignored; the flag is rebuilt from the current value of
                // every status flow, so it is true when at least one of them reads IN_STORE.
                holder.inStoreFlag.value = holder.statusFlows.any { it.value == InStoreAnswer.IN_STORE }
            }
            1 -> {
                val activity = target as SettingsActivity
                // Each emission starts a new activity without a transition animation, passing the
                // notification permission and the feature key as extras.
                activity.startActivity(
                    Intent(activity, NoPermissionActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .putExtra("permission", Manifest.permission.POST_NOTIFICATIONS)
                        .putExtra("feature", "push_notifications")
                )
            }
            2 -> {
                // The value must be a Boolean; if the provider has no UserInStorePlugin instance,
                // the safe call skips the update.
                val isInStore = value as Boolean
                (target as AppComponents).pluginProvider
                    .getPluginInstance(UserInStorePlugin::class)
                    ?.isInStore(isInStore)
            }
            3 -> {
                (target as SnapshotHolder).latest.set(value as Snapshot)
            }
            4 -> {
                // Forwards the value to the channel, null replaced by the library's placeholder
                (target as s_2).g.send(value ?: my.b_2.b)
            }
            5 -> {
                (target as FloatValueHolder).state.value = (value as Number).toFloat()
            }
            6 -> {
                val controller = target as PushPermissionController
                val eventDispatcher = controller.eventDispatcher
                // Only back navigation and the marketing dialog become web events and only
                // enabling notifications calls native code; OpenSettingsAction and DismissAction
                // are accepted and do nothing.
                when (value as PushPermissionAction) {
                    NavigateBackAction -> eventDispatcher.dispatch(NativeToWebEvent.NavigateBackToSettings)
                    ShowMarketingCampaignAction -> eventDispatcher.dispatch(NativeToWebEvent.ShowMarketingCampaignDialog)
                    EnableNotificationsAction -> controller.notificationEnabler.enable()
                    OpenSettingsAction, DismissAction -> Unit
                }
            }
            7 -> {
                val activity = target as MainActivity
                // The last alive activity is treated as the top one. If it is MainActivity, this
                // activity finishes; if it is another class, that class is started with CLEAR_TOP;
                // if none are alive, nothing happens.
                val topClass = ActivityTracker.aliveActivities.lastOrNull()?.javaClass
                if (topClass != null) {
                    if (topClass == MainActivity::class.java) {
                        activity.finish()
                    } else {
                        val intent = Intent(activity, topClass)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                    }
                }
            }
            8 -> {
                (target as ObservableEmitter<Any>).onNext(value as Any)
            }
            9 -> {
                val viewModel = target as WifiViewModel
                val ssidState = viewModel.currentWifi
                val wifiManager = viewModel.wifiManager
                // The flag is true only for IN_STORE, so any other answer or a null value clears
                // it.
                viewModel.isInStore.value = value == InStoreAnswer.IN_STORE
                // Below SDK 31 the SSID is read here with its quotes removed, so a reported
                // "\"Shop\"" is stored as Shop, and a null SSID is stored as an empty string.
                if (viewModel.sdkVersion < 31) {
                    if (wifiManager.connectionInfo.ssid != null) {
                        val ssid = wifiManager.connectionInfo.ssid
                        ssidState.value = ssid.replace("\"", "")
                    } else {
                        ssidState.value = ""
                    }
                }
                viewModel.updateConnectionInfo()
            }
            10 -> {
                val host = target as ViewHost
                // On devices below API 34 this kind does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Impl.apply(host.target(), host.view as View)
                }
            }
            11 -> {
                val enabled = value as Boolean
                val observer = target as WebStartupObserver
                if (enabled) {
                    // The listener is added only while the bridge is unavailable. The second check
                    // then moves the state to BRIDGE_READY only if it is still UNAVAILABLE, so a
                    // state that changed in the meantime is kept.
                    if (observer.state.value == BridgeState.UNAVAILABLE) {
                        observer.pluginProvider
                            .getPluginInstance(WebStartupPlugin::class)
                            ?.addListener(observer)
                    }
                    if (observer.state.value == BridgeState.UNAVAILABLE) {
                        observer.state.value = BridgeState.BRIDGE_READY
                    }
                } else {
                    // Disabling resets the state to UNAVAILABLE whatever it was before.
                    observer.state.value = BridgeState.UNAVAILABLE
                }
            }
            12 -> {
                val store = target as CachedStore
                // A reload is requested only while the cache is not in a TerminalState.
                if (store.cache.currentState() !is TerminalState) {
                    CachedStore.reload(store, true)
                }
            }
            else -> {
                // This branch handles every kind outside 0 to 12. The count is truncated, so 3.7
                // becomes 3; the preferences plugin receives "3" and the inbox plugin receives 3,
                // and each plugin that is missing is skipped.
                val count = (value as Number).toInt()
                val pluginProvider = ((target as InboxCountObserver).providerRef as ValueRef).value as PluginProvider
                pluginProvider
                    .getPluginInstance(PreferencesPlugin::class)
                    ?.setNumberOfUnreadInboxMessages(count.toString())
                pluginProvider
                    .getPluginInstance(InboxPlugin::class)
                    ?.notifyUnreadMessages(count)
            }
        }
    }
}
