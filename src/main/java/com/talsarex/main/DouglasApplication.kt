/*
 * Starts up the app process. onCreate first calls initDependencies, which takes collaborators from
 * the generated application component, fills the lateinit fields and builds the Adjust and
 * SetupAldabexUseCase configurations, then runs the base class's onCreate. onCreate then uses
 * those fields in a fixed order: it registers the network callback, sets up the push SDK and its
 * notification channel, configures the Agent from string resources, and configures and notifies
 * the fortersdk classes. After that it starts Adjust under the saved consent flag, registers
 * activity callbacks and launches the web-app availability check. Every lateinit field must be
 * assigned by initDependencies before onCreate reads it, so initDependencies runs first.
 */
package com.talsarex.main

import activity.AppActivityLifecycleCallbacks
import adjust.SetupAdjustUseCase
import adjustcredentials.AdjustCredentials
import adjustdeeplink.AdjustDeferredDeeplinkListener
import adjustkeys.AdjustAppKeys
import agent.Agent
import agent.AgentInitializer
import agentconfig.AgentConfig
import agentlifecycle.AgentLifecycleCallbacks
import agentlog.AgentLog
import app.support.AgentSettingsParser
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.URLUtil
import base.BaseApplication
import buildinfo.BuildConfigInfoProvider
import app.device.BuildVariant
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.talsarex.secure.JNIWrapper
import com.aldabex.mobile.fortersdk.j0_2
import com.aldabex.mobile.fortersdk.t0_2
import com.aldabex.mobile.fortersdk.v_2
import com.pictime.nocibe.R
import common.AppLogger
import dagger.hilt.internal.GeneratedComponentManager as GeneratedComponentOwner
import app.background.ConnectionMonitor
import connection.ConnectionMonitorImpl
import contexts.ContextUtils
import push.permission.ApplicationComponentImpl
import app.analytics.EventType as TrackType
import app.startup.ForcedUpdateObserver as ForcedUpdateStatusMonitor
import aldabex.SetupAldabexUseCase
import fortersetup.SdkConfiguration
import evtetra.EvtetraWrapper
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.ApplicationComponentManager as ComponentManager
import push.InitializePushProviderUseCase
import pushconfig.PushSdkConfig
import pushcore.PushSdkComponent
import pushsdk.PushSdk
import suppliers.ComponentSupplier
import tracking.TrackingLifecycleCallbacks
import variants.isDebugVariant
import webapp.WebAppAvailability

/**
 * Base application of the app module
 */
class DouglasApplication : BaseApplication(), GeneratedComponentOwner<Any> {

    /**
     * Guards initDependencies so the component lookups and use-case construction happen at most
     * once per process, however many times it is called.
     */
    var dependenciesInitialized = false

    /**
     * Builds the generated application component through ComponentSupplier on first request;
     * generatedComponent and initDependencies both read from this holder.
     */
    val componentHolder = ComponentManager(ComponentSupplier(this))

    override fun generatedComponent(): Any = componentHolder.generatedComponent()

