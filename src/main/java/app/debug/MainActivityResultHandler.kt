/*
 * Callback on MainActivity whose kind picks the work. Kind 0 takes a WebMessage and shows it in a
 * snackbar on the main coordinator layout. Any other kind takes a Boolean and, when true, forwards
 * a pending push payload to the data layer and dispatches any stored deeplink.
 */
package app.debug

import databinding.ActivityMainBinding
import deeplink.DeeplinkType as DeeplinkSource
import app.ui.composables.showSnackbar
import plugins.WebMessage
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.talsarex.main.ui.MainActivity

class MainActivityResultHandler(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val statusEvent = arg as WebMessage?
                val consumer = activity.webMessageConsumer
                if (statusEvent != null) {
                    // Comparing with lastMessageId drops a repeated message: if the message with
                    // id 7 arrives twice, only the first shows a snackbar.
                    val browserEvent = if (statusEvent.id == consumer.lastMessageId) null else statusEvent
                    if (browserEvent != null) {
                        consumer.lastMessageId = browserEvent.id
                        val coordinatorLayout = (activity.binding as ActivityMainBinding).coordinatorLayout
                        coordinatorLayout.showSnackbar(browserEvent.message)
                    }
                }
            }
            else -> {
                val hasNewMessages = arg as Boolean
                if (hasNewMessages) {
                    val pushInfo = activity.sendPushInfoToDatalayerIfNeeded
                    val deeplinkHandler = pushInfo.pushPayloadHolder
                    val fetchResult = pushInfo.storedDeeplinkRepository.loadDeeplink()
                    // Only a stored deeplink of type PUSH or PUSH_FOREGROUND is attached; any
                    // other type, or no stored deeplink, sends the payload with a null deeplink.
                    val pushRoute = if (fetchResult == null
                        || fetchResult.type != DeeplinkSource.PUSH && fetchResult.type != DeeplinkSource.PUSH_FOREGROUND
                    ) null else fetchResult.url
                    val pendingPayload = deeplinkHandler.pushPayload
                    if (pendingPayload != null) {
                        pushInfo.datalayer.send(pendingPayload.copy(deeplink = pushRoute))
                        // Cleared so that a later call does not send the same payload again.
                        deeplinkHandler.pushPayload = null
                    }
                    val storedDeeplinkUseCase = activity.dispatchStoredDeeplinkUseCase
                    val dispatch = storedDeeplinkUseCase.pluginProvider.getPlugin(DeeplinkingPlugin::class) as DeeplinkingPlugin?
                    if (dispatch != null) {
                        val repository = storedDeeplinkUseCase.deeplinkStorage
                        val storedDeeplink = repository.loadDeeplink()
                        if (storedDeeplink != null) {
                            val preferences = repository.appPreferences
                            val editor = preferences.prefs.edit()
                            editor.remove(preferences.keys.deeplink)
                            // commit writes synchronously, so the key is already removed before
                            // dispatch runs.
                            editor.commit()
                            dispatch.dispatch(storedDeeplink)
                        }
                    }
                }
            }
        }
    }
}
