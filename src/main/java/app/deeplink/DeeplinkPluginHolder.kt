/*
 * Koin single instance that holds the plugin provider for deeplinks.
 */
package app.deeplink

import app.plugins.PluginProvider
import org.koin.core.annotation.Single

@Single
class DeeplinkPluginHolder(val pluginProvider: PluginProvider)