    /**
     * These fields are assigned only inside initDependencies; reading any of them before it has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var trackingLifecycleCallbacks: TrackingLifecycleCallbacks
    lateinit var evtetraWrapper: EvtetraWrapper
    lateinit var forcedUpdateStatusMonitor: ForcedUpdateStatusMonitor
    lateinit var connectionMonitor: ConnectionMonitor
    lateinit var setupAldabexUseCase: SetupAldabexUseCase
    lateinit var setupAdjustUseCase: SetupAdjustUseCase
    lateinit var webAppAvailability: WebAppAvailability
    lateinit var initializePushProviderUseCase: InitializePushProviderUseCase
    lateinit var buildConfigInfoProvider: BuildConfigInfoProvider

    /**
     * Fills the fields from the component's providers and then calls the base class's onCreate, so
     * BaseApplication's start-up sees every collaborator already set. Only the field setup is
     * guarded by the flag, so every call, including a repeated one, reaches super.onCreate.
     */
    fun initDependencies() {
        if (!dependenciesInitialized) {

            // The flag is set before any provider is called, so a later call skips this block even
            // if this one threw part-way.
            dependenciesInitialized = true
            val appComponent = componentHolder.generatedComponent() as ApplicationComponentImpl

            trackingLifecycleCallbacks = appComponent.trackingLifecycleCallbacksProvider.get()
            evtetraWrapper = appComponent.evtetraWrapperProvider.get()
            appComponent.appPreferencesProvider.get()

            forcedUpdateStatusMonitor = appComponent.forcedUpdateStatusMonitorProvider.get()

            connectionMonitor = appComponent.connectionMonitorProvider.get()

            val context = appComponent.applicationContextModule.context
            setupAldabexUseCase = SetupAldabexUseCase(
                ContextUtils.getApplication(context),
                appComponent.buildVariantProvider.get(),
            )

            val application = ContextUtils.getApplication(context)
            val devMode = appComponent.devModeProvider.get()
            val buildVariant = appComponent.buildVariantProvider.get()
            val jniwrapper: JNIWrapper = appComponent.jniWrapperProvider.get()

            // Adjust keys depend on the group of the build variant
            val adjustKeys: AdjustAppKeys
            val appTokens: Array<String>
            // The variant's ordinal picks one of three groups of three. For example, ordinal 4
            // falls in 3..5 and takes jniwrapper.c, while ordinal 7 takes jniwrapper.b. Any
            // ordinal above 8 throws, so a newly added variant needs its own branch here.
            when (buildVariant.ordinal) {
                0, 1, 2 -> {
                    adjustKeys = AdjustAppKeys("ADJUST_KEY_PLACEHOLDER_1")
                    appTokens = jniwrapper.a
                }
                3, 4, 5 -> {
                    adjustKeys = AdjustAppKeys("ADJUST_KEY_PLACEHOLDER_2")
                    appTokens = jniwrapper.c
                }
                6, 7, 8 -> {
                    adjustKeys = AdjustAppKeys("ADJUST_KEY_PLACEHOLDER_3")
                    appTokens = jniwrapper.b
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Only the first token of the chosen array is used; an empty array would throw
            // ArrayIndexOutOfBoundsException here.
            val credentials = AdjustCredentials(appTokens[0], adjustKeys)
            val devModeVariant = devMode.buildVariant
            // The environment and log level follow the dev-mode variant, while the key group above
            // follows the injected build variant, so the two can differ when dev mode overrides
            // the variant.
            val environment = if (isDebugVariant(devModeVariant)) "sandbox" else "production"
            val adjustConfig = AdjustConfig(application, credentials.appToken, environment)
            adjustConfig.setLogLevel(if (isDebugVariant(devModeVariant)) LogLevel.VERBOSE else LogLevel.SUPPRESS)

            val adjustWrapper = appComponent.adjustWrapperProvider.get()
            val settings = appComponent.appPreferencesProvider.get()
            val deferredDeeplinkListener =
                AdjustDeferredDeeplinkListener(appComponent.deferredDeeplinkHandlerProvider.get())
            setupAdjustUseCase = SetupAdjustUseCase(
                adjustConfig,
                adjustWrapper,
                settings,
                deferredDeeplinkListener,
            )

            webAppAvailability = appComponent.webAppAvailabilityProvider.get()

            initializePushProviderUseCase = appComponent.initializePushProviderUseCaseProvider.get()

            buildConfigInfoProvider = appComponent.buildConfigInfoProviderProvider.get()

            // The saved push consent comes back before anything reads it; each change is saved.
            appComponent.consentStateSyncProvider.get().syncConsentState()
        }
        // This call runs after the guarded block on every invocation.
        super.onCreate()
    }

    override fun onCreate() {
        initDependencies()

        // The cast throws ClassCastException if a different ConnectionMonitor implementation is
        // bound, because the monitor itself is registered as the default network callback.
        val monitor = connectionMonitor as ConnectionMonitorImpl
        monitor.connectivityManager.registerDefaultNetworkCallback(monitor)

        // The push provider's hooks run around the SDK setup: beforeSetup first, then
        // PushSdk.setup, then afterSetup, and registration starts only after the notification
        // channel exists.
        val pushProvider = initializePushProviderUseCase.pushProvider
        pushProvider.beforeSetup.run()
        val pushSettings = pushProvider.settings
        PushSdk.setup(
            PushSdkConfig(
                pushSettings.application,
                pushSettings.applicationCodeProvider.applicationCode(),
                null,
                emptyList(),
                true,
                null,
                null,
                true,
            )
        )
        // The client id is read from the SDK component right after setup, so it has to follow
        // PushSdk.setup.
        AppLogger.info(
            "Zenvoto Info",
            "ClientId: " + (com.google.common.util.concurrent.a_2.A() as PushSdkComponent).clientService.getClientId()
        )
        pushProvider.afterSetup.run()
        val channelCreator = pushProvider.notificationChannelCreator
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and badges are turned off for
        // this channel. Creating a channel whose id already exists does not replace the user's
        // settings for it.
        val channel = NotificationChannel("com.zenvoto.default", "Acme Marketing", 3)
        channel.setShowBadge(false)
        (channelCreator.context.getSystemService("notification") as NotificationManager)
            .createNotificationChannel(channel)
        pushProvider.pushRegistration.start()

        val appKey = getString(R.string.evtetra_app_key)
        val reportingUrl = getString(R.string.evtetra_reporting_url)
        // The first argument is 1 in debug builds and 3 otherwise.
        val agentConfig = AgentConfig(if (evtetraWrapper.isDebug) 1 else 3, appKey, reportingUrl)
        AgentLog.info("Configuring Evtetra agent")
        // The checks run in order: blank URL, then malformed URL, then blank key. The first
        // failure is the only one logged, so a blank key next to a bad URL reports just the URL.
        if (reportingUrl.isBlank()) {
            AgentLog.error("Reporting URL cannot be blank")
            AgentLog.error("Invalid configuration provided to Evtetra agent. Evtetra agent will not start")
        } else if (!URLUtil.isValidUrl(reportingUrl)) {
            AgentLog.error("Invalid Reporting URL: $reportingUrl")
            AgentLog.error("Invalid configuration provided to Evtetra agent. Evtetra agent will not start")
        } else if (!appKey.isBlank()) {
            Agent.config = agentConfig
            // A missing package falls back to empty version strings, and a null versionName
            // becomes an empty string.
            val versionInfo: Pair<String, String> = try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val versionName = packageInfo.versionName
                val versionCode = packageInfo.longVersionCode.toString()
                Pair(versionName ?: "", versionCode)
            } catch (e: PackageManager.NameNotFoundException) {
                AgentLog.error("Failed to detect app versionName and versionCode", e)
                Pair("", "")
            }
            val windowManager = getSystemService("window") as? WindowManager
            val display = windowManager?.defaultDisplay
            val metrics = DisplayMetrics()
            // When no window manager or display is available, the metrics are never filled and the
            // viewport fields get whatever values the fresh DisplayMetrics holds.
            display?.getRealMetrics(metrics)
            val width: Int? = metrics.widthPixels
            val height: Int? = metrics.heightPixels

            val deviceProfile = Agent.deviceProfile
            deviceProfile.platform = 1
            val baseOs = Build.VERSION.BASE_OS
            // An empty BASE_OS, the usual value on stock builds, is reported as "Android".
            deviceProfile.osName = if (baseOs.isBlank()) "Android" else baseOs
            deviceProfile.osVersion = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
            deviceProfile.manufacturer = Build.MANUFACTURER ?: ""
            deviceProfile.model = Build.MODEL ?: ""
            deviceProfile.hardware = Build.HARDWARE
            deviceProfile.locale = Locale.getDefault()
            deviceProfile.viewportWidth = width
            deviceProfile.viewportHeight = height

            val appProfile = Agent.appProfile
            appProfile.appVersion = versionInfo.first
            appProfile.appBuild = versionInfo.second
            appProfile.appId = packageName

            GlobalScope.launch { Agent.prepare() }

            // Both null checks keep a second pass through this code from registering the callbacks
            // twice or building a second initializer.
            if (Agent.lifecycleCallbacks == null) {
                val callbacks = AgentLifecycleCallbacks()
                registerActivityLifecycleCallbacks(callbacks)
                registerComponentCallbacks(callbacks)
                Agent.lifecycleCallbacks = callbacks
            }
            if (Agent.initializer == null) {
                val initializer = AgentInitializer(Agent, agentConfig, this)
                // On the main thread the initializer runs inline. From any other thread it is
                // posted to the main looper, and the caller blocks on the initializer's monitor
                // for at most 1500 ms.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    initializer.run()
                } else {
                    // Initialize on the main thread and wait a limited time for it to finish
                    Handler(Looper.getMainLooper()).post(initializer)
                    // isFinished is checked inside the lock before waiting, so no wait happens if
                    // the main thread has already finished.
                    synchronized(initializer) {
                        if (!initializer.isFinished) {
                            (initializer as java.lang.Object).wait(1500L)
                        }
                    }
                    // Start-up continues even if initialization is still pending after the
                    // timeout; only a warning is logged.
                    if (!initializer.isFinished) {
                        AgentLog.warn("The initialization of Evtetra agent is not finished yet")
                    }
                }
            }
            AgentLog.info("Evtetra agent started")
        } else {
            AgentLog.error("API Key cannot be blank")
            AgentLog.error("Invalid configuration provided to Evtetra agent. Evtetra agent will not start")
        }

        // The parser is set whether or not the agent started.
        AgentLog.settingsParser = AgentSettingsParser(2)

        // Setup Aldabex to track users activity
        val aldabexApplication = setupAldabexUseCase.application
        val deviceUid = com.aldabex.mobile.fortersdk.c_2.r.i(aldabexApplication)
        // Only the three listed release variants get the release site id; every other variant,
        // including debug builds of the same flavors, gets the other one.
        val siteId = if (setupAldabexUseCase.buildVariant in arrayOf(
                BuildVariant.DOUGLAS_RELEASE,
                BuildVariant.DOUGLAS_ES_RELEASE,
                BuildVariant.NOCIBE_RELEASE,
            )
        ) {
            "ALDABEX_SITE_ID_RELEASE_PLACEHOLDER"
        } else {
            "ALDABEX_SITE_ID_DEBUG_PLACEHOLDER"
        }
        // Any exception during Aldabex configuration is swallowed, so the lifecycle registration
        // and APP_ACTIVE event below still run.
        try {
            if (siteId == "") {
                com.aldabex.mobile.fortersdk.x_2.d.e(
                    "Tried to generate SDKConf without site ID. mobileUid: $deviceUid | accountId: "
                )
            }
            val sdkConfiguration = SdkConfiguration(siteId, deviceUid)
            sdkConfiguration.accountId = ""
            var userAgent: String? = "UNKNOWN"
            try {
                // getProperty can return null, which replaces the "UNKNOWN" default.
                userAgent = System.getProperty("http.agent")
            } catch (e: Exception) {
            }
            sdkConfiguration.userAgent = userAgent
            (sdkConfiguration.settings as j0_2).a(com.aldabex.mobile.fortersdk.d_2.LOG_LEVEL, 0)
            val aldabex = com.aldabex.mobile.fortersdk.a_2.a
            aldabex.c(1)
            // Without an application context the configuration task is not submitted to aldabex.a;
            // c(3) and a(2, null) are called instead.
            if (aldabexApplication.applicationContext == null) {
                aldabex.c(3)
                aldabex.a(2, null)
            } else {
                aldabex.a.execute(v_2(aldabex, 1, sdkConfiguration, aldabexApplication))
            }
        } catch (e: Exception) {
        }
        // These steps run after the try block, so they happen whether or not the configuration
        // above succeeded.
        aldabexApplication.registerActivityLifecycleCallbacks(com.aldabex.mobile.fortersdk.a_2.b)
        val eventType = TrackType.APP_ACTIVE
        val aldabex = com.aldabex.mobile.fortersdk.a_2.a
        // The event carries the current wall-clock time in milliseconds and the APP_ACTIVE type,
        // and field c is left null.
        val trackEvent = t0_2()
        trackEvent.c = null
        trackEvent.a = System.currentTimeMillis()
        trackEvent.b = eventType
        aldabex.h(trackEvent)

        // initialize Adjust Sdk
        val adjustConfig = setupAdjustUseCase.config
        // The deferred deeplink listener must be on the config before initSdk, which reads the
        // config when it starts.
        adjustConfig.setOnDeferredDeeplinkResponseListener(setupAdjustUseCase.deferredDeeplinkListener)
        Adjust.initSdk(adjustConfig)
        val prefs = setupAdjustUseCase.prefs
        // A missing preference counts as false, so Adjust stays disabled until the stored
        // adjustEnabled flag has been saved as true.
        val adjustEnabled = prefs.prefs.getBoolean(prefs.keys.adjustEnabled, false)
        if (adjustEnabled) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }

        // The three callbacks are registered in this order, and that is the order in which the
        // framework delivers activity events to them.
        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(trackingLifecycleCallbacks)
        registerActivityLifecycleCallbacks(forcedUpdateStatusMonitor)

        val availability = webAppAvailability
        // The check runs on the availability object's own coroutine scope, so onCreate does not
        // wait for it.
        availability.scope.launch { availability.check() }

        // Set last, so AppLogger calls made earlier in start-up, such as the push client id log,
        // run before this provider is assigned.
        AppLogger.buildConfigInfoProvider = buildConfigInfoProvider
    }
}
