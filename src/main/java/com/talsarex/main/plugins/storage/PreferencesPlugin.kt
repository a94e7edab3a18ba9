package com.talsarex.main.plugins.storage

import android.content.Context
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin

/**
 * The web app's key/value storage, as the unread-count observer calls it (SettingsActionHandler's
 * last kind): values go to the shared preferences the web's storage reads ("CapacitorStorage").
 */
@CapacitorPlugin(name = "PreferencesPlugin")
class PreferencesPlugin : Plugin() {
    fun setNumberOfUnreadInboxMessages(count: String) {
        context.getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE).edit()
            .putString("numberOfUnreadInboxMessages", count).apply()
    }
}
