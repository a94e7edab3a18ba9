/*
 * Builds the application's object graph by hand: providers create app-wide objects such as
 * preferences, coroutine scopes, REST services, push, tracking and inbox, and inject methods fill
 * the fields of activities that Hilt does not inject. Most providers wrap a lazy singleton, so
 * nothing is built until the first get(), and that first get() builds the whole chain of
 * dependencies beneath it. Several providers read providers declared further down, such as
 * zenvotoWrapperProvider or inboxMessagesStoreProvider; this only works because the lambdas run at
 * get() time, so no provider may be called while the component is still being constructed. The
 * entry point overrides hand the same singletons to plugins and other code that is not injected.
 */
package push.permission

import adjust.AdjustWrapper
import adjustdeeplink.DeferredDeeplinkHandler
import app.RestartProcessUseCase
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.activitylog.BridgeLifecycleTracker
import app.activitylog.CreateBridgeUseCase
import app.compose.lambda.ForcedUpdateActivityInjector
import app.compose.lambda.ForcedUpdateDependencies
import app.crashlytics.LogToFirebaseCrashlyticsUseCase
import app.deeplink.DeeplinkStorage
import app.device.BuildVariant
import app.di.ActivityRetainedCImpl
import app.environment.EnvironmentConfig
import app.environment.EnvironmentRepository
import app.forcedupdate.ForcedUpdateRepository
import app.intent.ReceivedType
import app.network.BuildVariantHolder
import app.plugins.PluginProvider
import app.push.PushPreferences
import app.push.permission.PushPermissionStateMachine
import app.scanner.ActivityLambda
import app.settings.AppPreferences
import app.settings.AppPreferencesFactory
import app.settings.UrlValidator
import app.startup.ForcedUpdateObserver
import app.store.navigation.AppStoreNavigation
import app.store.navigation.InstallSourceResolver
import app.update.ShowForcedUpdateIfNeededUseCase
import app.updates.UpdateDismissedUseCase
import buildinfo.BuildConfigInfoProvider
import cache.CachedHelper
import cdc.SendStoredPushPermissionToCdcIfNeededUseCase
import com.pictime.nocibe.R
import com.talsarex.base.locale.LocaleManager
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import com.talsarex.hybrid.plugins.SnackbarPlugin
import com.talsarex.secure.JNIWrapper
import common.ErrorHandler
import common.ViewVisibility
import config.ShopConfig
import config.ShopRepository
import connection.ConnectionMonitorImpl
import core.Logger
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import entrypoint.AdjustEntryPoint
import debug.storefront.StorefrontConfigLoader
import devtools.DevMode
import evtetra.EvtetraWrapper
import evtetra.EvtetraWrapperProvider
import flow.coroutines.ClientFactory
import flow.coroutines.NameHolder
import flow.coroutines.NetworkInterceptors
import flow.coroutines.ServiceFactory
import flow.coroutines.ServiceProvider
import inbox.UnreadInboxMessages
import java.io.File
import javax.inject.Provider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.locale.LocalizedStrings
import okhttp3.Interceptor
import permissions.PermissionsHelper
import plugins.RestartProcessUseCaseProvider
import push.InitializePushProviderUseCase
import qc.CoroutinesEntryPoint
import randomid.GetRandomIdUseCase
import tabbar.TabBarSelectionIndicatorController
import tooltip.SearchTooltipController
import tracking.TrackingLifecycleCallbacks
import variants.isDebugVariant
import webapp.WebAppAvailability

/** Gives the application's context to the bindings that need it. */
class ApplicationContextModule(val context: Context) {
    /**
     * Returns the context the module was built with, unchanged; an application context comes back
     * only if one was passed in, and the component's Application cast below relies on that.
     */
    val applicationContext: Context
        get() = context
}

/**
 * The application's dependency graph, written by hand in place of Hilt's generated component.
 * Providers made with [singleton] create their object once; the others create one on each get().
 */
