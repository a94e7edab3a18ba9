/*
 * Performs one of three startup jobs on `run`, selected by `kind`; any other kind does nothing.
 * Kind 1 walks the registered compose views under their lock and invalidates their layout trees.
 * Kind 2 registers two after-insert triggers on "shard". When the endpoint feature flag is on, it
 * then sends a stored push token and, if no contact identity of any kind is stored, reports device
 * info when needed and clears the contact. Every service call in kind 2 goes through a reflective
 * proxy backed by `ApiInvocationHandler`.
 */
package app.pipeline

import android.os.Build

import app.compose.LayoutBoundsFlags
import app.compose.TouchOwner
import app.di.AppComponent
import app.feature.Endpoint
import app.featureflags.FeatureFlags
import app.proxy.ApiInvocationHandler
import app.trigger.TriggerEvent
import app.trigger.TriggerTime

import com.zenvoto.clientservice.ClientServiceApi
import com.zenvoto.mobileengage.MobileEngageApi
import com.zenvoto.push.PushApi
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

import java.lang.reflect.Proxy

class StartupTask(
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                AlarmManagerSchedulerBroadcastReceiver.a
            }

            1 -> {
                val views = TouchOwner.composeViews
                // Locking the views collection keeps its contents and size stable while they are
                // walked, against concurrent registration or removal.
                synchronized(views) {
                    // From API 30 on, the flag is not read at all and every owner is invalidated
                    // unconditionally.
                    if (Build.VERSION.SDK_INT < 30) {
                        // Re-read the layout-bounds flag and redraw owners whose value changed.
                        val items = views.content
                        // Only the first `size` entries of the backing content are visited.
                        val size = views.size
                        for (i in 0 until size) {
                            val owner = items[i] as TouchOwner
                            val showLayoutBounds = owner.showLayoutBounds
                            owner.showLayoutBounds = LayoutBoundsFlags.isShowingLayoutBounds()
                            if (showLayoutBounds != owner.showLayoutBounds) {
                                TouchOwner.invalidateTree(owner.root)
                            }
                        }
                    } else {
                        val items = views.content
                        val size = views.size
                        for (i in 0 until size) {
                            TouchOwner.invalidateTree((items[i] as TouchOwner).root)
                        }
                    }
                }
            }

            2 -> {
                val coreSQLiteDatabase =
                    (com.google.common.util.concurrent.a_2.A() as AppComponent).coreSQLiteDatabase
                // Both triggers fire after inserts into "shard"; the predict trigger is registered
                // first, then the log trigger.
                coreSQLiteDatabase.registerTrigger(
                    "shard",
                    TriggerTime.AFTER,
                    TriggerEvent.INSERT,
                    (com.google.common.util.concurrent.a_2.A() as AppComponent).predictShardTrigger,
                )
                (com.google.common.util.concurrent.a_2.A() as AppComponent).coreSQLiteDatabase.registerTrigger(
                    "shard",
                    TriggerTime.AFTER,
                    TriggerEvent.INSERT,
                    (com.google.common.util.concurrent.a_2.A() as AppComponent).logShardTrigger,
                )

                // All push, device-info and contact work below is skipped when this flag is off;
                // the triggers above are registered either way.
                if (FeatureFlags.isEnabled(Endpoint.MOBILE_ENGAGE)) {
                    val localPushToken = (com.google.common.util.concurrent.a_2.A() as AppComponent)
                        .localPushTokenStorage.get() as String?
                    if (null != localPushToken) {
                        // API calls are dispatched through an invocation-handler proxy.
                        val pushApi: PushApi = com.google.common.util.concurrent.b_2.H()
                        (Proxy.newProxyInstance(
                            pushApi.javaClass.classLoader,
                            pushApi.javaClass.interfaces,
                            ApiInvocationHandler(pushApi, 0),
                        ) as PushApi).setPushToken(localPushToken, null)
                    }

                    val previousDeviceInfo = (com.google.common.util.concurrent.a_2.A() as AppComponent)
                        .deviceInfoPayloadStorage.get() as String?
                    val contactToken = (com.google.common.util.concurrent.a_2.A() as AppComponent)
                        .contactTokenStorage.get() as String?
                    val requestContext = (com.google.common.util.concurrent.a_2.A() as AppComponent).requestContext
                    val msgHashStorage = (com.google.common.util.concurrent.a_2.A() as AppComponent)
                        .clientStateStorage.get() as String?
                    val deviceInfo = (com.google.common.util.concurrent.a_2.A() as AppComponent).deviceInfo

                    // Contact clearing runs only when there is no contact token, no contact field
                    // value and no stored refresh token; any one of them being present skips the
                    // whole block.
                    if (null == contactToken
                        && null == requestContext.contactFieldValue
                        && null == (requestContext.refreshTokenStorage.get() as String?)
                    ) {
                        // Device info is sent when no client state is stored, or when a stored
                        // payload differs from the current one. For example, a null previous
                        // payload with stored client state sends nothing.
                        if (null == msgHashStorage
                            || (previousDeviceInfo != null && previousDeviceInfo != deviceInfo.toPayload())
                        ) {
                            val clientService: ClientServiceApi =
                                if (FeatureFlags.isEnabled(Endpoint.MOBILE_ENGAGE)) {
                                    (com.google.common.util.concurrent.a_2.A() as AppComponent).clientServiceApi
                                } else {
                                    (com.google.common.util.concurrent.a_2.A() as AppComponent).fallbackClientServiceApi
                                }
                            (Proxy.newProxyInstance(
                                clientService.javaClass.classLoader,
                                clientService.javaClass.interfaces,
                                ApiInvocationHandler(clientService, 0),
                            ) as ClientServiceApi).trackDeviceInfo(null)
                        }
                        // The contact is cleared after the device-info step, whether or not that
                        // step sent anything.
                        val mobileEngage: MobileEngageApi = com.google.common.util.concurrent.b_2.C()
                        (Proxy.newProxyInstance(
                            mobileEngage.javaClass.classLoader,
                            mobileEngage.javaClass.interfaces,
                            ApiInvocationHandler(mobileEngage, 0),
                        ) as MobileEngageApi).clearContact(null)
                    }
                }
            }
        }
    }

    private fun reset() = Unit
}
