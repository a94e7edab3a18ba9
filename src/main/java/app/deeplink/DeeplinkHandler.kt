/*
 * Holds the plugin provider and deeplink storage; it declares no members.
 */
package app.deeplink

import app.plugins.PluginProvider

class DeeplinkHandler(val pluginProvider: PluginProvider, val deeplinkStorage: DeeplinkStorage) {
}
