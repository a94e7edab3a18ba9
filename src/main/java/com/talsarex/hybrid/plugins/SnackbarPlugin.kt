/*
 * Takes show requests from the web, checks the message text and type, and publishes a WebMessage
 * through a StateFlow for native code to collect. It is registered on the JS side as
 * "ToastPlugin". Each valid call replaces the previous message, and an invalid call rejects
 * without touching the flow.
 */
package com.talsarex.hybrid.plugins

import appcontext.ApplicationHolder
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import plugins.MessageType
import plugins.WebMessage
import randomid.GetRandomIdUseCase

@CapacitorPlugin(name = "ToastPlugin")
class SnackbarPlugin : Plugin() {

    /**
     * The data keys read from each call and the rejection texts sent back to the web.
     */
    companion object {
        const val KEY_MESSAGE = "messageText"
        const val KEY_MESSAGE_TYPE = "messageType"
        const val INVALID_MESSAGE_TYPE_ERROR = "message type is missing or invalid"
        const val INVALID_MESSAGE_ERROR = "message text is missing or empty"
    }

    /**
     * Stays null until the first valid show call.
     */
    private val _webMessageToShow = MutableStateFlow<WebMessage?>(null)
    val webMessageToShow: StateFlow<WebMessage?> = _webMessageToShow

    /**
     * This getter has no backing field, so EntryPoints.get runs again on every read instead of
     * once.
     */
    private val getRandomIdUseCase: GetRandomIdUseCase
        get() {
            val entryPoint = EntryPoints.get(
                ApplicationHolder.get(),
                RandomIdEntryPoint::class.java
            )

            return entryPoint.getRandomIdUseCase()
        }

    @PluginMethod
    fun show(call: PluginCall) {
        // Blank text such as "   " counts as missing.
        val message = call.data.getString(KEY_MESSAGE).takeIf { !it.isNullOrBlank() }
        // Only the exact lowercase values map to a type. "Success" or any other string becomes
        // null.
        val messageType = call.data.getString(KEY_MESSAGE_TYPE)?.let { messageType ->
            when (messageType) {
                "success" -> MessageType.SUCCESS
                "error" -> MessageType.ERROR
                "warning" -> MessageType.WARNING
                else -> null
            }
        }
        // Resolves the use case, which produces a random UUID string as id
        val id = getRandomIdUseCase.let { UUID.randomUUID().toString() }
        // Text is checked first, so a call missing both fields gets the message-text error.
        val validationError = when {
            message.isNullOrBlank() -> INVALID_MESSAGE_ERROR
            messageType == null -> INVALID_MESSAGE_TYPE_ERROR
            else -> null
        }

        if (validationError != null) {
            call.reject(validationError)
            return
        }

        // Both assertions hold because validation has already returned whenever either value was
        // null.
        _webMessageToShow.value = WebMessage(message!!, messageType!!, id)
        call.resolve()
    }

    /**
     * Lets this class get GetRandomIdUseCase from the singleton component through EntryPoints
     * instead of constructor injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RandomIdEntryPoint {
        fun getRandomIdUseCase(): GetRandomIdUseCase
    }

}
