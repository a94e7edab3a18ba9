/*
 * Resolves one dependency per call to get(). The scope argument is cast to the component type
 * chosen by componentKind, and id then picks one branch that builds the object from that scope's
 * providers and from the component argument. Resolving one binding calls get() on the providers it
 * needs, so a single request can build a chain of other bindings first, in argument order. Most
 * branches construct new objects on every call; ids 27, 31, 46 and 49 of the activity branch
 * instead return objects read from the bridge or the activity. The result is handed back as T
 * without a runtime type check.
 */
package app.di

import account.AccountViewModel
import android.view.View
import android.net.wifi.WifiManager
import androidx.compose.ui.platform.ComposeView
import appinfo.AppInfoReader
import appupdate.AppUpdateManager
import beauty.BeautyProfileViewModel
import beautydata.BeautyProfileSource
import brands.BrandsViewModel
import browsing.BrowsingState
import browsing.BrowsingTracker
import bundle.DependencyBundle
import camera.CameraExecutor
import cameradata.CameraRepository
import camerause.CaptureUseCase
import camerause.ObserveFramesUseCase
import camerause.StartCameraUseCase
import camerause.StopCameraUseCase
import camerause.SwitchCameraUseCase
import catalog.CatalogViewModel
import catalogdata.CatalogDataSource
import catalogprefs.CatalogPreferences
import checkout.CheckoutState
import checkout.CheckoutViewModel
import com.talsarex.appstart.domain.LoadTenantUrlUseCase
import com.talsarex.appstart.domain.SetUiStateUseCase
import com.talsarex.appstart.domain.StartupCoordinator
import com.talsarex.appstart.domain.SystemWebViewCheck
import com.talsarex.appstart.domain.WebAppStartController
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.LocaleSelectionController
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.main.ui.settings.DevSettingsViewModel
import com.talsarex.main.ui.settings.LocaleNameProvider
import com.talsarex.main.ui.settings.SettingsController
import com.talsarex.main.ui.settings.SettingsDependencies
import com.talsarex.main.ui.settings.SettingsViewModel
import com.modiface.mfemakeupkit.MFEMakeupEngine
import com.pictime.nocibe.R
import composite.CompositeHandler
import connectivity.ConnectivityMonitor
import connectivity.ConnectivityObserver
import contexthelper.ContextHelper
import defaults.DefaultProvider
import devtools.DevPreferences
import devtools.DeviceInfo
import face.FaceAnalyticsEvents
import face.FaceFrameProcessor
import face.FaceTrackingEvents
import filters.ApplyFilterUseCase
import filters.LoadFiltersUseCase
import filters.ResetFilterUseCase
import filters.SaveFilterUseCase
import forcedupdate.ForcedUpdateHandler
import historyplugin.HistoryPlugin
import app.interop.ValueHolder
import imaging.ImageCropper
import imaging.ImageLoader
import imaging.ImageSaver
import imaging.ImageScaler
import imaging.ImageSharer
import inbox.InboxState
import info.NetworkInfoCollector
import info.StoreInfoProvider
import intake.IntentProcessor
import intake.IntentReader
import intake.MediaIntentHandler
import inventoryrepo.InventoryRepository
import localedata.CountryAssetReader
import localedata.LocaleAssetReader
import localedata.LocaleDataStore
import localesetup.DeviceLocaleSource
import localesetup.LocaleResolver
import localesetup.LocaleSetupCoordinator
import localesetup.RemoteLocaleSource
import localesetup.StoredLocaleSource
import localeui.LocaleDialogPresenter
import localeui.LocaleViewModel
import makeup.MakeupEngineWrapper
import app.makeup.ui.MakeUpViewModel
import mapping.Mapper
import maptracking.MapEventReporter
import media.MediaCacheConfig
import media.MediaEvents
import media.MediaLoader
import media.MediaPathHandler
import media.MediaPreferences
import media.MediaQueryHandler
import mediaui.ActivityCallback
import mediaui.MediaActivityController
import mediaui.MediaViewModel
import merged.MergedAction
import notificationdata.NotificationSettingsLoader
import notificationsui.NotificationSettingsViewModel
import offerdata.OfferFactory
import offerdata.OfferLoader
import offers.OfferPager
import offers.OffersRepository
import offersui.OffersViewModel
import overlay.OverlayState
import packagecheck.PackageChecker
import paging.PageState
import playback.PlaybackController
import playback.PlaybackOrientation
import playback.PlaybackPreferences
import playback.PlaybackSession
import playback.VideoPlayer
import pluginbridge.PluginBridge
import pluginhost.PluginHost
import pluginsupport.PluginBridgeHandler
import pluginsupport.PluginFilter
import pluginsupport.PluginLoader
import app.di.PluginRegistry
import preferences.SessionFlags
import app.scanner.ProductDetailViewModel
import app.productlist.ProductsViewModel
import profile.ProfileViewModel
import screens.ScreenRegistry
import services.AppVersion
import session.ScreenSession
import settingsdata.SettingsStore
import settingsui.AppSettingsViewModel
import shared.SharedDependency
import startup.StartupNavigator
import startup.StartupState
import storemap.MapState
import storemap.MapTracker
import stores.FavoriteStoreUseCase
import stores.GetStoreUseCase
import stores.SaveStoreUseCase
import stores.SearchStoresUseCase
import stores.StoreLocationUseCase
import storesui.StoreLocatorViewModel
import support.ReferenceHolder
import system.StartActivityWithUriUseCase
import tagged.TaggedFactory
import tenant.LoadTenantsUseCase
import tenant.SelectTenantLocaleUseCase
import tenant.TenantActivityDelegate
import tenant.TenantSelectionRestartUseCase
import tenant.TenantSelectionWithLogoutUseCase
import tenant.UpdateTenantSelectionUseCase
import tenantui.TenantSelectionHandler
import app.tasks2.TenantSelectionViewModel
import transform.Transformer
import tryonui.TryOnViewModel
import updateconfig.UpdateConfigSource
import userlocale.ApplyUserSelectedLocaleUseCase
import app.debug.LocaleHintState
import webapp.WebAppPlugin
import webapp.WebAppViewModel
import webhistory.WebHistoryCleaner
import webplugins.WebPluginsRegistrar
import wishlist.WishlistViewModel
import wrapping.DependencyWrapper

