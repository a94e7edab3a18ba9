/*
 * Creates the app's Hilt view models for one view-model component, which holds the application
 * component, the view model's SavedStateHandle and its lifecycle. getHiltViewModelMap maps each
 * view-model class to a Provider that builds the view model on demand. Shared objects come from
 * the application component's providers. Wrappers, validators and event dispatchers are
 * constructed anew for each view model. The companion's viewModelKeys lists the same classes for
 * the factory's key check, so the two lists have to be kept in step. Builder needs both the handle
 * and the lifecycle before build().
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.talsarex.main.ui.MainViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import push.permission.ApplicationComponentImpl
import app.RestartProcessUseCase
import app.settings.UrlValidator
import app.storefront.StorefrontSettingsViewModel
import app.environment.EnvironmentConfig
import app.netinfo.DeleteAllMessagesUseCase
import app.network.BuildVariantHolder
import app.settings.CdcuidChecker
import app.startup.AppPreferencesHolder
import app.startup.DeviceInfoLoader
import app.events2.EventDispatcher
import com.talsarex.main.ui.settings.DevSettingsViewModel
import com.talsarex.main.ui.settings.LocaleNameProvider
import com.talsarex.main.ui.settings.SettingsViewModel
import localization.LocaleHelper
import navigation.OpenActivityUseCase
import pushcore.PushSdkComponent
import session.SessionHelper
import sqlite.TaggedAdapter
import app.storefront2.PreferencesStore
import app.storefront2.StorefrontRepository
import locale.LocaleStore

/**
 * The component of one view model: it creates the app's Hilt view models.
 */
