/*
 * Builds the object for one binding of the application component, chosen by the integer id, so one
 * generic class can serve as the provider for every binding. get() divides the id by 100 to pick a
 * table, then matches the exact id and builds the object. Collaborators come from the component's
 * other providers, or small helpers are created inline. Nothing is cached here, so each get() runs
 * its branch again, and any sharing between callers depends on the provider the object was fetched
 * through. Ids outside 0–132 end in AssertionError, and the result is cast to T without a check.
 */
package app.di

import android.app.NotificationManager
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build

import actions.ButtonActionHandler
import actions.CloseActionHandler
import actions.LinkActionHandler

import analytics.tracking.DatalayerTracker
import analytics.tracking.EventMapper
import analytics.tracking.ScreenTracker
import analytics.tracking.Tracker
import analytics.tracking.TrackingConfig
import analytics.tracking.TrackingHub
import analytics.tracking.TrackingInitializer

import app.sylarex.ui.SkinCameraEventMapper
import app.sylarex.ui.SkinConsentEventMapper
import app.sylarex.ui.SkinErrorEventMapper
import app.sylarex.ui.SkinHistoryEventMapper
import app.sylarex.ui.SkinOnboardingEventMapper
import app.sylarex.ui.SkinProductEventMapper
import app.sylarex.ui.SkinQuestionnaireEventMapper
import app.sylarex.ui.SkinResultEventMapper
import app.sylarex.ui.SkinRoutineEventMapper
import app.sylarex.ui.SkinScanEventMapper
import app.sylarex.ui.SkinShareEventMapper
import app.sylarex.ui.SkinTipsEventMapper

import app.ui.InspectorConfig

import appearance.ThemeState
import appinfo.InstalledAppChecker
import appstate.AppStateRepository

import attribution.AttributionToken
import attributionsetup.AttributionSetup
import attributiontracking.AttributionConsent
import attributiontracking.AttributionTracker

import baseurl.BaseUrlSource

import build.BuildFlavor
import app.device.BuildVariant
import build.InstallInfo

import buildutils.isDebugVariant

import catalog.CatalogDefaults
import clock.ClockProvider

import com.talsarex.appstart.domain.InspectorCollector
import com.talsarex.base.locale.LocaleDefaults
import com.talsarex.base.locale.LocaleManager
import com.talsarex.base.locale.LocaleStorage
import com.talsarex.secure.JNIWrapper
import com.google.common.collect.ImmutableSet
import com.pictime.nocibe.R

import common.ParserFactory
import common.PushSettingsUpdater

import config.UrlConfigProvider
import config.UrlConfigTransform
import config.UrlOverrides

import connection.ConnectionStateObserver

import connectivity.ConnectivityObserver
import connectivity.NetworkStatusParser

import consentid.ConsentIdentifier

import countries.CountryConfig
import countries.CountryRepository
import countries.CountryStore

import locale.Country

import crashlytics.CrashlyticsConsent

import deals.DealsCache

import devtools.DevMode
import devtools.DevSettings

import dialoghistory.DialogHistory
import dialogrules.DialogRules
import dialogs.DialogScheduler

import dispatchers.AppDispatchers

import environment.EnvironmentDefaults
import environment.EnvironmentSelector

import eventhandling.EventBusListener

import eventparsers.ClickEventParser
import eventparsers.CloseEventParser
import eventparsers.EventParsers
import eventparsers.ViewEventParser

import events.EventBus

import extras.ExtrasState

import flow.coroutines.ApiClient
import flow.coroutines.ApiServiceFactory
import flow.coroutines.HttpClientFactory

import foreground.ForegroundTracker

import gifts.GiftTexts

import headers.AppHeader

import homemappers.HomeEventMappers

import http.HttpClientConfig

import httplogging.LoggingInterceptor

import hx.c_2

import inapp.InAppFilter
import inapp.InAppHandlerStore
import inapp.InAppMessageManager

import inspector.InspectorInterceptor

import installation.InstallationIdProvider

import interceptors.HeaderInterceptor

import jy.v_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import lifecycle.ActivityTracker
import lifecycle.AppLifecycleObserver

import location.LocationSource

import logging.InspectorRedactor

import loyalty.LoyaltyEventMapper
import loyalty.LoyaltyRepository
import loyalty.LoyaltyStatus
import loyalty.LoyaltyStore

import mappers.SwitchingEventMapper

import mapping.DataSources

import messagecenter.MessageCenterFacade
import messagecenter.MessageCenterInitializer
import messagecenter.MessageCenterManager
import messagecenter.MessageCenterRouter

import messaging.MessageEnricher

import navigation.DealsRepository
import navigation.GiftNavigator
import navigation.NavigationController
import navigation.NavigationState

import network.NetworkStateMapper
import network.WifiConnectionMonitor

import newsfeed.NewsFeedApi

import notifications.NotificationBuilder
import notifications.NotificationChannelsSetup
import notifications.NotificationDisplay
import notifications.NotificationImageLoader
import notifications.NotificationPermissionChecker

import permissions.PermissionHandler
import permissions.PermissionState

import app.settings.AppPreferences
import preferences.FeatureFlags
import preferences.NetworkPreferences
import preferences.NotificationPreferences
import preferences.SessionFlags
import preferences.UserPreferences

import app.push.PushPreferences

import pushconfig.PushConfiguration

import pushhandlers.PushOpenHandler
import pushhandlers.PushReceiveHandler

import pushnotifications.PushEventQueue
import pushnotifications.PushManager
import pushnotifications.PushRegistration
import pushnotifications.PushSettings
import pushnotifications.PushTokenStore

import pushpayload.PayloadParser

import pushsdk.PushSdkInitializer

import pushsettings.UpdateSystemPushPreferencesUseCase

import pushstatus.PushStatusReader

import pushtoken.PushTokenRefresher

import ratings.RatingState

import refresh.RefreshState

import registration.RegistrationSync

import registry.HandlerRegistry

import rewards.RewardsNavigator

import runtime.BackgroundRunner

import scheduling.TaskQueue
import scheduling.TaskScheduler

import screenmappers.ScreenEventMapper
import screenmappers.ScreenViewMapper

import session.SessionState
import session.SessionToken

import settings.SettingsRepository
import settings.SettingsTexts
import settings.SettingsValidator

import skincare.DatabaseManager

