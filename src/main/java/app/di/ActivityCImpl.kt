/*
 * Builds and injects the dependencies of the app's activities, one instance per activity, holding
 * the application component, that activity's retained component and the activity itself. Shared
 * objects come from the application component's providers and the session state from the retained
 * component. Everything built with a plain constructor here is new on each call, so no two
 * injections share it. injectMainActivity fills MainActivity's fields and builds its startup chain
 * through mainStartupActions and startupCoordinator. The other inject methods fill the inbox,
 * shop-choice, forced-update and try-on activities. The view-model factory it returns takes its
 * keys from ViewModelCImpl and builds view-model components from the same application component.
 */
package app.di

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.debug.MainActivityInjector
import app.deeplink.DeeplinkHandler
import push.tracking.SendPushInfoToDatalayerIfNeededUseCase
import app.push.zenvoto.CheckAndUpdateStoredSystemPushPermissionUseCase
import app.push.zenvoto.IsSystemPushPermissionGrantedUseCase
import app.push.zenvoto.NotificationChannelChecker
import app.settings.TimeoutUseCase
import app.stream.BuildVersion
import com.pictime.nocibe.R
import com.talsarex.appstart.domain.LoadTenantUrlUseCase
import com.talsarex.appstart.domain.SetUiStateUseCase
import com.talsarex.appstart.domain.StartupCoordinator
import com.talsarex.appstart.domain.WebAppStartController
import com.talsarex.main.ui.MainActivity
import com.talsarex.main.ui.PushNotificationHandler
import common.ErrorDialog
import component.HostComponent
import config.ToolbarController
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent
import fontscale.UpdateFontScalingFromDeviceSettingsUseCase
import inbox.HandleUnreadMessagesUseCase
import push.permission.ApplicationComponentImpl
import push.settings.PushPreferencesHolder
import shortcuts.SetupShortcutsUseCase
import sqlite.ShowStartFromCmdlineInfoSnackbarUseCase
import startup.AnalyticsKillSwitch
import startup.AppIconAliases
import startup.InAppInformationLoader
import startup.LocaleSetup
import startup.MainStartupActions
import startup.StartupNavigator
import statusbar.StatusBarStyler
import webview.WebViewProvider

/**
 * The component of one activity: it injects the activity and creates what lives as long as it.
 */
