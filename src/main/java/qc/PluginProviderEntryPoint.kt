package qc

import app.plugins.PluginProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

/** The app component's plugin provider, for plugins that reach other plugins on the bridge. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PluginProviderEntryPoint {
    val pluginProvider: Provider<PluginProvider>
}
