package app.deeplink

import app.plugins.PluginProvider

/**
 * Holds the plugin provider and the storage for saved deeplinks.
 */
class DeeplinkHandler(private val pluginProvider: PluginProvider, private val deeplinkStorage: DeeplinkStorage) {
}