class ActivityCImpl(
    val singletonCImpl: ApplicationComponentImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl,
    val activity: Activity,
) : ActivityComponent,
    MainActivityInjector,
    HostComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    app.inbox.ui.InboxActivityInjector,
    app.tasks2.TenantSelectionActivityInjector,
    app.compose.lambda.BelgiumForcedUpdateActivityInjector,
    app.welrotia.SeldaRoActivityInjector,
    // Entry points of the areas go above this line, one a line, each ending in a comma.
    GeneratedComponent {

    /**
     * The factory checks a requested view-model class against ViewModelCImpl.viewModelKeys and
     * then uses the builder to create a view-model component on the same application component. A
     * new builder is made on each call.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelCImpl.viewModelKeys,
            ViewModelCImpl.Builder(singletonCImpl),
        )

    /**
     * Fields filled from singletonCImpl providers hold whatever those providers return. Fields
     * filled with constructors here belong to this one activity.
     */
    override fun injectMainActivity(activity: MainActivity) {
        // Read once and reused below for the snackbar use case and for activity.preferences, so
        // both hold the same object.
        val preferences = singletonCImpl.appPreferencesProvider.get()
        // Read once because the same instance goes to the activity, the unread-messages use case,
        // the push datalayer and the deeplink handler below.
        val pluginProvider = singletonCImpl.pluginProviderProvider.get()
        activity.pluginProvider = pluginProvider
        activity.webBridge = singletonCImpl.webBridgeProvider.get()
        // The status bar styler and toolbar controller are new for each injection and are not
        // taken from a provider.
        activity.statusBarStyler = StatusBarStyler()
        activity.toolbarController = ToolbarController()
        activity.cachedHelper = singletonCImpl.cachedHelperProvider.get()
        // Comes from the retained component, so an activity recreated after a configuration change
        // gets the same SessionState again.
        activity.sessionState = activityRetainedCImpl.sessionStateProvider.get()
        activity.searchTooltipController = singletonCImpl.searchTooltipControllerProvider.get()
        activity.tabBarSelectionIndicatorController = singletonCImpl.tabBarSelectionIndicatorControllerProvider.get()
        activity.permissionsHelper = singletonCImpl.permissionsHelperProvider.get()
        activity.viewVisibility = singletonCImpl.viewVisibilityProvider.get()
        // The dialog is bound to this activity and to the error handler from the application
        // component.
        activity.errorDialog = ErrorDialog(activity, singletonCImpl.errorHandlerProvider.get())
        // Takes the activity itself, because startupCoordinator needs its lifecycle scope, its
        // views and the activity object.
        activity.mainStartupActions = mainStartupActions(activity)
        // Built by the helper below from the application context and the push preferences.
        activity.checkAndUpdateStoredSystemPushPermissionUseCase = checkAndUpdateStoredSystemPushPermissionUseCase()
        // Made by a factory method of the application component rather than by a provider's get().
        activity.sendStoredPushPermissionToCdcIfNeededUseCase =
            singletonCImpl.sendStoredPushPermissionToCdcIfNeededUseCase()
        // These use cases are created with plain constructors, so each injection gets new
        // instances.
        activity.setupShortcutsUseCase = SetupShortcutsUseCase()
        // Gets the same preferences instance that is assigned to activity.preferences two lines
        // down.
        activity.showStartFromCmdlineInfoSnackbarUseCase = ShowStartFromCmdlineInfoSnackbarUseCase(preferences)
        activity.updateFontScalingFromDeviceSettingsUseCase = UpdateFontScalingFromDeviceSettingsUseCase()
        activity.preferences = preferences
        // A new handler is made on each injection, with no arguments.
        activity.pushNotificationHandler = PushNotificationHandler()
        // Takes the shared unread-messages source and the same plugin provider that the activity
        // holds.
        activity.handleUnreadMessagesUseCase =
            HandleUnreadMessagesUseCase(singletonCImpl.unreadInboxMessagesProvider.get(), pluginProvider)
        // Plugins
        val deeplinkStorage = singletonCImpl.deeplinkStorageProvider.get()
        // Gets the push payload holder and the same deeplinkStorage instance as the handler below.
        // Its Datalayer wraps the plugin provider.
        activity.sendPushInfoToDatalayerIfNeeded = SendPushInfoToDatalayerIfNeededUseCase(
            singletonCImpl.pushPayloadHolderProvider.get(),
            deeplinkStorage,
            SendPushInfoToDatalayerIfNeededUseCase.Datalayer(pluginProvider),
        )
        // Shares deeplinkStorage with the push use case above, so both work on one storage
        // instance.
        activity.dispatchStoredDeeplinkUseCase = DeeplinkHandler(pluginProvider, deeplinkStorage)
        // Settings: the in-store flag follows the Wi-Fi monitor to the web page.
        singletonCImpl.inStoreReporterProvider.get()
    }

    /**
     * Groups the startup steps for the activity. Most parts get the application context, and only
     * appStart is built from the activity itself.
     */
    private fun mainStartupActions(activity: AppCompatActivity): MainStartupActions {
        // AppIconAliases uses this context and its package manager, so it doesn't hold the
        // activity.
        val context = activity.applicationContext
        return MainStartupActions(
            appStart = startupCoordinator(activity),
            appIconAliases = AppIconAliases(context, context.packageManager, singletonCImpl.shopConfigProvider.get()),
            localeSetup = LocaleSetup(singletonCImpl.localeManagerProvider.get()),
            networkChangeLogger = singletonCImpl.wifiStateMonitorProvider.get(),
            inAppInformationLoader = InAppInformationLoader(singletonCImpl.applicationScopeProvider.get()),
            analyticsKillSwitch = AnalyticsKillSwitch(),
        )
    }

    /**
     * The web app's start on this activity's bridge: it loads the tenant URL once the bridge is
     * ready, keeps the splash until the web app reports its start and fails on timeout or without
     * a connection. The error screen of a failed start, with its reload, follows it while the
     * activity lives.
     */
    private fun startupCoordinator(activity: AppCompatActivity): StartupCoordinator {
        // The bridge is read later through the WebViewProvider lambda. The web view is therefore
        // looked up when the tenant URL is loaded, and it is null while bridge is null.
        val webBridge = singletonCImpl.webBridgeProvider.get()
        // The activity's lifecycle scope: coroutines started in it are cancelled when the activity
        // is destroyed.
        val uiScope = activity.lifecycleScope
        // One controller is shared by the coordinator and the navigator below, so both act on the
        // same start attempt. It loads the URL on the UI scope and uses the IO scope for its other
        // work. It also gets the timeout, the connection monitor and the Crashlytics logger.
        val webAppStartController = WebAppStartController(
            LoadTenantUrlUseCase(
                singletonCImpl.serviceProviderProvider.get(),
                WebViewProvider { webBridge.bridge?.webView },
                uiScope,
            ),
            TimeoutUseCase(),
            singletonCImpl.connectionMonitorProvider.get(),
            singletonCImpl.logToFirebaseCrashlyticsUseCase(),
            singletonCImpl.ioScopeProvider.get(),
        )
        // Gets the same UI scope, controller and bridge as above, plus the shared view-visibility
        // object wrapped in SetUiStateUseCase, and the activity itself.
        val startupCoordinator = StartupCoordinator(
            uiScope,
            webAppStartController,
            SetUiStateUseCase(singletonCImpl.viewVisibilityProvider.get()),
            singletonCImpl.pluginProviderProvider.get(),
            singletonCImpl.webStartupObserverProvider.get(),
            webBridge,
            activity,
        )
        // The dialog container is looked up on the first failure, once the layout is set.
        StartupNavigator(
            webAppStartController,
            startupCoordinator,
            lazy { activity.findViewById<View>(R.id.composeDialogRoot) as ComposeView },
            activity,
        )
        // The coordinator becomes MainStartupActions.appStart.
        return startupCoordinator
    }

    /**
     * Takes its context from this component's own activity field, not from a parameter.
     */
    private fun checkAndUpdateStoredSystemPushPermissionUseCase(): CheckAndUpdateStoredSystemPushPermissionUseCase {
        val context = activity.applicationContext
        // Read once, so the use case and its PushPreferencesHolder wrap the same instance.
        val pushPreferences = singletonCImpl.pushPreferencesProvider.get()
        // NotificationChannelChecker gets the system NotificationManager looked up from the
        // application context.
        return CheckAndUpdateStoredSystemPushPermissionUseCase(
            IsSystemPushPermissionGrantedUseCase(context),
            NotificationChannelChecker(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager),
            pushPreferences,
            PushPreferencesHolder(pushPreferences),
            singletonCImpl.pushPermissionStateMachineProvider.get(),
        )
    }

    /**
     * Builds the component of one activity; the activity must be set before build().
     */
    class Builder(
        private val singletonCImpl: ApplicationComponentImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
    ) : ActivityComponentBuilder {
        /**
         * Stays null until activity() is called, and build() rejects null.
         */
        private var activity: Activity? = null

        /**
         * Returns the builder itself so calls can be chained. A second call replaces the stored
         * activity.
         */
        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        /**
         * Throws IllegalStateException("activity not set") if activity() was never called. Each
         * build creates a new component.
         */
        override fun build(): ActivityComponent =
            ActivityCImpl(singletonCImpl, activityRetainedCImpl, checkNotNull(activity) { "activity not set" })
    }

    // Inbox
    override fun injectInboxActivity(activity: com.talsarex.inbox.ui.InboxActivity) {
        // The inbox activity gets only the preferences.
        activity.preferences = singletonCImpl.appPreferencesProvider.get()
    }

    // Start, shop choice and update
    override fun injectTenantSelectionActivity(activity: com.talsarex.main.setup.ui.TenantSelectionActivity) {
        // One preferences instance backs the locale store, the repository, the field keys, the
        // evaluator and the launch context below.
        val preferences = singletonCImpl.appPreferencesProvider.get()
        val localeStore = locale.LocaleStore(preferences)
        // The repository also takes the activity. The same instance is assigned to the activity
        // and passed to the launch context.
        val commandLine = tenant.TenantRepository(preferences, localeStore, activity)
        activity.tenantRepository = commandLine
        // Gets the Crashlytics logger and the application-wide scope rather than the activity's
        // lifecycle scope.
        activity.systemWebViewCheck = com.talsarex.appstart.domain.SystemWebViewCheck(
            singletonCImpl.logToFirebaseCrashlyticsUseCase(),
            singletonCImpl.applicationScopeProvider.get(),
        )
        // tenantSetupState() is a factory method of the application component.
        // TenantSelectionViewModel is built from it as well.
        activity.tenantHelper = tenant.TenantHelper(singletonCImpl.tenantSetupState(), app.util.FieldKeys(preferences))
        activity.appPreferences = preferences
        // The LocaleStore and TenantRepository built above are passed in again, so the launch
        // context and the activity share them. The three nulls are passed as they stand.
        activity.analyseAndHandleLanguageAndStartParameterUseCase = app.launch.LaunchContext(
            singletonCImpl.appLoggerProvider.get(),
            singletonCImpl.deeplinkStorageProvider.get(),
            null,
            null,
            commandLine,
            com.talsarex.base.locale.LocaleSelectionController(localeStore, activity),
            app.tasks2.TenantSelectionEvaluator(preferences, singletonCImpl.deeplinkCountriesProvider.get()),
            null,
            activity,
        )
    }

    /**
     * The injected flag is set before the fields, so any later call leaves the fields as first
     * set.
     */
    override fun injectBelgiumForcedUpdateActivity(activity: com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity) {
        if (!activity.injected) {
            activity.injected = true
            activity.preferences = singletonCImpl.appPreferencesProvider.get()
            // The resolver is built from the activity's own package manager and package name.
            activity.installSourceResolver =
                app.store.navigation.InstallSourceResolver(activity.packageManager, activity.packageName)
        }
    }

    // Try-on
    override fun injectSeldaRoActivity(activity: com.talsarex.seldaro.ui.SeldaRoActivity) {
        // SeldaRoViewModel takes its holder from the same renderStateHolderProvider.
        activity.sharedDataRepository = singletonCImpl.renderStateHolderProvider.get()
        // ContextHolder is given the application context, not the activity.
        activity.bitmapStorage = app.context.ContextHolder(activity.applicationContext)
        // A new renderer and a new engine are built from the application context on each
        // injection.
        activity.seldaRoManager = app.makeup.MakeupRenderer(com.modiface.mfemakeupkit.MFEMakeupEngine(activity.applicationContext))
    }
}