class ApplicationComponentImpl(val applicationContextModule: ApplicationContextModule) :
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    CoroutinesEntryPoint,
    EvtetraWrapperProvider,
    ForcedUpdateActivityInjector,
    SnackbarPlugin.RandomIdEntryPoint,
    RestartProcessUseCaseProvider,
    AdjustEntryPoint,
    startup.CrashlyticsEntryPoint,
    ti.AppEntryPoint,
    com.talsarex.scanner.ui.TextCodeScannerActivityInjector,
    app.ui.dialog.NoPermissionActivityInjector,
    app.zenvoto.ZenvotoWrapperEntryPoint,
    app.push.zenvoto.ZenvotoDeviceApi,
    checkout.PaymentEntryPoint,
    app.di.DeviceInfoEntryPoint,
    com.talsarex.main.plugins.BeautyServiceBookingPlugin.AddCalendarEntryProvider,
    com.talsarex.main.plugins.BeautyServiceBookingPlugin.CalendarMessageParserProvider,
    com.talsarex.main.ui.settings.SettingsActivityInjector,
    plugins.FeedbackElapsedTimeProvider,
    com.talsarex.skin_care.ui.SkinCareActivityInjector,
    core.PreferencesProvider,
    crashreporting.FirebaseCrashlyticsWrapperProvider,
    tracking.AdjustWrapperProvider,
    plugins.ConsentIdentifierProvider,
    zenvoto.HandleZenvotoConsentChangeUseCaseProvider,
    plugins.UpdatePushProviderConsentStateUseCaseProvider,
    plugins.RequestUsersPushPermissionInOnboardingUseCaseProvider,
    com.talsarex.main.plugins.LoginPlugin.TokenStoreEntryPoint,
    com.talsarex.main.plugins.LoginPlugin.LoginUseCaseEntryPoint,
    com.talsarex.main.plugins.LoginPlugin.LogoutUseCaseEntryPoint,
    qc.PluginProviderEntryPoint,
    qc.PreferencesEntryPoint,
    ok.CustomDataLayerEntryPoint,
    // Entry points of the areas go above this line, one a line, each ending in a comma.
    GeneratedComponent {

    // Every binding reaches the context through this getter, so they all share the module's one
    // instance.
    private val context: Context
        get() = applicationContextModule.context

    // The cast is checked each time this is read, so a module built with any other kind of Context
    // throws ClassCastException on the first push, web bridge or push preferences binding that
    // reads it.
    private val application: Application
        get() = context as Application

    // The app is built as one fixed variant.
    val buildVariantProvider: Provider<BuildVariant> = Provider { BuildVariant.NOCIBE_RELEASE }

    // This is not a singleton: each get() builds a new DevMode from the same fixed variant.
    val devModeProvider: Provider<DevMode> = Provider { DevMode(buildVariantProvider.get()) }

    // A new JNIWrapper on each get(); callers do not share one.
    val jniWrapperProvider: Provider<JNIWrapper> = Provider { JNIWrapper() }

    // The shared preferences hub: deeplink storage, the shop, push preferences, the environment,
    // localized strings and the device info all read from this one instance.
    val appPreferencesProvider: Provider<AppPreferences> =
        singleton { AppPreferencesFactory.createAppPreferences(context) }

    // The SupervisorJob keeps one failing child from cancelling the scope and its siblings;
    // nothing in this class cancels the scope, so work launched here can outlive any screen.
    val ioScopeProvider: Provider<CoroutineScope> =
        singleton { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    // Same supervisor rule as the IO scope, but on the Default dispatcher; it is exposed both as a
    // provider and through applicationScope().
    val applicationScopeProvider: Provider<CoroutineScope> =
        singleton { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    // One holder of the IO and main dispatchers, and one reader of the locale-setup asset, for the whole app.
    val appLoggerProvider: Provider<database.AppLogger> = singleton { database.AppLogger(Dispatchers.IO) }
    // One config for the process: tenantSetupState() makes a new TenantSetupState on every call,
    // but each one gets this same instance.
    val assetLocaleConfigProvider: Provider<app.resources.AssetLocaleConfig> = singleton {
        app.resources.AssetLocaleConfig(
            context.assets,
            com.talsarex.base.locale.AppLocaleList(true, com.talsarex.base.locale.LocaleParams()),
            appLoggerProvider.get(),
        )
    }

    // The debug flag is worked out once from the fixed variant, so it cannot change while the
    // process runs.
    val evtetraWrapperProvider: Provider<EvtetraWrapper> =
        singleton { EvtetraWrapper(isDebugVariant(buildVariantProvider.get())) }

    val trackingLifecycleCallbacksProvider: Provider<TrackingLifecycleCallbacks> =
        singleton { TrackingLifecycleCallbacks() }

    // The system connectivity service is cast to ConnectivityManager. The one monitor is shared by
    // product search and by every feedback view model.
    val connectionMonitorProvider: Provider<ConnectionMonitorImpl> = singleton {
        ConnectionMonitorImpl(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    val adjustWrapperProvider: Provider<AdjustWrapper> = singleton { AdjustWrapper() }

    // Built on first use, after AppPreferences; DeferredDeeplinkHandler and ActionDispatcher both
    // share this one storage.
    val deeplinkStorageProvider: Provider<DeeplinkStorage> =
        singleton { DeeplinkStorage(appPreferencesProvider.get()) }

    // The first get() builds AppPreferences, then DeeplinkStorage, then this handler.
    val deferredDeeplinkHandlerProvider: Provider<DeferredDeeplinkHandler> =
        singleton { DeferredDeeplinkHandler(deeplinkStorageProvider.get()) }

    // Its work runs on the shared IO scope, so it is not bound to any activity.
    val webAppAvailabilityProvider: Provider<WebAppAvailability> =
        singleton { WebAppAvailability(ioScopeProvider.get()) }

    val buildConfigInfoProviderProvider: Provider<BuildConfigInfoProvider> =
        singleton { BuildConfigInfoProvider(context) }

    // The application code comes from a string resource. The first get() also builds
    // zenvotoWrapperProvider's chain: the action dispatcher, the plugin provider, the web bridge
    // and the instance registry.
    val initializePushProviderUseCaseProvider: Provider<InitializePushProviderUseCase> = singleton {
        InitializePushProviderUseCase(application, context.getString(R.string.push_application_code), zenvotoWrapperProvider.get())
    }

    // Backend services: the base URLs come from the environment config in the app's assets.
    val storefrontConfigLoaderProvider: Provider<StorefrontConfigLoader> =
        singleton { StorefrontConfigLoader(appPreferencesProvider.get()) }

    // It shares the one StorefrontConfigLoader with serviceProviderProvider, so the environment
    // and the services read the same storefront settings.
    val environmentRepositoryProvider: Provider<EnvironmentRepository> = singleton {
        EnvironmentRepository(
            EnvironmentConfig(appPreferencesProvider.get(), UrlValidator(), storefrontConfigLoaderProvider.get()),
            context.assets,
            ioScopeProvider.get(),
            appLoggerProvider.get(),
        )
    }

    val serviceProviderProvider: Provider<ServiceProvider> = singleton {
        // No interceptor of the app's own adds to the requests yet, so each one passes them on.
        val passThrough = Interceptor { chain -> chain.proceed(chain.request()) }
        // Of the four interceptor slots, only the second carries app data (the build variant); the
        // other three are the same pass-through instance.
        val interceptors = NetworkInterceptors(passThrough, BuildVariantHolder(buildVariantProvider.get()), passThrough, passThrough)
        // The one ServiceProvider backs forced update, product search, feedback and the Zenvoto
        // device repository; its HTTP client caches under httpCacheDirectory().
        ServiceProvider(
            ServiceFactory(ClientFactory(httpCacheDirectory(), interceptors)),
            environmentRepositoryProvider.get(),
            storefrontConfigLoaderProvider.get(),
        )
    }

    // The HTTP cache gets its own folder under cacheDir, as AppComponent2.getHttpCacheDirectory has it.
    private fun httpCacheDirectory(): String = context.cacheDir.absolutePath + File.separator + "okhttp-cache"

    // Shares the one ServiceProvider, so its requests go through the same client and cache.
    val forcedUpdateRepositoryProvider: Provider<ForcedUpdateRepository> =
        singleton { ForcedUpdateRepository(serviceProviderProvider.get()) }

    // Its check use case and injectForcedUpdateActivity's UpdateDismissedUseCase are given the
    // same ForcedUpdateRepository instance.
    val forcedUpdateStatusMonitorProvider: Provider<ForcedUpdateObserver> = singleton {
        ForcedUpdateObserver(
            ShowForcedUpdateIfNeededUseCase(context, forcedUpdateRepositoryProvider.get(), appPreferencesProvider.get()),
            null,
            ioScopeProvider.get(),
        )
    }

    // The main screen's singletons.
    val webBridgeProvider: Provider<BridgeLifecycleTracker> =
        singleton { BridgeLifecycleTracker(application, CreateBridgeUseCase(), Logger) }
    // Wraps the single bridge tracker; the data layer tracker, web startup observer, action
    // dispatcher, in-store reporter, payment screen and scanner deeplink holder all get this same
    // instance.
    val pluginProviderProvider: Provider<PluginProvider> =
        singleton { PluginProvider(webBridgeProvider.get(), LogToFirebaseCrashlyticsUseCase()) }
    val searchTooltipControllerProvider: Provider<SearchTooltipController> = singleton { SearchTooltipController() }
    val tabBarSelectionIndicatorControllerProvider: Provider<TabBarSelectionIndicatorController> =
        singleton { TabBarSelectionIndicatorController() }
    val viewVisibilityProvider: Provider<ViewVisibility> = singleton { ViewVisibility() }
    // A singleton, so the scanner activity gets the same instance as the main screen.
    val permissionsHelperProvider: Provider<PermissionsHelper> = singleton { PermissionsHelper() }
    val cachedHelperProvider: Provider<CachedHelper> = singleton { CachedHelper() }
    val errorHandlerProvider: Provider<ErrorHandler> = singleton { ErrorHandler() }
    // The inbox keeps the count as it syncs its messages; the first sync runs when the count is first needed.
    val unreadInboxMessagesProvider: Provider<UnreadInboxMessages> = singleton {
        // Two coroutines are launched on the IO scope when the object is first built: a collector
        // that follows the store's state, and one sync. They run concurrently, and the collector
        // keeps running for as long as the flow emits.
        UnreadInboxMessages().also { unread ->
            val store = inboxMessagesStoreProvider.get()
            ioScopeProvider.get().launch {
                // Each state is mapped afresh and replaces the count rather than adding to it:
                // states with 3 and then 1 unread message leave count at 1.
                store.state.collect { unread.count.value = app.data.InboxMessageMapper().toOverviewState(it).numberUnreadMessages }
            }
            // Reading this provider is what starts the first sync; until then, the inbox store is
            // not built.
            ioScopeProvider.get().launch { store.refetchUseCase.runSync() }
        }
    }
    // ShopRepository is made inside this lambda, so it exists only as a part of this one
    // ShopConfig.
    val shopConfigProvider: Provider<ShopConfig> = singleton { ShopConfig(ShopRepository(appPreferencesProvider.get())) }
    val localeManagerProvider: Provider<LocaleManager> = singleton { LocaleManager() }
    // Push settings live in the same preferences file as the app's other settings.
    val pushPreferencesProvider: Provider<PushPreferences> =
        singleton { PushPreferences(appPreferencesProvider.get().prefs, application) }
    // Reads the same PushPreferences that the push controller, Zenvoto setup and consent sync use.
    val pushPermissionStateMachineProvider: Provider<PushPermissionStateMachine> =
        singleton { PushPermissionStateMachine(pushPreferencesProvider.get()) }

    // This is not a singleton: each call makes a new use case, but its two inputs are the shared
    // preference singletons.
    fun sendStoredPushPermissionToCdcIfNeededUseCase(): SendStoredPushPermissionToCdcIfNeededUseCase =
        SendStoredPushPermissionToCdcIfNeededUseCase(pushPreferencesProvider.get(), appPreferencesProvider.get())

    // Created on the first mainScope() call, for example by the web startup observer or the
    // payment state; MainScope runs on the main dispatcher with a SupervisorJob.
    private val mainScope by lazy { MainScope() }

    override fun mainScope(): CoroutineScope = mainScope

    // Each call makes a new builder bound to this component, so every activity-retained component
    // draws from the same singletons.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCImpl.Builder(this)

    override fun getEvtetraWrapper(): EvtetraWrapper = evtetraWrapperProvider.get()

    override fun injectForcedUpdateActivity(activity: ForcedUpdateActivity) {
        // A missing intent or a missing extra gives a null status; a string that is present but
        // malformed makes decodeFromString throw, and the injection fails.
        val status = activity.intent?.getStringExtra(ShowForcedUpdateIfNeededUseCase.EXTRA_STATUS)
            ?.let { Json.decodeFromString(ForcedUpdateStatus.Companion.serializer(), it) }
        // Objects tied to the activity are new for each screen, while the IO scope and the forced
        // update repository are shared; the AppStoreNavigation is built the same way
        // appStoreNavigation(activity) builds it.
        activity.forceUpdater = ForcedUpdateDependencies(
            status,
            ActivityLambda(1, activity),
            ioScopeProvider.get(),
            AppStoreNavigation(
                InstallSourceResolver(activity.packageManager, activity.packageName),
                ReceivedType(activity),
                LocalizedStrings(activity, appPreferencesProvider.get()),
            ),
            NameHolder("okhttp"),
            UpdateDismissedUseCase(forcedUpdateRepositoryProvider.get()),
        )
    }

    // Kotlin's default lazy is synchronized, so two threads calling get() at the same time get one
    // instance; if create throws, nothing is cached and the next get() tries again.
    private fun <T> singleton(create: () -> T): Provider<T> {
        val instance by lazy(create)
        // The Provider lambda captures the delegated local, so each get() returns the same lazily
        // made value.
        return Provider { instance }
    }

    // Plugins
    override fun getRandomIdUseCase(): GetRandomIdUseCase = GetRandomIdUseCase()
    // A new use case on each call, always over the component's context.
    override fun getRestartProcessUseCase(): RestartProcessUseCase = RestartProcessUseCase(context)
    // The same AdjustWrapper singleton that the adjustWrapper property returns.
    override fun adjustWrapper(): AdjustWrapper = adjustWrapperProvider.get()
    // Exposes the provider itself, not the scope; callers call get() for the shared
    // Default-dispatcher scope.
    val applicationScope: Provider<CoroutineScope>
        get() = applicationScopeProvider

    // Web-app load
    // Follows the web bridge and the web app's reports for as long as the process lives.
    val webStartupObserverProvider: Provider<web.startup.WebStartupObserver> = singleton {
        // Calling mainScope() here creates the lazy main scope if nothing has created it yet.
        web.startup.WebStartupObserver(pluginProviderProvider.get(), webBridgeProvider.get(), mainScope())
    }

    // For startup.CrashlyticsEntryPoint (WebStartupPlugin).
    override fun logToFirebaseCrashlyticsUseCase(): LogToFirebaseCrashlyticsUseCase = LogToFirebaseCrashlyticsUseCase()

    // Scan
    val inStoreStateHolderProvider: Provider<app.store.state.InStoreStateHolder> =
        singleton { app.store.state.InStoreStateHolder(ioScopeProvider.get()) }
    // The in-store Wi-Fi monitor MainActivity registers at its start.
    val wifiStateMonitorProvider: Provider<network.wifi.WifiStateMonitor> = singleton {
        // Shares its InStoreStateHolder instance with the in-store reporter and the scanner's
        // intro view model; the SSID use case is made new here.
        network.wifi.WifiStateMonitor(
            inStoreStateHolderProvider.get(),
            network.wifi.GetValidWifiSsidsUseCase(),
            context.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager,
            android.content.IntentFilter("android.net.wifi.STATE_CHANGE"),
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            app.settings.TimeoutUseCase(),
            app.stream.BuildVersion(),
            context,
            ioScopeProvider.get(),
        )
    }
    // The in-store flag's feed to the web page's UserInStorePlugin, started with the main screen.
    internal val inStoreReporterProvider: Provider<app.core.AppComponents> = singleton {
        // Joins the same in-store holder and plugin provider on the IO scope, so the feed does not
        // stop with the main screen.
        app.core.AppComponents(ioScopeProvider.get(), inStoreStateHolderProvider.get(), pluginProviderProvider.get())
    }
    // The in-store answer, kept while the scanner screen lives.
    val inStoreQuestionCacheProvider: Provider<app.scanner3.FlagHolder> = singleton { app.scanner3.FlagHolder() }
    // This is not a singleton: each get() builds a new holder around a new use case over the
    // component's context.
    override val openTextCodeScannerProvider: Provider<productsearch.OpenTextCodeScannerHolder> =
        Provider { productsearch.OpenTextCodeScannerHolder(productsearch.OpenTextCodeScannerUseCase(context)) }

    // The order of steps matters: the view model initializers read activity.navigator only when a
    // view model is requested, and the navigator is the last field set below, so no view model may
    // be requested before this method returns.
    override fun injectTextCodeScannerActivity(activity: com.talsarex.scanner.ui.TextCodeScannerActivity) {
        // Localized with the activity's context, and shared by the scanner state and the dialogs.
        val strings = LocalizedStrings(activity, appPreferencesProvider.get())
        val scannerInit = app.scan.ScannerInit(activity.intent)
        // The state runs on the activity's lifecycleScope, so its coroutines are cancelled when
        // the activity is destroyed.
        val scannerState = app.scan.ScannerState(strings, activity.lifecycleScope, scannerInit)
        // QR codes may only lead to the shop's own pages.
        val allowedHosts = productsearch.AllowedHosts(listOf(java.util.regex.Pattern.compile("(www\\.)?examplebrand(fr)?\\.example")))
        // A single observer serves as both the activity's textCodeScanner and the dialogs'
        // scanner.
        val observer = app.scan.ScannerLifecycleObserver(
            activity.lifecycle, scannerState, productsearch.ValidateEanUseCase(), allowedHosts,
            productsearch.WrapUniversalProductCodeUseCase(),
        )
        // Only the three classes registered below can be built; asking this factory for any other
        // view model class throws.
        activity.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory {
            addInitializer(app.scanner.ProductDetailViewModel::class) {
                // Gets its own new EventDispatcher, a different instance from the activity's
                // eventDispatcher set below.
                app.scanner.ProductDetailViewModel(
                    productsearch.ProductSearchUseCase(app.scanner3.ConfigRepository(serviceProviderProvider.get()), connectionMonitorProvider.get()),
                    productsearch.DispatcherHolder(app.events2.EventDispatcher()),
                )
            }
            // The scanner's intro: its continue goes on to the camera or the in-store question.
            addInitializer(app.onboarding.ProductScannerViewModel::class) {
                // Shares inStoreQuestionCache with the activity and InStoreQuestionViewModel, so
                // the in-store answer is one value across the scanner screen.
                app.onboarding.ProductScannerViewModel(
                    productsearch.LocalPrefs(appPreferencesProvider.get().prefs), inStoreStateHolderProvider.get(),
                    activity.navigator, inStoreQuestionCacheProvider.get(),
                )
            }
            // After the location permission, the question goes on to the camera.
            addInitializer(app.instore.question.InStoreQuestionViewModel::class) {
                // Navigation runs on the activity's lifecycleScope, so it does not happen if the
                // activity is already destroyed.
                val proceed = com.talsarex.appstart.domain.AppStartInteractor.AppStart {
                    activity.lifecycleScope.launch { activity.navigator.navigate(com.talsarex.scanner.ui.navigation.StoreDestination.ScannerView) }
                }
                // The activity is passed directly and is also wrapped in a ContextHolder for the
                // interactor.
                app.instore.question.InStoreQuestionViewModel(
                    inStoreQuestionCacheProvider.get(), activity.navigator, activity,
                    com.talsarex.appstart.domain.AppStartInteractor(app.context.ContextHolder(activity), proceed),
                )
            }
        }
        activity.textCodeScanner = observer
        // The activity fills two of the dialogs' parameters; their EAN and UPC use cases are new
        // instances, separate from the observer's.
        activity.scannerDialogs = app.scanner.ScannerDialogs(
            activity, observer, productsearch.ValidateEanUseCase(), productsearch.WrapUniversalProductCodeUseCase(), activity, strings,
        )
        activity.scannerState = scannerState
        // A new LocalPrefs, but over the same SharedPreferences the intro view model reads.
        activity.localPrefs = productsearch.LocalPrefs(appPreferencesProvider.get().prefs)
        activity.inStoreQuestionCache = inStoreQuestionCacheProvider.get()
        activity.permissionHelper = permissionsHelperProvider.get()
        // A separate dispatcher from the one the product detail view model holds.
        activity.eventDispatcher = app.events2.EventDispatcher()
        activity.dispatchDeeplinkUseCase = app.deeplink.DeeplinkPluginHolder(pluginProviderProvider.get())
        activity.scannerInit = scannerInit
        // Set last, yet every initializer above depends on it; see the note on this method.
        activity.navigator = app.navigator.Navigator()
    }

    // Skin
    val sylaRexDatabaseHolderProvider: Provider<app.skin2.SylaRexDatabaseHolder> =
        singleton { app.skin2.SylaRexDatabaseHolder(context) }
    // Opens the database through the single holder the first time this is read.
    val sylaRexResultDaoProvider: Provider<database.SylaRexResultDao> =
        singleton { sylaRexDatabaseHolderProvider.get().database.sylaRexResultDao() }
    // The last skin analysis result: its DAO, written on the IO dispatcher.
    val sylaRexResultStoreProvider: Provider<database.LazyViewModel> =
        singleton { database.LazyViewModel(sylaRexResultDaoProvider.get(), appLoggerProvider.get()) }
    // The skin SDK's state, one for the process.
    val sylaRexManagerProvider: Provider<app.sylarex.SylaRexManager> =
        singleton { app.sylarex.SylaRexManager(context, ioScopeProvider.get()) }
    // Each activity gets one ScreenNavigator, which both the activity and its view model hold, so
    // they share one back stack.
    override fun injectSkinCareActivity(activity: com.talsarex.skin_care.ui.SkinCareActivity) {
        val screenNavigator = navigation.ScreenNavigator()
        activity.screenNavigator = screenNavigator
        // startView is null when the intent or the extra is missing; the factory reads it each
        // time it builds a view model.
        activity.viewModelFactory = screen.ScreenViewModelFactory {
            viewmodel.SkinCareViewModel(context, sylaRexManagerProvider.get(), appPreferencesProvider.get(), screenNavigator,
                sylaRexResultStoreProvider.get(), activity.intent?.getStringExtra("startView"))
        }
        // The same data layer tracker the JobScheduler wraps.
        activity.analyticsTracker = datalayerTrackerProvider.get()
        activity.navigator = routing.AppNavigator()
        // The locale is read once, at injection; a later change in the preferences does not reach
        // this activity.
        activity.appLocale = appPreferencesProvider.get().locale
    }
    // Plugins
    // The push that opened the app, kept until the web app is ready.
    val pushPayloadHolderProvider: Provider<push.tracking.SendPushInfoToDatalayerIfNeededUseCase.PushPayloadHolder> =
        singleton { push.tracking.SendPushInfoToDatalayerIfNeededUseCase.PushPayloadHolder() }
    // Start, shop choice and update
    override fun injectNoPermissionActivity(activity: com.talsarex.permission.ui.NoPermissionActivity) {
        // Built on the component's context, not the activity's, unlike the scanner's strings.
        activity.getPermissionDescriptionUseCase =
            app.permission.ResourcesHolder(LocalizedStrings(context, appPreferencesProvider.get()))
        activity.getCloseDialogDescriptionUseCase = usecase.CloseDialogDescriptionUseCase()
    }
    // Push and inbox
    val instanceRegistryProvider: Provider<app.ixtetor.InstanceRegistry> =
        singleton { app.ixtetor.InstanceRegistry().apply { instances = LinkedHashMap<Any, Any>() } }
    // One storage for push open events, handed to the action dispatcher.
    val pushOpenEventStorageProvider: Provider<push.tracking.PushPermissionStateProxy> =
        singleton { push.tracking.PushPermissionStateProxy() }
    // A singleton, so both Zenvoto registrars below share it.
    val actionDispatcherProvider: Provider<deeplink.ActionDispatcher> = singleton {
        deeplink.ActionDispatcher(
            context,
            pluginProviderProvider.get(),
            deeplinkStorageProvider.get(),
            pushOpenEventStorageProvider.get(),
        )
    }
    val zenvotoWrapperProvider: Provider<zenvoto.ZenvotoWrapper> = singleton {
        // zenvotoSetupProvider builds a second registrar over the same dispatcher and registry, so
        // the two registrars are separate objects that share their inputs.
        val registrar = zenvoto.ZenvotoEventHandlerRegistrar(actionDispatcherProvider.get(), instanceRegistryProvider.get())
        // Wrapper, initializer and setup are built in one step; the setup runs on the application
        // scope and shares the instance registry.
        zenvoto.ZenvotoWrapper(
            zenvoto.ZenvotoInitializer(
                zenvoto.ZenvotoSetupUseCase(
                    applicationScopeProvider.get(),
                    app.push.zenvoto.ZenvotoNotificationHelper(context),
                    null,
                    instanceRegistryProvider.get(),
                    registrar,
                ),
            ),
        )
    }

    // The same wrapper singleton that InitializePushProviderUseCase is given.
    override fun getZenvotoWrapper(): zenvoto.ZenvotoWrapper = zenvotoWrapperProvider.get()

    // Push contact sync: the contact goes to the push SDK under the project's contact field.
    val zenvotoSetupProvider: Provider<app.zenvoto.ZenvotoSetup> = singleton {
        // Reads the same string resource as the push provider, through its own code use case; the
        // contact field id comes from an integer resource.
        app.zenvoto.ZenvotoSetup(
            pushPreferencesProvider.get(),
            push.ProvideZenvotoApplicationCodeUseCase(context.getString(R.string.push_application_code)),
            instanceRegistryProvider.get(),
            appPreferencesProvider.get(),
            app.util.MultiRoleHolder(
                contact.ContactSettings(context.resources.getInteger(R.integer.push_contact_field_id)),
                instanceRegistryProvider.get(),
            ),
            applicationScopeProvider.get(),
            null,
            zenvoto.ZenvotoEventHandlerRegistrar(actionDispatcherProvider.get(), instanceRegistryProvider.get()),
        )
    }

    // Push-preferences sync: the GJWT the web app's login hands over is kept in memory only.
    val gjwtInMemoryStorageProvider: Provider<app.push.zenvoto.CharArrayHolder> =
        singleton { app.push.zenvoto.CharArrayHolder() }

    // A new repository on each call, but its service provider and its in-memory token holder are
    // the singletons that gjwtStorageHolder and handleLoginUseCase also get.
    override fun getZenvotoUpdateDeviceRepository(): app.push.zenvoto.ZenvotoUpdateDeviceRepository =
        app.push.zenvoto.ZenvotoUpdateDeviceRepository(serviceProviderProvider.get(), gjwtInMemoryStorageProvider.get())
    // Payment and feedback
    val paymentOptionsCacheProvider: Provider<checkout.PaymentOptionsCache> = singleton { checkout.PaymentOptionsCache() }
    // Made once, on first use, on the main scope; it shares the payment options cache with
    // injectPaymentActivity.
    private val startInAppPaymentUseCase by lazy {
        app.coroutine.PaymentScreenState(mainScope(), paymentOptionsCacheProvider.get())
    }
    override fun startInAppPaymentUseCase(): app.coroutine.PaymentScreenState = startInAppPaymentUseCase

    // The payment screen's fields, in place of Hilt's activity injector; each screen gets its own web view client.
    internal fun injectPaymentActivity(activity: com.talsarex.main.payment.PaymentActivity) {
        // The payment screen uses the same PluginProvider as the main screen.
        activity.pluginProvider = pluginProviderProvider.get()
        activity.paymentWebViewClient = app.payment.PaymentWebViewClient(app.deeplink.CallbackUrlChecker())
        // A new view model on each injection, assigned directly rather than through a view model
        // provider.
        activity.paymentViewModel = checkout.PaymentViewModel()
        // Shares the cache with startInAppPaymentUseCase's state.
        activity.paymentOptionsCache = paymentOptionsCacheProvider.get()
        activity.launchThirdPartyAppUseCase = checkout.LaunchThirdPartyAppUseCase()
    }

    // Feedback
    override fun getFeedbackElapsedTimeProvider(): common.ElapsedTimeProvider = common.ElapsedTimeProvider()

    // Built the same way as the AppStoreNavigation in injectForcedUpdateActivity, as a new
    // instance on each call.
    fun appStoreNavigation(activity: android.app.Activity): AppStoreNavigation =
        AppStoreNavigation(InstallSourceResolver(activity.packageManager, activity.packageName), ReceivedType(activity), LocalizedStrings(activity, appPreferencesProvider.get()))

    // A new view model for each feedback sheet's owner; the form sends through the app's REST services.
    fun feedbackViewModel(): app.feedback4.FeedbackViewModel = app.feedback4.FeedbackViewModel(
        app.feedback2.EmailFieldValidator(app.validation.EmailPatterns()),
        app.dispatch4.LoadingButtonState(),
        app.feedback2.FeedbackInteractor(app.feedback.FeedbackRepository(serviceProviderProvider.get())),
        app.feedback.FeedbackMapper(),
        connectionMonitorProvider.get(),
        LocalizedStrings(context, appPreferencesProvider.get()),
    )

    // Tracking, consent and monitoring
    // Events and page views go to the web's data layer through the DataLayerPlugin.
    internal val datalayerTrackerProvider: Provider<analytics.tracking.DatalayerTracker> = singleton {
        // Five page view providers are made for kinds 0 through 4, beside the five event mappers;
        // events go out on the IO scope through the plugin provider.
        analytics.tracking.DatalayerTracker(
            setOf(
                app.tracking.AddToCartEventMapper(context.resources),
                app.tracking.WishlistEventMapper(),
                push.tracking.PushOpenEventMapper(),
                app.analytics.mapping.EventRecordMapper(0),
                app.analytics.mapping.EventRecordMapper(1),
            ),
            (0..4).map { pageview.PageViewDataProvider(it) }.toSet(),
            pluginProviderProvider.get(),
            ioScopeProvider.get(),
        )
    }
    // The push consent state, restored from the preferences at start and saved on each change.
    val pushConsentStateHolderProvider: Provider<app.push.permission.StateHolder> = singleton { app.push.permission.StateHolder() }
    // Shares its StateHolder with pushConsentRepository, so the consent the use case writes
    // reaches the same holder this sync saves.
    internal val consentStateSyncProvider: Provider<app.consent.ConsentStateSync> = singleton {
        app.consent.ConsentStateSync(pushPreferencesProvider.get(), pushConsentStateHolderProvider.get(), ioScopeProvider.get())
    }
    // Schedules on the IO scope with a one-element set holding the data layer tracker singleton.
    internal val trackerProvider: Provider<analytics.tracking.JobScheduler> = singleton {
        analytics.tracking.JobScheduler(com.google.common.collect.ImmutableSet.of(datalayerTrackerProvider.get()), ioScopeProvider.get())
    }

    // Inbox
    val inboxMessagesStoreProvider: Provider<app.inbox.sync.InboxMessagesStore> = singleton {
        // One registry feeds all three Zenvoto wrappers, so they share its instances.
        val registry = instanceRegistryProvider.get()
        app.inbox.sync.InboxMessagesStore(
            ioScopeProvider.get(),
            app.galdazo.ZenvotoHolder(registry),
            app.galdazo.ZenvotoSync(registry),
            app.galdazo.ZenvotoRelay(registry),
            app.status.InboxMessageDispatcher(
                app.status.SeenStatusMapper(0),
                app.status.OpenedStatusMapper(1),
                app.status.HiddenItemFilter(2),
            ),
        )
    }

    // Settings
    private val sdkCheckHolder by lazy { app.device.SdkCheckHolder() }

    /** The device information of the settings' app info (as SwitchingProvider's ids 0, 3 and 5 give it). */
    override fun deviceInfoProviders(): Map<Class<*>, Any> = mapOf(
        app.device.OsVersionProvider::class.java to app.device.OsVersionProvider {
            // A blank release string falls back to the SDK level: on a device at SDK 34 with a
            // blank release, the result is "Unknown (SDK 34)".
            android.os.Build.VERSION.RELEASE.takeIf { it.isNotBlank() } ?: "Unknown (SDK ${android.os.Build.VERSION.SDK_INT})"
        },
        // The developer settings' version override wins over the installed version.
        app.device.AppVersionProvider::class.java to app.device.AppVersionProvider {
            // The lookup order is the override saved in the preferences, then the package's
            // versionName, then "N/A"; a failed package lookup becomes null through runCatching
            // and so falls through.
            val preferences = appPreferencesProvider.get()
            preferences.prefs.getString(preferences.keys.appVersionNameOverride, null)
                ?: runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
                ?: "N/A"
        },
        app.device.BuildVariantProvider::class.java to app.device.BuildVariantProvider { buildVariantProvider.get() },
        app.device.SdkCheckProvider::class.java to app.device.SdkCheckProvider { sdkCheckHolder },
    )

    // Reads the push preferences and asks the system whether notifications are allowed.
    val pushPermissionControllerProvider: Provider<app.push.permission.PushPermissionController> = singleton {
        app.push.permission.PushPermissionController(
            pushPreferencesProvider.get(),
            app.push.zenvoto.IsSystemPushPermissionGrantedUseCase(context),
        )
    }

    // Plugins
    override fun ioScope(): CoroutineScope = ioScopeProvider.get()
    // A new use case on each call, over the component's context.
    override fun getAddCalendarEntryUseCase(): calendar.AddCalendarEntryUseCase = calendar.AddCalendarEntryUseCase(context)
    override fun getCalendarMessageParser(): calendar.CalendarMessageParser = calendar.CalendarMessageParser()

    // Start, shop choice and update
    // The countries' shops; those with several languages take links only in the locale's language.
    val deeplinkCountriesProvider: Provider<app.deeplink.DeeplinkCountries> = singleton {
        // Only these countries' shops are marked multilingual.
        val multilingual = setOf(locale.Country.BELGIUM, locale.Country.SWITZERLAND)
        // Every country except DEFAULT gets an entry: BELGIUM is marked isMultilingualTenant =
        // true, and any country outside the set is marked false.
        app.deeplink.DeeplinkCountries(
            appPreferencesProvider.get(),
            locale.Country.entries.filter { it != locale.Country.DEFAULT }
                .map { app.deeplink.DeeplinkCountry(it, isMultilingualTenant = it in multilingual) },
        )
    }

    // The countries and languages offered for choice, from the app's locale setup asset.
    fun tenantSetupState(): app.launch.TenantSetupState = app.launch.TenantSetupState(
        assetLocaleConfigProvider.get(),
        app.util.FieldKeys(appPreferencesProvider.get()),
        appLoggerProvider.get(),
    )

    /** The settings screen's navigation events, shared by the activity and its view model. */
    val settingsNavigatorProvider: Provider<flow.EventHolder> = singleton { flow.EventHolder() }

    // The navigator is the shared singleton, while the settings controller is new on each
    // injection and built on the shared push permission controller.
    override fun injectSettingsActivity(activity: com.talsarex.main.ui.settings.SettingsActivity) {
        activity.navigator = settingsNavigatorProvider.get()
        // Wraps the shared preferences for the consent overlay.
        activity.openConsentOverlayUseCase = app.startup.AppPreferencesHolder(appPreferencesProvider.get())
        activity.settingsController = com.talsarex.main.ui.settings.SettingsController(
            appPreferencesProvider.get(), app.events2.EventDispatcher(), pushPermissionControllerProvider.get(),
        )
    }

    // Plugins: consent switches
    override fun getPreferences(): AppPreferences = appPreferencesProvider.get()
    // Made once, on the first read.
    override val firebaseCrashlyticsWrapper: crashlytics.FirebaseCrashlyticsWrapper by lazy { crashlytics.FirebaseCrashlyticsWrapper() }
    override val adjustWrapper: AdjustWrapper
        get() = adjustWrapperProvider.get()
    // A new identifier on each call, over the app's resources.
    override fun getConsentIdentifier(): consent.ConsentIdentifier = consent.ConsentIdentifier(context.resources)
    // Its first call builds the Zenvoto wrapper and the setup, and their dependencies with them.
    private val zenvotoConsentChangeUseCase by lazy {
        zenvoto.HandleZenvotoConsentChangeUseCase(
            zenvotoWrapperProvider.get().initializer,
            appPreferencesProvider.get(),
            push.ProvideZenvotoApplicationCodeUseCase(context.getString(R.string.push_application_code)),
            zenvotoSetupProvider.get(),
        )
    }
    override fun getHandleZenvotoConsentChangeUseCase(): zenvoto.HandleZenvotoConsentChangeUseCase = zenvotoConsentChangeUseCase
    // Every use case that getUpdatePushProviderConsentStateUseCase returns wraps this one
    // repository, so all of them write to the same StateHolder.
    private val pushConsentRepository by lazy { push.PushConsentRepository(pushConsentStateHolderProvider.get()) }
    override fun getUpdatePushProviderConsentStateUseCase(): push.UpdatePushProviderConsentStateUseCase =
        push.UpdatePushProviderConsentStateUseCase(pushConsentRepository)
    // A singleton, so every onboarding use case shares one PermissionListener and its last
    // request.
    val pushPermissionRepositoryProvider: Provider<push.PushPermissionRepository> = singleton { push.PushPermissionRepository() }
    override fun getRequestUsersPushPermissionInOnboardingUseCase(): push.RequestUsersPushPermissionInOnboardingUseCase =
        push.RequestUsersPushPermissionInOnboardingUseCase(pushPermissionRepositoryProvider.get())

    // Plugins: login and logout, PDF, skin analysis launcher
    override fun applicationScope(): CoroutineScope = applicationScopeProvider.get()
    override val pluginProvider: Provider<PluginProvider>
        get() = pluginProviderProvider
    // Shared by storeGjwtTokenUseCase and handleLogoutUseCase, and built on the same in-memory
    // holder the login tasks get.
    private val gjwtStorageHolder by lazy { app.startup.GjwtStorageHolder(gjwtInMemoryStorageProvider.get()) }
    override fun storeGjwtTokenUseCase(): app.startup.GjwtStorageHolder = gjwtStorageHolder
    // New login tasks on each call, over the shared preferences, the application scope and the
    // token holder.
    override fun handleLoginUseCase(): app.startup.AppStartupTasks = app.startup.AppStartupTasks(
        appPreferencesProvider.get(),
        applicationScopeProvider.get(),
        gjwtInMemoryStorageProvider.get(),
        app.push.zenvoto.PushPermissionDependencies(context, pushPreferencesProvider.get()),
        null,
        null,
        app.settings.CdcuidChecker(appPreferencesProvider.get()),
    )
    // New logout tasks on each call; they share the same GjwtStorageHolder that
    // storeGjwtTokenUseCase returns.
    override fun handleLogoutUseCase(): app.startup.SessionSettingsHolder = app.startup.SessionSettingsHolder(
        appPreferencesProvider.get(),
        applicationScopeProvider.get(),
        gjwtStorageHolder,
        null,
        null,
        null,
    )

    // Try-on
    /** What the try-on renders, shared by its activity, view model and sections. */
    val renderStateHolderProvider: Provider<app.seldaro.RenderStateHolder> = singleton {
        // The localized strings are built on the component's context, once, for every try-on
        // screen.
        app.seldaro.RenderStateHolder(app.constants.ProductGrouper(app.locale.LocalizedStrings(context, appPreferencesProvider.get())))
    }

    // Plugins: app info, feature flags and settings transition
    override fun preferences(): AppPreferences = appPreferencesProvider.get()
    // Built once, so the TimedMapCache made here lives as long as the component.
    private val appParamsProvider by lazy {
        analytics.tracking.AppParamsProvider(
            app.advertising.AdvertisingParams(context, appLoggerProvider.get()),
            app.stream.BuildVersion(),
            buildConfigInfoProviderProvider.get(),
            analytics.tracking.TimedMapCache(),
            app.device.PreferencesHolder(null, appPreferencesProvider.get()),
        )
    }
    // Each call returns the same lazily built AppParamsProvider.
    override fun customDataLayerProvider(): analytics.tracking.AppParamsSource = appParamsProvider
}
