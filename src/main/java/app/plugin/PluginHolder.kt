/*
 * Keeps the PluginProvider given at construction in a read-only property.
 */
package app.plugin

import app.plugins.PluginProvider

class PluginHolder(
    pluginProvider: PluginProvider,
) {
    val pluginProvider: PluginProvider = pluginProvider

    private companion object
}
