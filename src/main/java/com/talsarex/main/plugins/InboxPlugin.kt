/*
 * Bridges the inbox between the web layer and native code. openInbox reads an optional message id
 * from the call and launches InboxEffect on the main scope with this plugin, that id and the call.
 * notifyUnreadMessages pushes an unread count to web listeners. startInboxActivity wraps an id in
 * navigation directions.
 */
package com.talsarex.main.plugins

import androidx.navigation.NavDirections
import bh.InboxEffect
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import qc.CoroutinesEntryPoint
import app.di.ToInboxActivityArgs

@CapacitorPlugin(
    name = "InboxPlugin",
)
class InboxPlugin : Plugin() {
    companion object {
        private const val UPDATE_UNREAD_INBOX_MESSAGES = "unreadInboxMessages"
        private const val UPDATE_UNREAD_KEY = "unreadInboxMessagesUpdated"
        private const val KEY_MESSAGE_ID = "messageId"
    }

    fun startInboxActivity(messageId: String?): NavDirections {
        return ToInboxActivityArgs(messageId = messageId)
    }

    fun notifyUnreadMessages(unreadMessages: Int) {
        return notifyListeners(
            UPDATE_UNREAD_KEY,
            JSObject(Json.encodeToString(mapOf(UPDATE_UNREAD_INBOX_MESSAGES to unreadMessages))),
        )
    }

    @PluginMethod
    fun openInbox(call: PluginCall) {
        val messageId = call.data.getString(KEY_MESSAGE_ID)
        CoroutinesEntryPoint.get().mainScope().launch(block = InboxEffect(this, messageId, call))
        // Resolves without waiting for the launched block, so the web promise does not reflect the
        // effect's outcome.
        call.resolve()
    }
}
