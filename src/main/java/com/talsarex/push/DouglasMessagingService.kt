/*
 * Handles Firebase Cloud Messaging callbacks. A new token is sent to the Zenvoto push SDK after
 * its initializer has run. Each incoming message has its id, type, data entries and notification
 * title and body written to the debug log, and then it is passed to PushMessageHandler.
 */
package com.talsarex.push

import app.AppContextHolder
import com.zenvoto.Zenvoto
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.EntryPoints
import app.zenvoto.ZenvotoWrapperEntryPoint as ZenvotoWrapperProvider
import app.settings.logDebug
import pushhandler.PushMessageHandler
import timber.log.Timber

class DouglasMessagingService : FirebaseMessagingService() {

  override fun onNewToken(token: String) {
    logDebug(TAG, "update on fcm pushToken")

    // The wrapper comes from a Hilt entry point because this service is not an injection target.
    // It is initialized before Zenvoto.push is used.
    val zenvotoWrapper = EntryPoints.get(AppContextHolder.get(), ZenvotoWrapperProvider::class.java)
      .getZenvotoWrapper()
    zenvotoWrapper.initializer.initialize()
    // The lambda gets the error when registering the token fails. It is only logged, and no retry
    // happens here.
    Zenvoto.push.setPushToken(token) {
      Timber.e(it, "Couldn't register update for Push Token")
    }
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    logDebug(TAG, "New push message received:")
    logDebug(TAG, "Message ID: ${remoteMessage.messageId}")
    logDebug(TAG, "Message Type: ${remoteMessage.messageType}")

    // Data entries are logged only when the map has at least one pair.
    remoteMessage.data.takeIf { it.isNotEmpty() }?.let {
      logDebug(TAG, "Data Payload:")
      remoteMessage.data.forEach { (key, value) ->
        logDebug(TAG, "$key: $value")
      }
    }

    // Data-only messages have no notification part and skip this block.
    if (remoteMessage.notification != null) {
      val notification = remoteMessage.notification
      logDebug(TAG, "Notification Payload:")
      logDebug(TAG, "Title: ${notification?.title}")
      logDebug(TAG, "Body: ${notification?.body}")
    }

    // Every message reaches the handler, whether it carries data, a notification, both or neither.
    PushMessageHandler.handleMessage(this, remoteMessage)
  }

  companion object {
    private const val TAG = "DouglasMessagingService"
  }
}