/**
 * Creates the bindings of the activity component (componentKind 0) and of the
 * view-model component (any other componentKind), selected by [id].
 */
class ServiceProvider<T>(
  val component: AppComponent2,
  val scope: gx.a_2,
  val id: Int,
  val componentKind: Int
) : hx.c_2<T> {
  /**
   * The suppression covers the final cast of the built object to the generic T.
   */
  @Suppress("UNCHECKED_CAST")
  override fun get(): T {
    // Dispatch has two levels: componentKind chooses the scope type and id chooses the binding
    // within it. For example, componentKind 3 with id 6 falls into the else branch and returns a
    // new PageState, while componentKind 0 with id 6 returns an UpdateConfigSource.
    val instance: Any? = when (componentKind) {
      0 -> {
        // For componentKind 0 the scope must be an AppComponent; any other scope type throws
        // ClassCastException here, before any binding is built.
        val module = scope as AppComponent
        // Ids 0 to 54 are handled and any other id throws AssertionError carrying the id.
        // Scope-level inputs are read through module, component-level ones through the component
        // argument or module.appComponent.
        when (id) {
          0 -> {
            val tryOnModule = module.tryOnModule
            // The engine is created with the application context from the context module, not with
            // the activity.
            val context = module.appComponent.applicationContextModule.a
            MakeupEngineWrapper(MFEMakeupEngine(context, MFEMakeupEngine.Region.Europe)) // 0: Wraps a new Makeup SDK engine for the Europe region.
          }
          1 -> ScreenSession()
          2 -> {
            // The status comes from the launch intent's "status" string extra; if the intent or
            // that extra is missing, let is skipped and the handler receives null.
            val forcedUpdateStatus = module.activity.intent?.getStringExtra("status")?.let { raw ->
              zy.c_2.d.a(raw, ForcedUpdateStatus.serializer())
            }
            // The handler is tied to the current activity through ActivityCallback and gets the
            // I/O scope, update manager, app version and update config, each read from its
            // provider on every call.
            ForcedUpdateHandler(
              forcedUpdateStatus,
              ActivityCallback(1, module.activity),
              this.component.ioScope.get(),
              module.appUpdateManager.get(),
              module.appVersion.get(),
              module.updateConfigSource.get()
            )
          }
          // AppUpdateManager combines the component's update repository and logger with the
          // URI-launching use case from this scope.
          3 -> AppUpdateManager(
            this.component.appUpdateRepository.get(),
            module.startActivityWithUriUseCase.get(),
            this.component.logger.get()
          )
          // Built on the application context, as is the separate StartActivityWithUriUseCase of
          // the view-model branch.
          4 -> StartActivityWithUriUseCase(component.applicationContextModule.a)
          // The version name comes from a plain function on the component rather than from a
          // provider.
          5 -> AppVersion(this.component.appVersionName())
          6 -> UpdateConfigSource(this.component.remoteConfigClient.get())
          7 -> PluginHost(module.pluginRegistry.get())
          8 -> PluginRegistry()
          9 -> ScreenRegistry()
          10 -> {
            // Several results below are unused; the calls are kept as they are made.
            val activity = module.activity
            val appComponent = module.appComponent
            activity.intent?.getBooleanExtra("from_settings", false)
            ValueHolder(activity)
            val finishAction = activity::finish
            val prefs = this.component.appPreferences.get()
            val updateTenantSelectionUseCase = module.updateTenantSelectionUseCase.get()
            val compositeInstance = CompositeHandler.INSTANCE
            CompositeHandler(appComponent.appPreferences.get())
            val mergedInstance = MergedAction.INSTANCE
            MergedAction(appComponent.inAppMessaging.get())
            val handleZenvotoConsentChangeUseCase = this.component.handleZenvotoConsentChangeUseCase.get()
            // TenantSelectionHandler takes no constructor arguments, so none of the values
            // resolved above reach it.
            val handler = TenantSelectionHandler()
            // Preferences are loaded only after every dependency above has been resolved; nothing
            // from load is passed to the handler that is returned next.
            prefs.load()
            handler
          }
          11 -> {
            // Dependencies are resolved although the use case takes none.
            this.component.isUserLoggedInUseCase.get()
            module.tenantSelectionWithLogoutUseCase.get()
            module.tenantSelectionRestartUseCase.get()
            UpdateTenantSelectionUseCase()
          }
          12 -> {
            this.component.pluginProvider.get()
            module.tenantSelectionRestartUseCase.get()
            this.component.ioScope.get()
            TenantSelectionWithLogoutUseCase()
          }
          13 -> {
            this.component.restartProcessUseCase.get()
            this.component.processInfo()
            this.component.ioScope.get()
            this.component.eventDispatcher.get()
            this.component.appPreferences.get()
            TenantSelectionRestartUseCase()
          }
          14 -> {
            val activity = module.activity
            // The coordinator reaches the activity through a new ValueHolder and combines it with
            // the locale resolver, the process-restart use case and the user-locale use case.
            LocaleSetupCoordinator(
              this.component.appPreferences.get(),
              module.localeResolver.get(),
              this.component.restartProcessUseCase.get(),
              ValueHolder(activity),
              this.component.platformInfo.get(),
              module.applyUserSelectedLocaleUseCase.get()
            )
          }
          // Locale candidates come from a new DeviceLocaleSource, the scope's remote and stored
          // sources, a fresh AppLocaleList and the app preferences.
          15 -> LocaleResolver(
            DeviceLocaleSource(),
            module.remoteLocaleSource.get(),
            module.storedLocaleSource.get(),
            AppLocaleList(),
            this.component.appPreferences.get()
          )
          // The API client is read from module.appComponent and wrapped in a new DependencyWrapper
          // before the remote source gets it.
          16 -> RemoteLocaleSource(
            DependencyWrapper(
              module.appComponent.apiClient.get()
            )
          )
          17 -> StoredLocaleSource(this.component.userPreferences.get())
          18 -> ApplyUserSelectedLocaleUseCase(this.component.appPreferences.get())
          19 -> {
            val appComponent = module.appComponent
            // Here SharedDependency is built from plugins, the scope's plugin registry and app
            // preferences, unlike the view-model branches, which build it from a single number.
            val pluginSupport = SharedDependency(
              appComponent.plugins.get(),
              module.pluginRegistry.get(),
              appComponent.appPreferences.get()
            )
            // The delegate is assembled from other activity bindings (locale setup, locale
            // selection, tenant selection handler), two separate DefaultProvider instances and the
            // activity, so resolving it resolves those bindings too.
            TenantActivityDelegate(
              pluginSupport,
              this.component.pluginEventBus.get(),
              DefaultProvider(),
              TaggedFactory(16),
              module.localeSetupCoordinator.get(),
              module.localeSelectionController.get(),
              module.tenantSelectionHandler.get(),
              DefaultProvider(),
              module.activity
            )
          }
          // Like the locale coordinator, the controller reaches the activity through a new
          // ValueHolder.
          20 -> LocaleSelectionController(
            module.applyUserSelectedLocaleUseCase.get(),
            ValueHolder(module.activity)
          )
          // Both plugin bindings read pluginProvider from the component; the handler on the next
          // line also takes the plugin event bus.
          21 -> PluginBridge(this.component.pluginProvider.get())
          22 -> PluginBridgeHandler(this.component.pluginProvider.get(), this.component.pluginEventBus.get())
          23 -> StartupState()
          // startupDependencyProvider is passed as is, without get(), so the navigator receives
          // that object itself.
          24 -> StartupNavigator(
            module.startupCoordinator.get(),
            module.webAppStartController.get(),
            module.startupDependencyProvider,
            module.activity
          )
          // The coordinator mixes scope-level inputs (tenant URL use case, session flags) with the
          // component's background jobs, navigation controller and I/O scope.
          25 -> StartupCoordinator(
            module.loadTenantUrlUseCase.get(),
            module.sessionFlags.get(),
            component.backgroundJobs.get(),
            component.navigationController.get(),
            component.ioScope.get()
          )
          // tenantDependencyProvider is likewise passed without get(), while the service provider
          // and app scope are resolved now.
          26 -> LoadTenantUrlUseCase(
            component.serviceProvider.get(),
            module.tenantDependencyProvider,
            component.appScope.get()
          )
          27 -> this.component.webBridge.get().bridge?.webView // 27: Returns the bridge's WebView, or null without a bridge.
          28 -> SessionFlags()
          // StartupNavigator and WebPluginsRegistrar both read this controller through
          // module.webAppStartController.
          29 -> WebAppStartController(
            component.appScope.get(),
            module.startupCoordinator.get(),
            module.setUiStateUseCase.get(),
            component.pluginProvider.get(),
            component.webFeatureFlags.get(),
            component.webBridge.get(),
            module.activity
          )
          // The UI-state use case is built on the scope's StartupState provider.
          30 -> SetUiStateUseCase(module.startupState.get())
          31 -> {
            // findViewById returns null when no view with this id is in the activity's hierarchy,
            // and assigning that to the non-null View type throws NullPointerException, so this
            // binding resolves only after the layout holding composeDialogRoot is set.
            val view: View = module.activity.findViewById(R.id.composeDialogRoot)
            view as ComposeView // 31: Returns the dialog container ComposeView.
          }
          32 -> {
            val webAppStartController = module.webAppStartController.get()
            val appComponent = module.appComponent
            val context = appComponent.applicationContextModule.a
            val packageManager = context.packageManager
            val pluginFilter = PluginFilter(appComponent.appPreferences.get(), appComponent.plugins.get())
            // The bundle packs the application context, its PackageManager and a PluginFilter
            // built from app preferences and plugins, with 29 passed as given.
            val bundle = DependencyBundle(context, 29, packageManager, pluginFilter)
            // component.connectivity must implement ConnectivityObserver here; the
            // NetworkInfoCollector branch casts the same provider's result to ConnectivityMonitor,
            // and either cast throws ClassCastException if the object lacks that type.
            WebPluginsRegistrar(
              webAppStartController,
              bundle,
              module.inboxState.get(),
              module.webAppPlugin.get(),
              component.connectivity.get() as ConnectivityObserver,
              component.diagnostics.get(),
              component.permissionHandler.get()
            )
          }
          33 -> InboxState()
          // The plugin depends on the locale dialog presenter, which needs the activity and the
          // locale data store, so resolving the plugin builds that chain.
          34 -> WebAppPlugin(module.localeDialogPresenter.get())
          35 -> LocaleDialogPresenter(module.activity, module.localeDataStore.get())
          36 -> LocaleDataStore(this.component.appPreferences.get(), this.component.localeParams.get())
          37 -> HistoryPlugin(this.component.webHistoryRepository.get())
          // The hint state pairs the component's auth session with this scope's AppUpdateManager.
          38 -> LocaleHintState(this.component.authSession.get(), module.appUpdateManager.get())
          // SettingsController and SettingsDependencies both take the event dispatcher and app
          // preferences, in opposite order; only the controller also gets notification settings.
          39 -> SettingsController(
            this.component.appPreferences.get(),
            this.component.eventDispatcher.get(),
            this.component.notificationSettings.get()
          )
          40 -> SettingsDependencies(this.component.eventDispatcher.get(), this.component.appPreferences.get())
          41 -> {
            val contextModule = this.component.applicationContextModule
            WebHistoryCleaner()
          }
          42 -> BrowsingTracker(this.component.logger.get())
          43 -> BrowsingState()
          44 -> MediaPreferences(this.component.sharedPreferences())
          // The handler combines the lifecycle, intent processing and the media path, cache and
          // query handlers, each read through this scope's providers.
          45 -> MediaIntentHandler(
            module.lifecycle.get(),
            module.intentProcessor.get(),
            module.mediaPathHandler.get(),
            module.mediaCacheConfig.get(),
            module.mediaQueryHandler.get()
          )
          46 -> {
            // The activity must be of type i.g_2 for this cast to succeed; the value read from it
            // is passed to vz.a_2.r and the same reference is then returned as this binding.
            val lifecycle = (module.activity as i.g_2).a
            vz.a_2.r(lifecycle)
            lifecycle
          }
          // IntentProcessor runs with the component's app scope and reads through IntentReader,
          // which is built from the scope's launchIntent provider.
          47 -> IntentProcessor(
            this.component.logger.get(),
            this.component.appScope.get(),
            module.intentReader.get()
          )
          48 -> IntentReader(module.launchIntent.get())
          49 -> module.activity.intent // 49: Returns Activity launch Intent.
          50 -> MediaPathHandler()
          // The cache config depends only on the component's path handlers, while the path and
          // query handlers take no arguments.
          51 -> MediaCacheConfig(this.component.pathHandlers.get())
          52 -> MediaQueryHandler()
          // The controller gets the activity, the scope's media intent, path and query handlers,
          // and the component's screen tracker and logger.
          53 -> MediaActivityController(
            module.activity,
            module.mediaIntentHandler.get(),
            module.mediaPathHandler.get(),
            module.mediaQueryHandler.get(),
            this.component.screenTracker.get(),
            this.component.logger.get()
          )
          // PluginLoader depends only on pluginProvider, like PluginBridge.
          54 -> PluginLoader(this.component.pluginProvider.get())
          else -> throw AssertionError(id)
        }
      }
      else -> {
        // For any non-zero componentKind the scope must be a ViewModelComponentImpl, or this cast
        // throws ClassCastException. Ids 0 to 70 are handled and any other id throws
        // AssertionError.
        val module = scope as ViewModelComponentImpl
        when (id) {
          0 -> {
            val companion = CatalogViewModel.Companion
            // The first constructor argument is the result of f0.f_2.r on the application context;
            // the products, makeup, brands, wishlist, beauty-profile and checkout view models get
            // theirs the same way.
            val application = f0.f_2.r(component.applicationContextModule.a)
            val sharedDataRepository = component.sharedDataRepository.get()
            // The catalog data source and the inventory repository, which combines a cache with an
            // API, are built inline for each view model rather than read from providers.
            val catalogDataSource = CatalogDataSource(module.appComponent.sharedDataStore.get())
            val appComponent = module.appComponent
            val inventoryRepository = InventoryRepository(appComponent.inventoryCache.get(), appComponent.inventoryApi.get())
            CatalogViewModel(
              application,
              sharedDataRepository,
              catalogDataSource,
              inventoryRepository,
              component.eventDispatcher.get(),
              module.catalogPreferences.get()
            )
          }
          1 -> CatalogPreferences(component.sharedPreferences())
          2 -> {
            // SettingsViewModel takes twelve arguments; AppInfoReader and ContextHelper are built
            // inline, the latter with false as its second argument, and the store info provider
            // comes from this scope.
            val serviceProvider = component.serviceProvider.get()
            val appPreferences = component.appPreferences.get()
            val userPreferences = component.userPreferences.get()
            val consentManager = component.consentManager.get()
            val cartManager = component.cartManager.get()
            val storeInfoProvider = module.storeInfoProvider.get()
            val context = component.applicationContextModule.a
            val appInfoReader = AppInfoReader(context, component.logger.get())
            SettingsViewModel(
              serviceProvider,
              appPreferences,
              userPreferences,
              consentManager,
              cartManager,
              storeInfoProvider,
              appInfoReader,
              component.mediaArchive.get(),
              component.eventDispatcher.get(),
              component.authSession.get(),
              component.restartProcessUseCase.get(),
              ContextHelper(module.appComponent.applicationContextModule.a, false)
            )
          }
          // Store info combines the component's store repository with the scope's GetStoreUseCase,
          // which reads storeDataSource.
          3 -> StoreInfoProvider(component.storeRepository.get(), module.getStoreUseCase.get())
          4 -> GetStoreUseCase(component.storeDataSource.get())
          // Offers are paged through a new OfferPager over the scope's PageState; OfferLoader
          // needs OfferFactory, so resolving the view model builds the loader and the factory as
          // well.
          5 -> OffersViewModel(
            OfferPager(module.pageState.get()),
            component.rewardsRepository.get(),
            module.offersRepository.get(),
            module.offerLoader.get(),
            component.backgroundJobs.get(),
            component.logger.get()
          )
          6 -> PageState()
          7 -> OffersRepository(component.offerApi.get())
          8 -> OfferLoader(component.logger.get(), module.offerFactory.get())
          // The factory receives a new Mapper, the cart store, the application context and the
          // platform settings.
          9 -> OfferFactory(
            component.logger.get(),
            Mapper(),
            component.cartStore.get(),
            component.applicationContextModule.a,
            component.platformSettings.get()
          )
          10 -> {
            val mapper = Mapper()
            val webHistoryRepository = component.webHistoryRepository.get()
            val connectivityManager = component.connectivityManager()
            // component.connectivity must also implement ConnectivityMonitor here; the wifi
            // manager is looked up on the application context under the "wifi" service name and
            // cast to WifiManager.
            val connectivityMonitor = component.connectivity.get() as ConnectivityMonitor
            val wifiManager = component.applicationContextModule.a.getSystemService("wifi") as WifiManager
            NetworkInfoCollector(
              mapper,
              webHistoryRepository,
              connectivityManager,
              connectivityMonitor,
              wifiManager,
              component.networkReporter.get(),
              SharedDependency(24),
              component.backgroundScope.get()
            )
          }
          11 -> {
            val userInfoRepository = component.userInfoRepository.get()
            val authSession = component.authSession.get()
            val context = component.applicationContextModule.a
            val startActivityWithUriUseCase = module.startActivityWithUriUseCase.get()
            val contextModule = module.appComponent.applicationContextModule
            val applicationContext = contextModule.a
            // The check is configured through its properties and then passed with a PackageChecker
            // into a second SystemWebViewCheck, which is the one AccountViewModel receives.
            val check = SystemWebViewCheck()
            check.startActivityWithUriUseCase = startActivityWithUriUseCase
            check.context = applicationContext
            val packageChecker = PackageChecker(contextModule.a, false)
            AccountViewModel(userInfoRepository, authSession, context, SystemWebViewCheck(check, packageChecker))
          }
          12 -> StartActivityWithUriUseCase(component.applicationContextModule.a)
          // The view model gets a new MapState, a MapEventReporter around the scope's MapTracker,
          // the four store use cases built on storeDataSource, the location use case, the saved
          // state handle and in-app messaging wrapped in a DependencyWrapper.
          13 -> StoreLocatorViewModel(
            component.storeRepository.get(),
            MapEventReporter(module.mapTracker.get()),
            MapState(),
            module.saveStoreUseCase.get(),
            module.searchStoresUseCase.get(),
            module.getStoreUseCase.get(),
            module.favoriteStoreUseCase.get(),
            module.storeLocationUseCase.get(),
            module.savedStateHandle,
            DependencyWrapper(module.appComponent.inAppMessaging.get()),
            component.eventDispatcher.get()
          )
          14 -> MapTracker(component.logger.get())
          15 -> SaveStoreUseCase(component.storeDataSource.get())
          16 -> SearchStoresUseCase(component.storeDataSource.get())
          17 -> FavoriteStoreUseCase(component.storeDataSource.get())
          18 -> StoreLocationUseCase(component.locationClient.get())
          19 -> {
            val pluginProvider = component.pluginProvider.get()
            val deepLinkResolver = component.deepLinkResolver.get()
            val webFeatureFlags = component.webFeatureFlags.get()
            val mainTracker = module.appComponent.mainTracker.get()
            // The main tracker reaches the view model through a ValueHolder whose value is set
            // before construction.
            val trackerHolder = ValueHolder()
            trackerHolder.value = mainTracker
            WebAppViewModel(pluginProvider, deepLinkResolver, webFeatureFlags, trackerHolder)
          }
          // LocaleViewModel mixes the scope's asset reader and user-locale use case with the
          // component's restart use case, preferences, background scope and dispatcher.
          20 -> LocaleViewModel(
            module.localeAssetReader.get(),
            component.restartProcessUseCase.get(),
            component.appPreferences.get(),
            SharedDependency(24),
            component.backgroundScope.get(),
            component.dispatcher.get(),
            module.applyUserSelectedLocaleUseCase.get()
          )
          // Locale assets are read from the application's AssetManager with the component's
          // localeParams; CountryAssetReader uses the same pair plus a SharedDependency.
          21 -> LocaleAssetReader(component.applicationContextModule.a.assets, component.localeParams.get())
          22 -> ApplyUserSelectedLocaleUseCase(component.appPreferences.get())
          // Media preferences come from this scope; the other three inputs are component-level.
          23 -> ProfileViewModel(
            module.mediaPreferences.get(),
            component.loyaltyRepository.get(),
            component.authSession.get(),
            component.userInfoRepository.get()
          )
          24 -> MediaPreferences(component.sharedPreferences())
          25 -> {
            // The view model receives the shared data repository through a ReferenceHolder and the
            // shared data store through both a DependencyWrapper and a DependencyBundle, each
            // reading the store provider separately.
            val sharedDependency = SharedDependency(24)
            val appComponent = module.appComponent
            val sharedDataRepository = appComponent.sharedDataRepository.get()
            val repositoryHolder = ReferenceHolder()
            repositoryHolder.reference = sharedDataRepository
            val storeWrapper = DependencyWrapper(appComponent.sharedDataStore.get())
            val bundle = DependencyBundle(
              appComponent.ioScope.get(),
              appComponent.catalogSettings.get(),
              appComponent.sharedDataStore.get()
            )
            ProductDetailViewModel(
              sharedDependency,
              repositoryHolder,
              storeWrapper,
              bundle,
              component.productRepository.get(),
              component.isUserLoggedInUseCase.get(),
              module.savedStateHandle,
              component.recommendationsRepository.get(),
              component.mainTracker.get()
            )
          }
          // Resolving this view model builds MediaLoader, which in turn builds UserInfoService on
          // the component's service provider.
          26 -> MediaViewModel(module.mediaLoader.get(), module.mediaEvents.get())
          27 -> MediaLoader(module.userInfoService.get(), component.backgroundJobs.get())
          // UserInfoService is named with its package because it is not imported.
          28 -> userinfo.UserInfoService(component.serviceProvider.get())
          29 -> MediaEvents(component.eventDispatcher.get())
          30 -> {
            val companion = ProductsViewModel.Companion
            val application = f0.f_2.r(component.applicationContextModule.a)
            ProductsViewModel(
              application,
              component.pluginProvider.get(),
              component.favoritesRepository.get(),
              component.sharedDataRepository.get(),
              component.eventDispatcher.get(),
              component.mainTracker.get(),
              component.recommendationsRepository.get(),
              component.productRepository.get()
            )
          }
          // NotificationSettingsLoader is built inline here and again for DevSettingsViewModel,
          // each time around the component's notification repository.
          31 -> NotificationSettingsViewModel(
            NotificationSettingsLoader(component.notificationRepository.get()),
            component.eventDispatcher.get()
          )
          32 -> {
            val application = f0.f_2.r(component.applicationContextModule.a)
            MakeUpViewModel(application, component.sharedDataSource.get(), component.sharedDataRepository.get())
          }
          33 -> {
            val companion = BrandsViewModel.Companion
            val application = f0.f_2.r(component.applicationContextModule.a)
            BrandsViewModel(application, component.sharedDataSource.get(), component.sharedDataRepository.get())
          }
          // DevSettingsViewModel takes eleven arguments; device info, dev preferences and the
          // locale name provider come from this scope, and CompositeHandler is built with 10.
          34 -> DevSettingsViewModel(
            component.authSession.get(),
            module.deviceInfo.get(),
            module.devPreferences.get(),
            CompositeHandler(10),
            component.notificationSettings.get(),
            NotificationSettingsLoader(component.notificationRepository.get()),
            component.isUserLoggedInUseCase.get(),
            module.localeNameProvider.get(),
            component.navigationCache.get(),
            component.debugSettings.get(),
            component.appPreferences.get()
          )
          35 -> DeviceInfo(component.applicationContextModule.a)
          36 -> DevPreferences(component.appPreferences.get())
          // The locale name provider depends on the scope's CountryAssetReader, which
          // LoadTenantsUseCase also reads.
          37 -> LocaleNameProvider(component.appPreferences.get(), module.countryAssetReader.get())
          38 -> CountryAssetReader(
            component.applicationContextModule.a.assets,
            component.localeParams.get(),
            SharedDependency(24)
          )
          39 -> {
            // TryOnViewModel takes nineteen arguments. The executor runs on the I/O scope, the
            // five camera use cases all read the cameraRepository provider, and the frame
            // processor is built inline from a SharedDependency, the value 0, a Transformer and a
            // CompositeHandler wrapping the face-rotation use case.
            val cameraExecutor = CameraExecutor(module.appComponent.ioScope.get())
            val faceTrackingEvents = module.faceTrackingEvents.get()
            val faceAnalyticsEvents = module.faceAnalyticsEvents.get()
            val startCameraUseCase = module.startCameraUseCase.get()
            val stopCameraUseCase = module.stopCameraUseCase.get()
            val switchCameraUseCase = module.switchCameraUseCase.get()
            val captureUseCase = module.captureUseCase.get()
            val observeFramesUseCase = module.observeFramesUseCase.get()
            val sharedDependency = SharedDependency(24)
            val transformer = Transformer(29)
            val getFaceRotationUseCase = module.appComponent.getFaceRotationUseCase.get()
            val faceFrameProcessor = FaceFrameProcessor(
              sharedDependency,
              0,
              transformer,
              CompositeHandler(getFaceRotationUseCase)
            )
            TryOnViewModel(
              cameraExecutor,
              faceTrackingEvents,
              faceAnalyticsEvents,
              startCameraUseCase,
              stopCameraUseCase,
              switchCameraUseCase,
              captureUseCase,
              observeFramesUseCase,
              faceFrameProcessor,
              MergedAction(29),
              module.applyFilterUseCase.get(),
              module.resetFilterUseCase.get(),
              module.loadFiltersUseCase.get(),
              module.saveFilterUseCase.get(),
              module.savedStateHandle,
              module.imageCropper.get(),
              module.imageScaler.get(),
              module.playbackController.get(),
              module.playbackOrientation.get()
            )
          }
          40 -> FaceTrackingEvents(component.eventDispatcher.get())
          41 -> FaceAnalyticsEvents(component.eventDispatcher.get())
          42 -> StartCameraUseCase(module.cameraRepository.get())
          // The repository uses the application context and I/O scope; whether the camera use
          // cases share one instance depends on the cameraRepository provider.
          43 -> CameraRepository(component.applicationContextModule.a, component.ioScope.get())
          44 -> StopCameraUseCase(module.cameraRepository.get())
          45 -> SwitchCameraUseCase(module.cameraRepository.get())
          46 -> CaptureUseCase(module.cameraRepository.get())
          // ObserveFramesUseCase also takes a new SharedDependency and the I/O scope.
          47 -> ObserveFramesUseCase(module.cameraRepository.get(), SharedDependency(24), component.ioScope.get())
          // The apply, reset, load and save filter use cases are each built on the value
          // module.sharedState() returns when they are resolved.
          48 -> ApplyFilterUseCase(module.sharedState())
          // ImageLoader, ImageSaver and ImageSharer each take the application context and their
          // own new SharedDependency.
          49 -> ImageLoader(component.applicationContextModule.a, SharedDependency(24))
          50 -> ImageSaver(component.applicationContextModule.a, SharedDependency(24))
          51 -> OverlayState()
          52 -> ImageSharer(component.applicationContextModule.a, SharedDependency(24))
          53 -> ResetFilterUseCase(module.sharedState())
          54 -> LoadFiltersUseCase(module.sharedState())
          55 -> SaveFilterUseCase(module.sharedState())
          56 -> ImageCropper()
          57 -> ImageScaler()
          58 -> {
            // module.player.get() is called three times, for the controller, the ReferenceHolder
            // and PlaybackSession; they hold one object only if that provider returns the same
            // instance. The audio focus manager is read from both component and
            // module.appComponent.
            val player = module.player.get()
            val audioFocusManager = component.audioFocusManager.get()
            val sharedDependency = SharedDependency(24)
            val playbackOrientation = module.playbackOrientation.get()
            val playerHolder = ReferenceHolder()
            playerHolder.reference = module.player.get()
            val session = PlaybackSession(
              module.playbackOrientation.get(),
              SharedDependency(24),
              module.appComponent.audioFocusManager.get(),
              module.player.get()
            )
            PlaybackController(
              player,
              audioFocusManager,
              sharedDependency,
              playbackOrientation,
              playerHolder,
              session,
              module.playbackPreferences.get()
            )
          }
          59 -> VideoPlayer(component.applicationContextModule.a)
          // Orientation is built from component.getFaceRotationUseCase, while the face frame
          // processor reads that use case through module.appComponent.
          60 -> PlaybackOrientation(component.getFaceRotationUseCase.get())
          61 -> PlaybackPreferences(component.appPreferences.get())
          62 -> {
            val companion = WishlistViewModel.Companion
            val application = f0.f_2.r(component.applicationContextModule.a)
            WishlistViewModel(application, component.sharedDataSource.get(), component.sharedDataRepository.get())
          }
          // AppSettingsViewModel needs the scope's SettingsStore, which is built on shared
          // preferences and a SharedDependency.
          63 -> AppSettingsViewModel(
            component.appPreferences.get(),
            component.userPreferences.get(),
            component.restartProcessUseCase.get(),
            module.applyUserSelectedLocaleUseCase.get(),
            module.settingsStore.get(),
            component.cartManager.get()
          )
          64 -> SettingsStore(component.sharedPreferences(), SharedDependency(24))
          65 -> {
            val companion = BeautyProfileViewModel.Companion
            val application = f0.f_2.r(component.applicationContextModule.a)
            // A new BeautyProfileSource is created for each view model from the application
            // context.
            val source = BeautyProfileSource(module.appComponent.applicationContextModule.a)
            BeautyProfileViewModel(application, source, component.logger.get())
          }
          // TenantSelectionViewModel and LoadTenantsUseCase each build their own DependencyBundle
          // from the app locale and a new SharedDependency rather than sharing one.
          66 -> TenantSelectionViewModel(
            module.loadTenantsUseCase.get(),
            DependencyBundle(module.appComponent.appLocale(), SharedDependency(24)),
            SharedDependency(24),
            component.backgroundScope.get(),
            module.selectTenantLocaleUseCase.get()
          )
          67 -> LoadTenantsUseCase(
            module.countryAssetReader.get(),
            DependencyBundle(module.appComponent.appLocale(), SharedDependency(24)),
            SharedDependency(24)
          )
          68 -> {
            // Both values are resolved and discarded; SelectTenantLocaleUseCase takes no
            // arguments.
            component.appPreferences.get()
            module.applyUserSelectedLocaleUseCase.get()
            SelectTenantLocaleUseCase()
          }
          69 -> {
            val companion = CheckoutViewModel.Companion
            val application = f0.f_2.r(component.applicationContextModule.a)
            // CheckoutViewModel ties the scope's CheckoutState and saved state handle to the
            // shared data source and repository.
            CheckoutViewModel(
              application,
              component.sharedDataSource.get(),
              component.sharedDataRepository.get(),
              module.checkoutState.get(),
              module.savedStateHandle
            )
          }
          70 -> CheckoutState()
          else -> throw AssertionError(id)
        }
      }
    }
    // Null results, such as a missing WebView or launch Intent, pass through this cast unchanged;
    // a non-null object of the wrong type fails only where the caller uses it as T.
    return instance as T
  }
}