class ViewModelCImpl(
    val singletonCImpl: ApplicationComponentImpl,
    val savedStateHandle: SavedStateHandle,
    val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * The map is rebuilt on each call, but no view model exists until its Provider's get() runs.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        MainViewModel::class.java to Provider<ViewModel> {
            // Gets the plugin provider, the unread-messages source and the web startup observer
            // from the application component.
            MainViewModel(
                singletonCImpl.pluginProviderProvider.get(),
                singletonCImpl.unreadInboxMessagesProvider.get(),
                singletonCImpl.webStartupObserverProvider.get(),
            )
        },
        // Inbox
        inbox.InboxViewModel::class.java to Provider<ViewModel> {
            // One store is fetched and passed to every inbox helper below, so they all read and
            // change the same messages.
            val store = singletonCImpl.inboxMessagesStoreProvider.get()
            // The mapper is a new InboxMessageMapper. savedStateHandle is this component's own
            // handle. The nulls are passed as they stand.
            inbox.InboxViewModel(
                app.inbox.InboxFlowProvider(store),
                null,
                app.data.InboxMessageMapper(),
                app.inbox.InboxSyncHolder(store),
                app.inbox.InboxStatusHolder(store),
                app.inbox.DeleteInboxItemUseCase(store),
                app.inbox.InboxRepositoryHolder(store),
                app.inbox.ZenvotoDeeplinkHandler(singletonCImpl.actionDispatcherProvider.get()),
                savedStateHandle,
                null,
                app.events2.EventDispatcher(),
            )
        },
        // Settings
        StorefrontSettingsViewModel::class.java to Provider<ViewModel> {
            // Preferences and context are read inside each Provider, at the moment the view model
            // is created.
            val preferences = singletonCImpl.appPreferencesProvider.get()
            // The application context comes from the application component's context module.
            val context = singletonCImpl.applicationContextModule.applicationContext
            // StorefrontRepository reads the raw preferences through PreferencesStore. The config
            // loader comes from the application component.
            StorefrontSettingsViewModel(
                preferences,
                UrlValidator(),
                RestartProcessUseCase(context),
                LocaleStore(preferences),
                StorefrontRepository(PreferencesStore(preferences.prefs, singletonCImpl.appLoggerProvider.get())),
                singletonCImpl.storefrontConfigLoaderProvider.get(),
            )
        },
        SettingsViewModel::class.java to Provider<ViewModel> {
            // Preferences and context are read again here because each Provider builds its own
            // dependencies.
            val preferences = singletonCImpl.appPreferencesProvider.get()
            val context = singletonCImpl.applicationContextModule.applicationContext
            // Takes eleven arguments. The fourth is null, and its TaggedAdapter gets null, whereas
            // EventViewModel's adapter wraps the push state machine. UrlValidator is created again
            // for EnvironmentConfig.
            SettingsViewModel(
                singletonCImpl.settingsNavigatorProvider.get(),
                DeviceInfoLoader(context),
                AppPreferencesHolder(preferences),
                null,
                singletonCImpl.pushPermissionControllerProvider.get(),
                TaggedAdapter(null),
                CdcuidChecker(preferences),
                LocaleNameProvider(preferences, singletonCImpl.assetLocaleConfigProvider.get()),
                BuildVariantHolder(singletonCImpl.buildVariantProvider.get()),
                EnvironmentConfig(preferences, UrlValidator(), singletonCImpl.storefrontConfigLoaderProvider.get()),
                preferences,
            )
        },
        DevSettingsViewModel::class.java to Provider<ViewModel> {
            // Preferences and context are read again for this view model.
            val preferences = singletonCImpl.appPreferencesProvider.get()
            val context = singletonCImpl.applicationContextModule.applicationContext
            // Gets its own RestartProcessUseCase, EventDispatcher and LocaleHelper. The settings
            // navigator and config loader come from the same providers that SettingsViewModel
            // uses.
            DevSettingsViewModel(
                singletonCImpl.serviceProviderProvider.get(),
                preferences,
                UrlValidator(),
                OpenActivityUseCase(context),
                singletonCImpl.storefrontConfigLoaderProvider.get(),
                DeleteAllMessagesUseCase((com.google.common.util.concurrent.a_2.A() as PushSdkComponent).inbox),
                SessionHelper(context),
                singletonCImpl.openTextCodeScannerProvider.get(),
                EventDispatcher(),
                singletonCImpl.settingsNavigatorProvider.get(),
                RestartProcessUseCase(context),
                LocaleHelper(),
            )
        },
        // Start, shop choice and update
        app.tasks2.TenantSelectionViewModel::class.java to Provider<ViewModel> {
            // Preferences feed both the field keys and the LocaleStore inside
            // FinishTenantSelectionUseCase.
            val preferences = singletonCImpl.appPreferencesProvider.get()
            // Built from the same tenantSetupState() factory that ActivityCImpl uses for the
            // shop-choice activity, with the application-wide scope.
            app.tasks2.TenantSelectionViewModel(
                singletonCImpl.tenantSetupState(),
                app.util.FieldKeys(preferences),
                singletonCImpl.appLoggerProvider.get(),
                singletonCImpl.applicationScopeProvider.get(),
                app.launch.FinishTenantSelectionUseCase(locale.LocaleStore(preferences)),
            )
        },
        app.newlocale.ui.NewLocaleViewModel::class.java to Provider<ViewModel> {
            // Preferences and context are read again for this view model.
            val preferences = singletonCImpl.appPreferencesProvider.get()
            val context = singletonCImpl.applicationContextModule.applicationContext
            // AssetLocales reads the locale list from the app's assets. Uncaught coroutine
            // failures go to core.Logger.error under the tag NewLocaleViewModel.
            app.newlocale.ui.NewLocaleViewModel(
                app.resources.AssetLocales(context.assets, com.talsarex.base.locale.AppLocaleList(true, com.talsarex.base.locale.LocaleParams())),
                app.RestartProcessUseCase(context),
                preferences,
                singletonCImpl.appLoggerProvider.get(),
                null,
                kotlinx.coroutines.CoroutineExceptionHandler { _, e -> core.Logger.error("NewLocaleViewModel", e) },
                locale.LocaleStore(preferences),
            )
        },
        // Push: the push opt-in dialog's view model
        app.lambdas.EventViewModel::class.java to Provider<ViewModel> {
            // Here TaggedAdapter wraps the push-permission state machine, and the view model gets
            // a new EventDispatcher.
            app.lambdas.EventViewModel(TaggedAdapter(singletonCImpl.pushPermissionStateMachineProvider.get()), EventDispatcher())
        },
        // Try-on
        app.welrotia.SeldaRoViewModel::class.java to Provider<ViewModel> {
            // The application context is read again for this view model.
            val context = singletonCImpl.applicationContextModule.applicationContext
            // The context is cast to Application, which throws ClassCastException if it is
            // anything else. The local preferences use the private file "seldaro".
            app.welrotia.SeldaRoViewModel(
                context as android.app.Application,
                singletonCImpl.renderStateHolderProvider.get(),
                null,
                singletonCImpl.appLoggerProvider.get(),
                app.events2.EventDispatcher(),
                app.prefs.SeldaRoLocalPrefs(context.getSharedPreferences("seldaro", android.content.Context.MODE_PRIVATE)),
            )
        },
    )

    /**
     * No view model here is created by assisted injection, so this map is empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * The view models this component creates, for the factory's key check.
     */
    companion object {
        // Every value is true. The keys list the same classes as getHiltViewModelMap, and a class
        // missing here is not created by this factory.
        val viewModelKeys: Map<Class<*>, Boolean> = mapOf(
            MainViewModel::class.java to true,
            inbox.InboxViewModel::class.java to true,
            // Settings
            StorefrontSettingsViewModel::class.java to true,
            SettingsViewModel::class.java to true,
            DevSettingsViewModel::class.java to true,
            // Start, shop choice and update
            app.tasks2.TenantSelectionViewModel::class.java to true,
            app.newlocale.ui.NewLocaleViewModel::class.java to true,
            // Push
            app.lambdas.EventViewModel::class.java to true,
            // Try-on
            app.welrotia.SeldaRoViewModel::class.java to true,
        )
    }

    /**
     * Builds one view-model component. Both the handle and the lifecycle must be set before
     * build().
     */
    class Builder(private val singletonCImpl: ApplicationComponentImpl) : ViewModelComponentBuilder {
        /**
         * Stays null until savedStateHandle() is called.
         */
        private var savedStateHandle: SavedStateHandle? = null
        /**
         * Stays null until viewModelLifecycle() is called.
         */
        private var viewModelLifecycle: ViewModelLifecycle? = null

        /**
         * Returns the builder itself so calls can be chained. A later call replaces the handle.
         */
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        /**
         * Returns the builder itself so calls can be chained. A later call replaces the lifecycle.
         */
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        /**
         * Throws IllegalStateException naming the handle or the lifecycle, whichever was not set,
         * with the handle checked first.
         */
        override fun build(): ViewModelComponent = ViewModelCImpl(
            singletonCImpl,
            checkNotNull(savedStateHandle) { "savedStateHandle not set" },
            checkNotNull(viewModelLifecycle) { "viewModelLifecycle not set" },
        )
    }
}