import skinresults.SkinResultsCache

import storeapi.StoreApi

import storefinder.StoreFinderRepository

import stores.StoreCache
import stores.StoreLocator
import stores.StoreRepository

import support.ContextSettings
import support.ScopedValue

import text.StringResolver

import trackingstore.EventStore

import app.scanner3.ScreenState

import widgets.WidgetRepository
import widgets.WidgetUpdater

import wifi.WifiStateStore

/**
 * Creates the binding of [component] that is selected by [id].
 */
class SwitchingProvider<T>(
    val component: AppComponent2,
    val id: Int
) : c_2<T> {

    // Ids are split into tables of one hundred entries each.
    @Suppress("UNCHECKED_CAST") override fun get(): T {
        // Integer division picks the table. Id 57 gives 0 and reaches the LoyaltyStore branch, and
        // id 104 gives 1 and reaches BaseUrlSource. Id 250 gives 2, which no table handles, so
        // AssertionError(250) is thrown. Kotlin division truncates toward zero, so id -5 lands in
        // table 0 and fails there in the inner match. The final `as T` is unchecked because of
        // erasure, so a wrong type would only show up where the caller uses the value.
        return when (id / 100) {
            0 -> {
                when (id) {
                    0 -> {
                        val context = component.applicationContextModule.applicationContext
                        val appPreferences = component.appPreferencesProvider.get()
                        // The version name comes from the first source that yields non-null. That
                        // is the string stored in the app preferences under versionNameKey, then
                        // the installed package's versionName, then the literal "N/A". Because of
                        // this last fallback the binding never returns null.
                        appPreferences.sharedPreferences.getString(appPreferences.keys.versionNameKey, null)
                            ?: try {
                                // A NameNotFoundException here is caught and turned into null, so
                                // the chain falls through to "N/A" instead of crashing at startup.
                                context.packageManager.getPackageInfo(context.packageName, 0).versionName
                            } catch (e: PackageManager.NameNotFoundException) {
                                null
                            }
                            ?: "N/A"
                    }
                    1 -> {
                        // AppPreferences is given the preferences, the context, a ContextSettings
                        // and a LocaleStorage. The preferences given to AppPreferences and the
                        // ones given to LocaleStorage come from two separate sharedPreferences()
                        // calls, so whether they are one object depends on that component method.
                        val sharedPreferences = component.sharedPreferences()
                        val context = component.applicationContextModule.applicationContext
                        // A new ContextSettings with the flag false is built on every call. Ids 98
                        // and 109 build theirs in the same way, so these instances are never
                        // shared.
                        val contextSettings = ContextSettings(context, false)
                        val localeManager = component.localeManagerProvider.get()
                        val localePreferences = component.sharedPreferences()
                        val localeStorage = LocaleStorage(localeManager, localePreferences)
                        AppPreferences(sharedPreferences, context, contextSettings, localeStorage)
                    }
                    2 -> {
                        val buildVariant = component.buildVariantProvider.get()
                        // isDebugVariant turns the build variant into a boolean, and LocaleManager
                        // gets that flag together with a fresh LocaleDefaults on each call.
                        LocaleManager(isDebugVariant(buildVariant), LocaleDefaults())
                    }
                    // Always returns the same enum constant, whatever the runtime state, so
                    // anything built from this binding sees one fixed build variant.
                    3 -> { BuildVariant.NOCIBE_RELEASE }
                    4 -> { BuildFlavor() }
                    5 -> {
                        // The OS release string is used unless it is blank. For example, if
                        // RELEASE were empty on SDK 33, the value would become "Unknown (SDK 33)".
                        // This string is what the binding returns.
                        val release: String = Build.VERSION.RELEASE
                        val androidVersion = release
                            .takeIf { it.isNotBlank() }
                            ?: "Unknown (SDK ${Build.VERSION.SDK_INT})"
                        vz.a_2.r(androidVersion)
                        androidVersion
                    }
                    6 -> {
                        // A SupervisorJob lets one child coroutine fail without cancelling its
                        // siblings or the scope itself. This scope runs its work on the main
                        // dispatcher, and each get() creates a new, independent scope.
                        CoroutineScope(SupervisorJob() + Dispatchers.Main)
                    }
                    7 -> {
                        // Same structure as the main-thread scope, but work runs on the IO
                        // dispatcher, which is meant for blocking calls. Each call again creates a
                        // separate SupervisorJob.
                        CoroutineScope(SupervisorJob() + Dispatchers.IO)
                    }
                    8 -> {
                        // AppStateRepository is built from the lifecycle observer and the dev
                        // settings. Both come from providers, so the observer passed here is
                        // whatever appLifecycleObserverProvider yields.
                        val lifecycleObserver = component.appLifecycleObserverProvider.get()
                        val devSettings = component.devSettingsProvider.get()
                        AppStateRepository(lifecycleObserver, devSettings)
                    }
                    9 -> {
                        // AppLifecycleObserver receives the application object derived from the
                        // application context, the activity tracker and the dev settings. These
                        // are the same dev settings that AppStateRepository and InAppFilter
                        // consume.
                        val application = f0.f_2.r(component.applicationContextModule.applicationContext)
                        val activityTracker = component.activityTrackerProvider.get()
                        val devSettings = component.devSettingsProvider.get()
                        AppLifecycleObserver(application, activityTracker, devSettings)
                    }
                    10 -> {
                        ActivityTracker()
                    }
                    11 -> {
                        DevSettings()
                    }
                    12 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        val stringResolver = component.stringResolverProvider.get()
                        val settingsTexts = component.settingsTextsProvider.get()
                        val settingsValidator = component.settingsValidatorProvider.get()
                        // SettingsRepository depends on four providers. Two of its inputs,
                        // StringResolver and SettingsTexts, themselves read the app preferences,
                        // so all of them rest on the binding built at id 1.
                        SettingsRepository(appPreferences, stringResolver, settingsTexts, settingsValidator)
                    }
                    13 -> {
                        val context = component.applicationContextModule.applicationContext
                        val appPreferences = component.appPreferencesProvider.get()
                        StringResolver(context, appPreferences)
                    }
                    14 -> {
                        val stringResolver = component.stringResolverProvider.get()
                        val appPreferences = component.appPreferencesProvider.get()
                        SettingsTexts(stringResolver, appPreferences)
                    }
                    15 -> {
                        val navigationState = component.navigationStateProvider.get()
                        // SettingsValidator only needs the navigation state, fetched through its
                        // provider.
                        SettingsValidator(navigationState)
                    }
                    16 -> {
                        NavigationState()
                    }
                    17 -> {
                        SessionState()
                    }
                    18 -> {
                        val trackingHub = component.trackingHubProvider.get()
                        val appState = component.appStateRepositoryProvider.get()
                        // ScreenTracker sends through the tracking hub and reads the app state
                        // repository, both taken from providers.
                        ScreenTracker(trackingHub, appState)
                    }
                    19 -> {
                        val tracker = component.datalayerTrackerProvider.get()
                        // The hub gets a Guava ImmutableSet with exactly one element, the
                        // datalayer tracker. A further tracker would have to be added to this set,
                        // because the set cannot change after it is built.
                        val trackers = ImmutableSet.of<Tracker>(tracker)
                        val dispatcher = component.dispatcherProvider.get()
                        // TrackingHub pairs that fixed tracker set with the dispatcher from
                        // dispatcherProvider.
                        TrackingHub(trackers, dispatcher)
                    }
                    20 -> {
                        val eventMappers = component.eventMappersProvider.get()
                        val appState = component.appStateRepositoryProvider.get()
                        val dispatcher = component.dispatcherProvider.get()
                        // DatalayerTracker gets the mapper set from eventMappersProvider, together
                        // with the app state and the dispatcher.
                        DatalayerTracker(eventMappers, appState, dispatcher)
                    }
                    21 -> {
                        // SwitchingEventMapper is built here with arguments 3, 2, 1 and 0. These
                        // are separate instances created on every call and are not taken from a
                        // provider.
                        val mapper3 = SwitchingEventMapper(3)
                        val mapper2 = SwitchingEventMapper(2)
                        val resources = component.applicationContextModule.applicationContext.resources
                        val screenViewMapper = ScreenViewMapper(resources)
                        val loyaltyEventMapper = LoyaltyEventMapper()
                        val skinScanMapper = SkinScanEventMapper()
                        val skinResultMapper = SkinResultEventMapper()
                        val skinRoutineMapper = SkinRoutineEventMapper()
                        val skinQuestionnaireMapper = SkinQuestionnaireEventMapper()
                        val skinProductMapper = SkinProductEventMapper()
                        val skinOnboardingMapper = SkinOnboardingEventMapper()
                        val skinCameraMapper = SkinCameraEventMapper()
                        val skinHistoryMapper = SkinHistoryEventMapper()
                        val skinTipsMapper = SkinTipsEventMapper()
                        val skinConsentMapper = SkinConsentEventMapper()
                        val skinShareMapper = SkinShareEventMapper()
                        val skinErrorMapper = SkinErrorEventMapper()
                        // Only the two product-scanner mappers come from component providers.
                        // Every other mapper in this set is newly constructed each time the
                        // binding is resolved.
                        val productScannerPageViewMapper = component.productScannerPageViewMapperProvider.get()
                        val productScannerEventMapper = component.productScannerEventMapperProvider.get()
                        val screenEventMapper = ScreenEventMapper()
                        val mapper1 = SwitchingEventMapper(1)
                        val mapper0 = SwitchingEventMapper(0)
                        val homeMapper = HomeEventMappers(0)
                        // setOf keeps insertion order and drops any element equal to one already
                        // added. The 22 mappers therefore appear in the listed order, from mapper3
                        // to homeMapper, unless two of them compare equal.
                        setOf<EventMapper>(
                            mapper3, mapper2, screenViewMapper, loyaltyEventMapper, skinScanMapper,
                            skinResultMapper, skinRoutineMapper, skinQuestionnaireMapper, skinProductMapper,
                            skinOnboardingMapper, skinCameraMapper, skinHistoryMapper, skinTipsMapper,
                            skinConsentMapper, skinShareMapper, skinErrorMapper, productScannerPageViewMapper,
                            productScannerEventMapper, screenEventMapper, mapper1, mapper0, homeMapper
                        )
                    }
                    22 -> {
                        // A separate binding that yields SwitchingEventMapper with argument 4. It
                        // is not part of the mapper set built at id 21.
                        SwitchingEventMapper(4)
                    }
                    23 -> {
                        // A separate HomeEventMappers with argument 1, distinct from the
                        // HomeEventMappers(0) placed in the mapper set.
                        HomeEventMappers(1)
                    }
                    24 -> {
                        RatingState()
                    }
                    25 -> {
                        val storeLocator = component.storeLocatorProvider.get()
                        val appPreferences = component.appPreferencesProvider.get()
                        val locationSource = component.locationSourceProvider.get()
                        // This DataSources is built from the app preferences and the location
                        // source. Ids 47 and 90 use a different argument list: an in-app filter
                        // and a handler store.
                        val dataSources = DataSources(appPreferences, locationSource)
                        val dispatcher = component.dispatcherProvider.get()
                        // StoreFinderRepository combines the store locator, those data sources and
                        // the dispatcher.
                        StoreFinderRepository(storeLocator, dataSources, dispatcher)
                    }
                    26 -> {
                        val context = component.applicationContextModule.applicationContext
                        val storeRepository = component.storeRepositoryProvider.get()
                        StoreLocator(context, storeRepository)
                    }
                    27 -> {
                        val storeApi = component.storeApiProvider.get()
                        val storeCache = component.storeCacheProvider.get()
                        // The store identifier is read from the component's environment
                        // configuration each time the binding is resolved.
                        val identifier = component.appEnvironment().configuration.identifier
                        // StoreRepository joins the remote StoreApi, the StoreCache and that
                        // identifier.
                        StoreRepository(storeApi, storeCache, identifier)
                    }
                    28 -> {
                        val apiClient = component.apiClientProvider.get()
                        StoreApi(apiClient)
                    }
                    29 -> {
                        val apiServiceFactory = component.apiServiceFactoryProvider.get()
                        val urlConfigProvider = component.urlConfigProviderProvider.get()
                        val environmentSelector = component.environmentSelectorProvider.get()
                        // ApiClient is assembled from the service factory, the URL configuration
                        // and the environment selector. StoreApi, NotificationImageLoader,
                        // NewsFeedApi and DealsRepository all take it from apiClientProvider.
                        ApiClient(apiServiceFactory, urlConfigProvider, environmentSelector)
                    }
                    30 -> {
                        val httpClientFactory = component.httpClientFactoryProvider.get()
                        // ApiServiceFactory wraps the HttpClientFactory that is built at id 31.
                        ApiServiceFactory(httpClientFactory)
                    }
                    31 -> {
                        // The base URL, dev mode, version name and OS version are all resolved
                        // before the HTTP client pieces are assembled.
                        val baseUrl = component.baseUrl()
                        val devMode = component.devModeProvider.get()
                        val context = component.applicationContextModule.applicationContext
                        val versionName = component.versionNameProvider.get()
                        val osVersion = component.osVersionProvider.get()
                        // The x_app_header resource is formatted with the version name, the OS
                        // version and "tablet" or "mobile". That last choice follows the isTablet
                        // boolean resource for the current configuration. For example, with
                        // version name "N/A" on a phone, the third argument is "mobile".
                        val appHeaderValue = context.getString(
                            R.string.x_app_header, versionName, osVersion,
                            if (context.resources.getBoolean(R.bool.isTablet)) "tablet" else "mobile"
                        )
                        val appHeader = AppHeader(appHeaderValue)
                        // The formatted header value is wrapped in AppHeader and handed to
                        // HeaderInterceptor, which is built with argument 0.
                        val headerInterceptor = HeaderInterceptor(appHeader, 0)
                        val loggingInterceptor = LoggingInterceptor()
                        loggingInterceptor.level = 4
                        val inspectorContext = component.applicationContextModule.applicationContext
                        val inspectorConfig = InspectorConfig(7)
                        // The inspector config needs its context and content limit set before they
                        // are read. The limit is then read back from the config, so that
                        // InspectorInterceptor and the config hold the same value.
                        inspectorConfig.context = inspectorContext
                        inspectorConfig.maxContentLength = 10485760L
                        val collector = InspectorCollector(inspectorContext, 21)
                        val maxContentLength = inspectorConfig.maxContentLength
                        // The redactor is built from the fully configured inspector config, so the
                        // context and limit assignments above must come first.
                        val redactor = InspectorRedactor(inspectorConfig, 16)
                        // The interceptor receives the same application context, the collector,
                        // the limit read back from the config, and the redactor.
                        val inspectorInterceptor = InspectorInterceptor(inspectorContext, collector, maxContentLength, redactor)
                        // HttpClientConfig is filled by assigning its properties, not through its
                        // constructor. Dev mode and all three interceptors must therefore be
                        // assigned before HttpClientFactory is created with it below.
                        val httpClientConfig = HttpClientConfig()
                        httpClientConfig.devMode = devMode
                        httpClientConfig.headerInterceptor = headerInterceptor
                        httpClientConfig.loggingInterceptor = loggingInterceptor
                        httpClientConfig.inspectorInterceptor = inspectorInterceptor
                        // HttpClientFactory pairs the base URL with the populated config. A new
                        // factory and new interceptors are created every time this id is resolved.
                        HttpClientFactory(baseUrl, httpClientConfig)
                    }
                    32 -> {
                        val buildVariant = component.buildVariantProvider.get()
                        // DevMode is derived only from the build variant binding.
                        DevMode(buildVariant)
                    }
                    33 -> {
                        val urlOverrides = component.urlOverridesProvider.get()
                        val assets = component.applicationContextModule.applicationContext.assets
                        val dispatcher = component.dispatcherProvider.get()
                        // A fresh ParserFactory(24) is created here, just as at ids 40 and 96, so
                        // the three consumers never share a parser factory instance.
                        val parserFactory = ParserFactory(24)
                        // UrlConfigProvider reads from the application's assets. It also takes the
                        // URL overrides, the dispatcher and its own parser factory.
                        UrlConfigProvider(urlOverrides, assets, dispatcher, parserFactory)
                    }
                    34 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        val featureFlags = component.featureFlagsProvider.get()
                        val environmentSelector = component.environmentSelectorProvider.get()
                        // UrlOverrides combines the app preferences, the feature flags and the
                        // environment selector. The environment selector is itself backed by the
                        // app preferences.
                        UrlOverrides(appPreferences, featureFlags, environmentSelector)
                    }
                    35 -> {
                        FeatureFlags()
                    }
                    36 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        EnvironmentSelector(appPreferences)
                    }
                    37 -> {
                        StoreCache()
                    }
                    38 -> {
                        val context = component.applicationContextModule.applicationContext
                        LocationSource(context)
                    }
                    39 -> {
                        val connectivityManager = component.connectivityManager()
                        val networkStatusParser = component.networkStatusParserProvider.get()
                        // ConnectivityObserver wraps the system connectivity manager and a network
                        // status parser fetched through its provider.
                        ConnectivityObserver(connectivityManager, networkStatusParser)
                    }
                    40 -> {
                        val parserFactory = ParserFactory(24)
                        NetworkStatusParser(parserFactory)
                    }
                    41 -> {
                        JNIWrapper()
                    }
                    42 -> {
                        // The consent object is built with no arguments and returned as it is.
                        // Before that, the consent identifier's strings are asked for a consent
                        // string resource.
                        val identifier = component.consentIdentifierProvider.get()
                        val consent = AttributionConsent()
                        identifier.strings.getString(R.string.consent_adjust)
                        consent
                    }
                    43 -> {
                        val stringResolver = component.stringResolverProvider.get()
                        ConsentIdentifier(stringResolver)
                    }
                    44 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        val countryStore = CountryStore()
                        // Each CountryRepository gets a brand new CountryStore, while the app
                        // preferences come from the provider.
                        CountryRepository(appPreferences, countryStore)
                    }
                    45 -> {
                        val appState = component.appStateRepositoryProvider.get()
                        val lifecycleObserver = component.appLifecycleObserverProvider.get()
                        val dispatcher = component.backgroundDispatcherProvider.get()
                        // ForegroundTracker uses the background dispatcher, unlike most bindings
                        // here, which use dispatcherProvider.
                        ForegroundTracker(appState, lifecycleObserver, dispatcher)
                    }
                    46 -> {
                        val messageCenterManager = component.messageCenterManagerProvider.get()
                        MessageCenterFacade(messageCenterManager)
                    }
                    47 -> {
                        val application = f0.f_2.r(component.applicationContextModule.applicationContext)
                        val pushConfiguration = component.pushConfigurationProvider.get()
                        // The push SDK initializer is not a binding of its own. It is built inline
                        // from the application and the push configuration each time
                        // MessageCenterManager is resolved.
                        val pushSdkInitializer = PushSdkInitializer(application, pushConfiguration)
                        val messageCenterInitializer = component.messageCenterInitializerProvider.get()
                        val devSettings = component.devSettingsProvider.get()
                        // InAppFilter is built from the dev settings and paired with the in-app
                        // handler store in a new DataSources. Id 90 repeats this construction for
                        // InAppMessageManager.
                        val inAppFilter = InAppFilter(devSettings)
                        val inAppHandlerStore = component.inAppHandlerStoreProvider.get()
                        val dataSources = DataSources(inAppFilter, inAppHandlerStore)
                        val handlerRegistry = component.handlerRegistryProvider.get()
                        val messageCenterRouter = component.messageCenterRouterProvider.get()
                        // MessageCenterManager receives the SDK initializer, the message center
                        // initializer, the in-app data sources, the handler registry and the
                        // router, in that constructor order.
                        MessageCenterManager(pushSdkInitializer, messageCenterInitializer, dataSources, handlerRegistry, messageCenterRouter)
                    }
                    48 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        val pushPreferences = component.pushPreferencesProvider.get()
                        val buildVariant = component.buildVariantProvider.get()
                        // PushConfiguration reads the app preferences, the push preferences and
                        // the build variant.
                        PushConfiguration(appPreferences, pushPreferences, buildVariant)
                    }
                    49 -> {
                        val sharedPreferences = component.applicationContextModule.applicationContext
                            .getSharedPreferences("PushPreferences", 0)
                        val context = component.applicationContextModule.applicationContext
                        PushPreferences(sharedPreferences, context)
                    }
                    50 -> {
                        val application = f0.f_2.r(component.applicationContextModule.applicationContext)
                        MessageCenterInitializer(application)
                    }
                    51 -> {
                        val handlerRegistry = component.handlerRegistryProvider.get()
                        InAppHandlerStore(handlerRegistry)
                    }
                    52 -> {
                        val handlerRegistry = HandlerRegistry()
                        // The registry starts with an empty LinkedHashMap, which keeps its
                        // handlers in insertion order. Ids 51, 53, 66, 67, 68 and 90 all fetch the
                        // registry through handlerRegistryProvider.
                        handlerRegistry.handlers = LinkedHashMap()
                        handlerRegistry
                    }
                    53 -> {
                        val messageEnricher = component.messageEnricherProvider.get()
                        val handlerRegistry = component.handlerRegistryProvider.get()
                        // MessageCenterRouter uses the message enricher and the handler registry.
                        MessageCenterRouter(messageEnricher, handlerRegistry)
                    }
                    54 -> {
                        val countryRepository = component.countryRepositoryProvider.get()
                        val payloadParser = component.payloadParserProvider.get()
                        val loyaltyStatus = component.loyaltyStatusProvider.get()
                        // The enricher draws on the country repository, the payload parser and the
                        // loyalty status.
                        MessageEnricher(countryRepository, payloadParser, loyaltyStatus)
                    }
                    55 -> {
                        PayloadParser()
                    }
                    56 -> {
                        val loyaltyStore = component.loyaltyStoreProvider.get()
                        // LoyaltyStatus is backed by the loyalty store, which LoyaltyRepository at
                        // id 107 also reads.
                        LoyaltyStatus(loyaltyStore)
                    }
                    57 -> {
                        LoyaltyStore()
                    }
                    58 -> {
                        EnvironmentDefaults()
                    }
                    59 -> {
                        val dispatcher = component.backgroundDispatcherProvider.get()
                        val taskQueue = component.taskQueueProvider.get()
                        // TaskScheduler runs its task queue on the background dispatcher.
                        TaskScheduler(dispatcher, taskQueue)
                    }
                    60 -> {
                        TaskQueue()
                    }
                    61 -> {
                        SessionFlags()
                    }
                    62 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        // UserPreferences is a layer built on top of the app preferences.
                        UserPreferences(appPreferences)
                    }
                    63 -> {
                        val context = component.applicationContextModule.applicationContext
                        NotificationChannelsSetup(context)
                    }
                    64 -> {
                        val eventBus = component.eventBusProvider.get()
                        // EventBusListener wraps the EventBus binding fetched through
                        // eventBusProvider.
                        EventBusListener(eventBus)
                    }
                    65 -> {
                        val dispatcher = component.dispatcherProvider.get()
                        val linkActionHandler = component.linkActionHandlerProvider.get()
                        val buttonActionHandler = component.buttonActionHandlerProvider.get()
                        val closeActionHandler = component.closeActionHandlerProvider.get()
                        val eventParsers = component.eventParsersProvider.get()
                        // EventBus receives the dispatcher, the three action handlers (link,
                        // button and close) and the combined event parsers, in that order.
                        EventBus(dispatcher, linkActionHandler, buttonActionHandler, closeActionHandler, eventParsers)
                    }
                    66 -> {
                        val handlerRegistry = component.handlerRegistryProvider.get()
                        // The link, button and close handlers are each built here with the
                        // registry from handlerRegistryProvider.
                        LinkActionHandler(handlerRegistry)
                    }
                    67 -> {
                        val handlerRegistry = component.handlerRegistryProvider.get()
                        ButtonActionHandler(handlerRegistry)
                    }
                    68 -> {
                        val handlerRegistry = component.handlerRegistryProvider.get()
                        CloseActionHandler(handlerRegistry)
                    }
                    69 -> {
                        val clickEventParser = component.clickEventParserProvider.get()
                        val viewEventParser = component.viewEventParserProvider.get()
                        val closeEventParser = component.closeEventParserProvider.get()
                        // EventParsers groups the click, view and close parsers. Each of them is a
                        // separate binding whose constructor argument is 1.
                        EventParsers(clickEventParser, viewEventParser, closeEventParser)
                    }
                    70 -> {
                        ClickEventParser(1)
                    }
                    71 -> {
                        ViewEventParser(1)
                    }
                    72 -> {
                        CloseEventParser(1)
                    }
                    73 -> {
                        NotificationBuilder()
                    }
                    74 -> {
                        val context = component.applicationContextModule.applicationContext
                        val pushPreferences = component.pushPreferencesProvider.get()
                        // NotificationPermissionChecker reads the push preferences together with
                        // the application context.
                        NotificationPermissionChecker(context, pushPreferences)
                    }
                    75 -> {
                        val pushManager = component.pushManagerProvider.get()
                        PushOpenHandler(pushManager)
                    }
                    76 -> {
                        // PushManager is the largest push assembly. Some of its parts come from
                        // providers, while the status reader, the registration sync and the
                        // settings updater are created inline on each call.
                        val httpClientConfig = component.httpClientConfig()
                        val pushTokenStore = component.pushTokenStoreProvider.get()
                        val pushTokenRefresher = component.pushTokenRefresherProvider.get()
                        val pushSettings = component.pushSettingsProvider.get()
                        val notificationChannels = component.notificationChannels()
                        val pushPreferences = component.pushPreferencesProvider.get()
                        // PushStatusReader is built from the push preferences, and only
                        // PushSettingsUpdater uses it.
                        val pushStatusReader = PushStatusReader(pushPreferences)
                        val updateSystemPushPreferencesUseCase = component.updateSystemPushPreferencesUseCaseProvider.get()
                        // notificationChannels() is called a second time for the updater. Whether
                        // the updater and PushManager share one channel object depends on that
                        // component method.
                        val updaterChannels = component.notificationChannels()
                        val pushRegistration = component.pushRegistrationProvider.get()
                        val registrationSync = RegistrationSync(pushRegistration)
                        val appPreferences = component.appPreferencesProvider.get()
                        // PushSettingsUpdater is filled by assigning its properties. All five must
                        // be set before the updater reaches PushManager below.
                        val pushSettingsUpdater = PushSettingsUpdater()
                        pushSettingsUpdater.pushStatusReader = pushStatusReader
                        pushSettingsUpdater.updateSystemPushPreferencesUseCase = updateSystemPushPreferencesUseCase
                        pushSettingsUpdater.notificationChannels = updaterChannels
                        pushSettingsUpdater.registrationSync = registrationSync
                        pushSettingsUpdater.appPreferences = appPreferences
                        val pushEventQueue = component.pushEventQueueProvider.get()
                        val payloadParser = component.payloadParserProvider.get()
                        val dispatcher = component.backgroundDispatcherProvider.get()
                        // PushManager takes nine arguments in a fixed order: HTTP config, token
                        // store, token refresher, push settings, channels, settings updater, event
                        // queue, payload parser and background dispatcher.
                        PushManager(
                            httpClientConfig, pushTokenStore, pushTokenRefresher, pushSettings, notificationChannels,
                            pushSettingsUpdater, pushEventQueue, payloadParser, dispatcher
                        )
                    }
                    77 -> {
                        PushTokenStore()
                    }
                    78 -> {
                        val pushPreferences = component.pushPreferencesProvider.get()
                        val pushTokenStore = component.pushTokenStoreProvider.get()
                        val dispatcher = component.dispatcherProvider.get()
                        // The token refresher shares pushTokenStoreProvider with PushRegistration
                        // and PushManager.
                        PushTokenRefresher(pushPreferences, pushTokenStore, dispatcher)
                    }
                    79 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        val pushPreferences = component.pushPreferencesProvider.get()
                        val pushRegistration = component.pushRegistrationProvider.get()
                        // PushSettings combines the app preferences, the push preferences and the
                        // push registration.
                        PushSettings(appPreferences, pushPreferences, pushRegistration)
                    }
                    80 -> {
                        val notificationPreferences = component.notificationPreferencesProvider.get()
                        val pushEventQueue = component.pushEventQueueProvider.get()
                        val pushTokenStore = component.pushTokenStoreProvider.get()
                        val dispatcher = component.dispatcherProvider.get()
                        // PushRegistration uses the notification preferences, the push event
                        // queue, the token store and the dispatcher.
                        PushRegistration(notificationPreferences, pushEventQueue, pushTokenStore, dispatcher)
                    }
                    81 -> {
                        NotificationPreferences()
                    }
                    82 -> {
                        val dispatcher = component.backgroundDispatcherProvider.get()
                        // PushEventQueue runs on the background dispatcher.
                        PushEventQueue(dispatcher)
                    }
                    83 -> {
                        // Id 83 builds nothing itself. It returns whatever
                        // permissionHandlerProvider yields, so two ids expose that object.
                        component.permissionHandlerProvider.get()
                    }
                    84 -> {
                        val context = component.applicationContextModule.applicationContext
                        val permissionState = component.permissionStateProvider.get()
                        // PermissionHandler pairs the context with the permission state from its
                        // provider.
                        PermissionHandler(context, permissionState)
                    }
                    85 -> {
                        PermissionState()
                    }
                    86 -> {
                        val notificationManager = component.applicationContextModule.applicationContext
                            .getSystemService("notification") as NotificationManager
                        NotificationDisplay(notificationManager)
                    }
                    87 -> {
                        val pushPreferences = component.pushPreferencesProvider.get()
                        // The use case only needs the push preferences. PushManager's settings
                        // updater gets it through its provider.
                        UpdateSystemPushPreferencesUseCase(pushPreferences)
                    }
                    88 -> {
                        val context = component.applicationContextModule.applicationContext
                        InstallationIdProvider(context)
                    }
                    89 -> {
                        val pushManager = component.pushManagerProvider.get()
                        // The receive handler and the open handler at id 75 both wrap the
                        // PushManager from pushManagerProvider.
                        PushReceiveHandler(pushManager)
                    }
                    90 -> {
                        val pushPreferences = component.pushPreferencesProvider.get()
                        val pushConfiguration = component.pushConfigurationProvider.get()
                        val handlerRegistry = component.handlerRegistryProvider.get()
                        val appPreferences = component.appPreferencesProvider.get()
                        val channelMapper = component.channelMapper()
                        val dispatcher = component.backgroundDispatcherProvider.get()
                        val devSettings = component.devSettingsProvider.get()
                        val inAppFilter = InAppFilter(devSettings)
                        val inAppHandlerStore = component.inAppHandlerStoreProvider.get()
                        val dataSources = DataSources(inAppFilter, inAppHandlerStore)
                        val messageCenterRouter = component.messageCenterRouterProvider.get()
                        // InAppMessageManager gets the push preferences, the push configuration,
                        // the registry, the app preferences, the channel mapper, the background
                        // dispatcher, a freshly built DataSources and the router, in that order.
                        InAppMessageManager(
                            pushPreferences, pushConfiguration, handlerRegistry, appPreferences, channelMapper,
                            dispatcher, dataSources, messageCenterRouter
                        )
                    }
                    91 -> {
                        val apiClient = component.apiClientProvider.get()
                        val notificationBuilder = component.notificationBuilderProvider.get()
                        // NotificationImageLoader uses ApiClient together with the notification
                        // builder.
                        NotificationImageLoader(apiClient, notificationBuilder)
                    }
                    92 -> {
                        val widgetRepository = component.widgetRepositoryProvider.get()
                        // WidgetUpdater delegates to the widget repository, which is built from
                        // the application context.
                        WidgetUpdater(widgetRepository)
                    }
                    93 -> {
                        val context = component.applicationContextModule.applicationContext
                        WidgetRepository(context)
                    }
                    94 -> {
                        // Mirrors the attribution consent branch: a CrashlyticsConsent with no
                        // arguments is returned after its consent string is looked up through the
                        // identifier.
                        val identifier = component.consentIdentifierProvider.get()
                        val consent = CrashlyticsConsent()
                        identifier.strings.getString(R.string.consent_firebase_crashlytics)
                        consent
                    }
                    95 -> {
                        val eventStore = component.eventStoreProvider.get()
                        val clock = ClockProvider()
                        val environmentDefaults = component.environmentDefaultsProvider.get()
                        val trackingConfig = component.trackingConfigProvider.get()
                        val installInfo = component.installInfoProvider.get()
                        // TrackingInitializer gets a new ClockProvider on every call, plus the
                        // event store, the environment defaults, the tracking config and the
                        // install info.
                        TrackingInitializer(eventStore, clock, environmentDefaults, trackingConfig, installInfo)
                    }
                    96 -> {
                        val context = component.applicationContextModule.applicationContext
                        val parserFactory = ParserFactory(24)
                        // EventStore is built from the application context and its own fresh
                        // parser factory.
                        EventStore(context, parserFactory)
                    }
                    97 -> {
                        TrackingConfig()
                    }
                    98 -> {
                        val context = component.applicationContextModule.applicationContext
                        val contextSettings = ContextSettings(context, false)
                        val appPreferences = component.appPreferencesProvider.get()
                        // InstallInfo is built from a new ContextSettings with the flag false and
                        // the app preferences.
                        InstallInfo(contextSettings, appPreferences)
                    }
                    99 -> {
                        val buildVariant = component.buildVariantProvider.get()
                        val wrapper = component.jniWrapperProvider.get()
                        val token: AttributionToken
                        val keys: Array<String>
                        // Each group of three build variants has its own token and key set.
                        when (buildVariant.ordinal) {
                            // Ordinals 0 to 2 select the first token and wrapper.primaryKeys, 3 to
                            // 5 the second token with secondaryKeys, and 6 to 8 the third with
                            // tertiaryKeys. For example, ordinal 4 gives the second token and the
                            // secondary keys. An ordinal of 9 or more throws
                            // NoWhenBranchMatchedException.
                            0, 1, 2 -> {
                                token = AttributionToken("APP_TOKEN_PLACEHOLDER_1")
                                keys = wrapper.primaryKeys
                            }
                            3, 4, 5 -> {
                                token = AttributionToken("APP_TOKEN_PLACEHOLDER_2")
                                keys = wrapper.secondaryKeys
                            }
                            6, 7, 8 -> {
                                token = AttributionToken("APP_TOKEN_PLACEHOLDER_3")
                                keys = wrapper.tertiaryKeys
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Only the first key of the chosen array is used. An empty array would
                        // throw ArrayIndexOutOfBoundsException at this point.
                        val key = keys[0]
                        // AttributionSetup pairs the key with the token, and only its token
                        // property is passed on to AttributionTracker.
                        val setupToken = AttributionSetup(key, token).token
                        AttributionTracker(setupToken)
                    }
                    else -> throw AssertionError(id)
                }
            }
            1 -> {
                when (id) {
                    100 -> {
                        val giftTexts = component.giftTextsProvider.get()
                        // GiftNavigator depends on GiftTexts, and GiftTexts resolves its strings
                        // through StringResolver. RewardsNavigator at id 118 wraps this navigator
                        // in turn.
                        GiftNavigator(giftTexts)
                    }
                    101 -> {
                        val stringResolver = component.stringResolverProvider.get()
                        GiftTexts(stringResolver)
                    }
                    102 -> {
                        val packageManager = component.applicationContextModule.applicationContext.packageManager
                        val packageName = component.applicationContextModule.applicationContext.packageName
                        // The checker is given the system package manager and this app's own
                        // package name.
                        InstalledAppChecker(packageManager, packageName)
                    }
                    103 -> {
                        // Id 103 returns the datalayer tracker's binding, so the same object is
                        // reachable under a second id.
                        component.datalayerTrackerProvider.get()
                    }
                    104 -> {
                        val urlConfigProvider = component.urlConfigProviderProvider.get()
                        // The current URL config is read from the provider and passed to
                        // UrlConfigTransform, together with the provider itself and the argument
                        // 2.
                        val urlConfig = urlConfigProvider.urlConfig
                        val transform = UrlConfigTransform(urlConfig, urlConfigProvider, 2)
                        // BaseUrlSource wraps that transform, with argument 0.
                        BaseUrlSource(transform, 0)
                    }
                    105 -> {
                        // A third scope of the same shape, this time on the Default dispatcher,
                        // which is meant for CPU-bound work.
                        CoroutineScope(SupervisorJob() + Dispatchers.Default)
                    }
                    106 -> {
                        // A fixed list of 13 country entries. listOf keeps this order, and the
                        // boolean is true only for SWITZERLAND and BELGIUM.
                        listOf(
                            CountryConfig(Country.SWITZERLAND, true),
                            CountryConfig(Country.GERMANY, false),
                            CountryConfig(Country.AUSTRIA, false),
                            CountryConfig(Country.BELGIUM, true),
                            CountryConfig(Country.NETHERLANDS, false),
                            CountryConfig(Country.POLAND, false),
                            CountryConfig(Country.ITALY, false),
                            CountryConfig(Country.SPAIN, false),
                            CountryConfig(Country.FRANCE, false),
                            CountryConfig(Country.CZECH_REPUBLIC, false),
                            CountryConfig(Country.SLOVAKIA, false),
                            CountryConfig(Country.LITHUANIA, false),
                            CountryConfig(Country.HUNGARY, false)
                        )
                    }
                    107 -> {
                        val trackingHub = component.trackingHubProvider.get()
                        val loyaltyStore = component.loyaltyStoreProvider.get()
                        val countryRepository = component.countryRepositoryProvider.get()
                        // LoyaltyRepository combines the tracking hub, the loyalty store and the
                        // country repository.
                        LoyaltyRepository(trackingHub, loyaltyStore, countryRepository)
                    }
                    108 -> {
                        // Every call creates a new SessionToken whose value is set to an empty
                        // string before it is returned.
                        val sessionToken = SessionToken()
                        sessionToken.value = ""
                        sessionToken
                    }
                    109 -> {
                        val appPreferences = component.appPreferencesProvider.get()
                        val context = component.applicationContextModule.applicationContext
                        val contextSettings = ContextSettings(context, false)
                        // DialogRules is built from a new ContextSettings and the app preferences,
                        // and DialogHistory from a second read of the app preferences. Both then
                        // go into DialogScheduler.
                        val dialogRules = DialogRules(contextSettings, appPreferences)
                        val historyPreferences = component.appPreferencesProvider.get()
                        val dialogHistory = DialogHistory(historyPreferences)
                        DialogScheduler(dialogRules, dialogHistory)
                    }
                    110 -> {
                        val wifiStateStore = component.wifiStateStoreProvider.get()
                        val networkStateMapper = component.networkStateMapperProvider.get()
                        val wifiManager = component.applicationContextModule.applicationContext
                            .getSystemService("wifi") as WifiManager
                        val filter = IntentFilter("android.net.wifi.STATE_CHANGE")
                        val connectivityManager = component.connectivityManager()
                        val networkPreferences = component.networkPreferencesProvider.get()
                        val clock = ClockProvider()
                        val context = component.applicationContextModule.applicationContext
                        val dispatcher = component.dispatcherProvider.get()
                        // The monitor receives nine arguments in a fixed order, including a new
                        // ClockProvider and the application context.
                        WifiConnectionMonitor(
                            wifiStateStore, networkStateMapper, wifiManager, filter, connectivityManager,
                            networkPreferences, clock, context, dispatcher
                        )
                    }
                    111 -> {
                        val dispatcher = component.dispatcherProvider.get()
                        // WifiStateStore runs on the dispatcher from dispatcherProvider. The
                        // monitor and ConnectionStateObserver both fetch it through
                        // wifiStateStoreProvider.
                        WifiStateStore(dispatcher)
                    }
                    112 -> {
                        NetworkStateMapper()
                    }
                    113 -> {
                        NetworkPreferences()
                    }
                    114 -> {
                        val dispatcher = component.dispatcherProvider.get()
                        val wifiStateStore = component.wifiStateStoreProvider.get()
                        val appState = component.appStateRepositoryProvider.get()
                        // ConnectionStateObserver combines the dispatcher, the wifi state store
                        // and the app state repository.
                        ConnectionStateObserver(dispatcher, wifiStateStore, appState)
                    }
                    115 -> {
                        ThemeState()
                    }
                    116 -> {
                        val sections = CatalogDefaults.sections
                        vz.a_2.r(sections)
                        sections
                    }
                    117 -> {
                        ScreenState()
                    }
                    118 -> {
                        val giftNavigator = component.giftNavigatorProvider.get()
                        RewardsNavigator(giftNavigator)
                    }
                    119 -> {
                        val dispatcher = component.dispatcherProvider.get()
                        val appState = component.appStateRepositoryProvider.get()
                        val userPreferences = component.userPreferencesProvider.get()
                        // NavigationController is built from the dispatcher, the app state and the
                        // user preferences.
                        NavigationController(dispatcher, appState, userPreferences)
                    }
                    120 -> {
                        RefreshState()
                    }
                    121 -> {
                        val apiClient = component.apiClientProvider.get()
                        NewsFeedApi(apiClient)
                    }
                    122 -> {
                        val dispatcher = component.dispatcherProvider.get()
                        BackgroundRunner(dispatcher)
                    }
                    // Id 123 yields null. The unchecked cast to T lets it through, so the caller
                    // receives null.
                    123 -> null
                    124 -> {
                        ScopedValue(v_2.a, 1)
                    }
                    125 -> {
                        ExtrasState()
                    }
                    126 -> {
                        val apiClient = component.apiClientProvider.get()
                        val dealsCache = component.dealsCacheProvider.get()
                        // DealsRepository uses ApiClient together with the cache from
                        // dealsCacheProvider.
                        DealsRepository(apiClient, dealsCache)
                    }
                    127 -> {
                        DealsCache()
                    }
                    128 -> {
                        SkinResultsCache()
                    }
                    129 -> {
                        val database = component.sylaRexDatabaseProvider.get()
                        // The DAO is taken from the database object supplied by
                        // sylaRexDatabaseProvider. The DAO is what this binding returns.
                        val sylaRexDao = database.sylaRexDao()
                        vz.a_2.r(sylaRexDao)
                        sylaRexDao
                    }
                    130 -> {
                        val databaseManager = component.databaseManagerProvider.get()
                        // The database is read from DatabaseManager's database property, and that
                        // object is the value of this binding.
                        val database = databaseManager.database
                        vz.a_2.r(database)
                        database
                    }
                    131 -> {
                        val context = component.applicationContextModule.applicationContext
                        // DatabaseManager only needs the application context.
                        DatabaseManager(context)
                    }
                    132 -> {
                        val backgroundDispatcher = component.backgroundDispatcherProvider.get()
                        val dispatcher = component.dispatcherProvider.get()
                        // AppDispatchers bundles the background dispatcher first and the other
                        // dispatcher second.
                        AppDispatchers(backgroundDispatcher, dispatcher)
                    }
                    else -> throw AssertionError(id)
                }
            }
            else -> throw AssertionError(id)
        } as T
    }
}
