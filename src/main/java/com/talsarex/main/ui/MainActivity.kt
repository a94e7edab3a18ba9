package com.talsarex.main.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import base.BaseScreen
import base.BindingActivity
import bridgeplugins.BridgePlugins
import cache.CachedHelper
import cdc.SendStoredPushPermissionToCdcIfNeededUseCase
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.primaryLocale
import com.talsarex.base.locale.secondaryLocale
import com.talsarex.hybrid.plugins.RoutesPlugin
import app.activitylog.BridgeActivity as WebBridgeActivity
import app.activitylog.BridgeLifecycleTracker as WebBridge
import app.aldabex.AldabexJavascriptBridge
import app.debug.MainActivityInjector
import app.debug.MainActivityResultHandler
import app.deeplink.DeeplinkHandler
import app.debug.MainActivityStartupTask
import app.debug.ShowSnackbarFunction
import app.debug.GestureTapListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import android.view.GestureDetector
import com.getcapacitor.Bridge
import com.pictime.nocibe.R
import common.ErrorDialog
import common.ViewVisibility
import component.HostComponent
import config.ShopConfig
import config.ToolbarController
import app.settings.AppPreferences
import core.Logger
import databinding.ActivityMainBinding
import fontscale.UpdateFontScalingFromDeviceSettingsUseCase
import host.HostComponentProvider
import java.lang.reflect.Method
import javax.inject.Inject
import kotlin.math.roundToInt
import permissions.PermissionsHelper
import app.plugins.PluginProvider
import app.push.zenvoto.CheckAndUpdateStoredSystemPushPermissionUseCase
import plugins.ListenerMap
import plugins.ReceivedType
import plugins.Route
import plugins.WebMessageConsumer
import push.tracking.SendPushInfoToDatalayerIfNeededUseCase
import session.SessionState
import shortcuts.SetupShortcutsUseCase
import sqlite.ShowStartFromCmdlineInfoSnackbarUseCase
import startup.MainStartupActions
import inbox.HandleUnreadMessagesUseCase
import statusbar.StatusBarStyler
import tabbar.TabBarSelectionIndicator
import tabbar.TabBarSelectionIndicatorController
import tooltip.SearchTooltip
import tooltip.SearchTooltipController
import kotlinx.coroutines.launch

class MainActivity : BindingActivity(), WebBridgeActivity, BaseScreen, HostComponentProvider, GeneratedComponentManager<Any> {

    companion object

    // Component manager, created lazily under the state lock
    @Volatile
    var activityBinding: ActivityComponentManager? = null
    val stateLock = Any()

    var isStateSaved = false

    // Receives the default creation extras once the component manager is ready
    var extrasHolder: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener { (generatedComponent() as MainActivityInjector).injectMainActivity(this) }
    }

    @Inject
    lateinit var pluginProvider: PluginProvider

    internal val routesPlugin: RoutesPlugin?
        get() = pluginProvider.getPluginInstance(RoutesPlugin::class) as RoutesPlugin?

    @Inject
    lateinit var webBridge: WebBridge

    override val layoutId: Int = R.layout.activity_main

    @Inject lateinit var statusBarStyler: StatusBarStyler
    @Inject lateinit var toolbarController: ToolbarController

    @Inject lateinit var cachedHelper: CachedHelper

    @Inject lateinit var sessionState: SessionState

    @Inject lateinit var searchTooltipController: SearchTooltipController

    @Inject lateinit var tabBarSelectionIndicatorController: TabBarSelectionIndicatorController

    @Inject lateinit var permissionsHelper: PermissionsHelper

    @Inject lateinit var viewVisibility: ViewVisibility

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject lateinit var mainStartupActions: MainStartupActions

    @Inject
    lateinit var checkAndUpdateStoredSystemPushPermissionUseCase: CheckAndUpdateStoredSystemPushPermissionUseCase

    @Inject
    lateinit var sendStoredPushPermissionToCdcIfNeededUseCase: SendStoredPushPermissionToCdcIfNeededUseCase

    @Inject lateinit var setupShortcutsUseCase: SetupShortcutsUseCase

    @Inject
    lateinit var showStartFromCmdlineInfoSnackbarUseCase: ShowStartFromCmdlineInfoSnackbarUseCase

    @Inject
    lateinit var updateFontScalingFromDeviceSettingsUseCase: UpdateFontScalingFromDeviceSettingsUseCase

    @Inject lateinit var preferences: AppPreferences

    @Inject lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject lateinit var handleUnreadMessagesUseCase: HandleUnreadMessagesUseCase

    @Inject lateinit var sendPushInfoToDatalayerIfNeeded: SendPushInfoToDatalayerIfNeededUseCase

    @Inject lateinit var dispatchStoredDeeplinkUseCase: DeeplinkHandler

    val webMessageConsumer = WebMessageConsumer()

    val viewModel: MainViewModel by viewModels()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        webBridge.bridge?.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs super.onCreate before anything else, so it must stay the first step; the binding
        // and the fields below are used only after it.
        initActivityBridge(savedInstanceState)

        // Status bar appearance
        this.window?.let { window ->
            val insetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            // The controller selects its implementation by SDK level (35+, 30+, older); light
            // status bar appearance is then set on whichever one it chose.
            insetsController.isAppearanceLightStatusBars = true
        }

        with(binding as ActivityMainBinding) {
            this.lifecycleOwner = this@MainActivity
            viewModel = this@MainActivity.viewModel
            viewVisibility = this@MainActivity.viewVisibility
        }

        // Gestures on the web view are reported to the search tooltip controller
        val tooltipController = searchTooltipController
        val webview = (binding as ActivityMainBinding).webview
        val gestureDetector = GestureDetector(webview.context, GestureTapListener(tooltipController, 0))
        webview.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event); false }

        /**
         * The compose view on the top of the screen, that will show the tooltip.
         */
        with(binding as ActivityMainBinding) {
            with(searchTooltipCompose) {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    SearchTooltip(tooltipController)
                }
            }
        }

        val selectionIndicatorController = tabBarSelectionIndicatorController
        val indicatorTooltipController = searchTooltipController
        with(binding as ActivityMainBinding) {
            with(composeView) {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    TabBarSelectionIndicator(
                        tabBarSelectionIndicatorController = selectionIndicatorController,
                        searchTooltipController = indicatorTooltipController
                    )
                }
            }
        }

        // transparent item ripple
        (binding as ActivityMainBinding).bottomNavigation.itemRippleColor = ColorStateList.valueOf(getColor(R.color.transparent))
        // show the icons in their own colors
        (binding as ActivityMainBinding).bottomNavigation.itemIconTintList = null

        viewModel.uiState.observe(
            this,
            { uiState -> uiState.selectedItemId?.let { selectTab(it) } })

        with(mainStartupActions) {
            val startupWebview = (this@MainActivity.binding as ActivityMainBinding).webview
            val plugins = ArrayList(BridgePlugins.primary + BridgePlugins.secondary)

            // Start the web bridge; a repeated start tears the previous bridge down first
            val bridgeStarter = appStart
            val bridge = bridgeStarter.webBridge
            val bridgeActivity = bridgeStarter.activity
            // Checked before building the bridge because Bridge.Builder receives this activity.
            if (bridgeActivity !is WebBridgeActivity) {
                throw IllegalStateException("The bridge can only be started by a WebBridgeActivity")
            }
            // A second start in one lifecycle tears down the old delegate and unregisters its
            // lifecycle callbacks. The error is logged, not thrown, so startup continues with a
            // fresh bridge.
            if (bridge.bridge != null) {
                val error = IllegalStateException(
                    "Repetitive calls to start() within a single activity lifecycle are not allowed. Events: " + bridge.events
                )
                bridge.bridgeActive.value = false
                bridge.bridge?.onDestroy()
                bridge.bridge = null
                bridge.application.unregisterActivityLifecycleCallbacks(bridge)
                Logger.error("WebBridge", error)
            }
            val delegate = Bridge.Builder(bridgeActivity)
                .setInstanceState(savedInstanceState)
                .addPlugins(plugins)
                .create()
            // The delegate is set before the lifecycle callbacks are registered and before
            // bridgeActive turns true. Callbacks that arrive then already find a delegate.
            bridge.bridge = delegate
            bridge.application.registerActivityLifecycleCallbacks(bridge)
            bridge.bridgeActive.value = true
            bridgeStarter.observeWebAppAvailability()

            if (!com.aldabex.mobile.fortersdk.i0_2.F("shouldInject")) {
                startupWebview.addJavascriptInterface(AldabexJavascriptBridge(), "ftr__mob")
            }

            // Enable the universal link alias of the current shop and disable all others
            val aliasContext: Context = appIconAliases.context
            val aliasPackageManager: PackageManager = appIconAliases.packageManager
            val shopConfig: ShopConfig = appIconAliases.shopConfig
            val currentCode = shopConfig.shopRepository.getCurrentShop().market.code
            // Keyed by country code, so duplicate codes give a single alias. With shops DE and FR
            // and current code FR, the FR alias is enabled and the DE alias is disabled.
            val aliasByCode = LinkedHashMap<String, String>()
            for (shop in shopConfig.availableShops) {
                val code = shop.country.code
                aliasByCode[code] = "com.talsarex.main.universalLinks" + code
            }
            val activeAlias = aliasByCode[currentCode]
            val inactiveAliases = aliasByCode.values.filter { it != activeAlias }
            // If the current market code has no alias, every alias is disabled.
            if (activeAlias != null) {
                aliasPackageManager.setComponentEnabledSetting(
                    ComponentName(aliasContext, activeAlias),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
            for (alias in inactiveAliases) {
                aliasPackageManager.setComponentEnabledSetting(
                    ComponentName(aliasContext, alias),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }

            val localeManager = localeSetup.localeManager
            localeManager.addLocale(AppLocale.primaryLocale)
            localeManager.addLocale(AppLocale.secondaryLocale)

            val networkReceiver = networkChangeLogger
            // From SDK 31 the default network callback is used, and networkCallback must then be
            // non-null or this throws. Older versions register the receiver with its intent
            // filter.
            if (networkReceiver.buildVersion.sdkInt >= 31) {
                networkReceiver.connectivityManager.registerDefaultNetworkCallback(networkReceiver.networkCallback!!)
            } else {
                networkReceiver.context.registerReceiver(networkReceiver, networkReceiver.intentFilter)
            }

            val loader = inAppInformationLoader
            loader.applicationScope.launch { loader.load() }
            analyticsKillSwitch.verify()
        }

        lifecycleScope.launch { MainActivityStartupTask(this@MainActivity, 1).run(this) }
        lifecycleScope.launch { MainActivityStartupTask(this@MainActivity, 3).run(this) }

        // Start receiving native events sent through the local broadcast manager
        val filter = IntentFilter("com.talsarex.native.event")
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        val receiver = nativeEventReceiver
        // The manager records the registration per receiver and per action of the filter (this
        // filter has one action); onDestroy unregisters the same receiver instance from both.
        broadcastManager.registerReceiver(receiver, filter)

        with(viewModel) {
            numberOfCartItem.observe(
                this@MainActivity,
                { count -> showCartBadge(count) })
            // The web app's messages show as snackbars; once the web app is ready it gets the
            // stored deep link and the push that opened the app.
            val showWebMessage = MainActivityResultHandler(this@MainActivity, 0)
            webMessage.observe(this@MainActivity, { message -> showWebMessage(message) })
            val onWebAppReady = MainActivityResultHandler(this@MainActivity, 1)
            webAppReady.observe(this@MainActivity, { ready -> onWebAppReady(ready) })
            sendNumberUdpateToWebview.observe(
                this@MainActivity,
                { unreadMessages -> this@MainActivity.handleUnreadMessagesUseCase.sendToWeb(unreadMessages) })
        }

        // Observe the errors of the error dialog
        errorDialog.errorHandler.errors.asLiveData().observe(
            this@MainActivity,
            { error -> errorDialog.show(error) })
    }

    /**
     * Kept as a single instance so onDestroy removes exactly this receiver. That lookup compares
     * by identity.
     */
    val nativeEventReceiver = NativeEventReceiver(this)

    override fun onDestroy() {
        // Calls super.onDestroy and clears extrasHolder before the receiver is removed.
        releaseBridge()
        // Cleanly release the broadcast receiver.
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        val receiver = nativeEventReceiver
        // The manager drops every record of this receiver instance (the lookup compares by
        // identity), flags them as dead and removes per-action lists left empty.
        broadcastManager.unregisterReceiver(receiver)
        // Release the network callback or receiver registered in onCreate.
        val networkReceiver = mainStartupActions.networkChangeLogger
        if (networkReceiver.buildVersion.sdkInt >= 31) {
            networkReceiver.connectivityManager.unregisterNetworkCallback(networkReceiver.networkCallback!!)
        } else {
            networkReceiver.context.unregisterReceiver(networkReceiver)
        }
    }

    val bindingLazy by lazy(
        {
            generatedComponent()
        })

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onResume() {
        super.onResume()
        // Store and log changes of the display density
        val displayMetrics = resources.displayMetrics
        // The default of -1 never equals a real density. On the first resume the metrics are
        // therefore always stored and logged.
        val previousDensity =
            preferences.prefs.getFloat(preferences.keys.logDisplayMetricsDensity, -1F)
        val previousScaledDensity =
            preferences.prefs.getFloat(
                preferences.keys.logDisplayMetricsScaledDensity,
                -1F)
        if (previousDensity != displayMetrics.density || previousScaledDensity != displayMetrics.scaledDensity) {
            preferences.saveDisplayMetrics(displayMetrics)
            Logger.info(
                tag = "DisplayMetrics",
                msg = "Changed density: $previousDensity -> ${displayMetrics.density}, scaledDensity $previousScaledDensity -> ${displayMetrics.scaledDensity}, Manufacturer: ${Build.MANUFACTURER}, Brand: ${Build.BRAND} ",
                t = Exception()
            )
        }

        checkAndUpdateStoredSystemPushPermissionUseCase.checkAndUpdateStoredPermission()
        sendStoredPushPermissionToCdcIfNeededUseCase.invoke(false)

        setupShortcutsUseCase.invoke()

        // Show the stored command line start info once, then clear it
        with(showStartFromCmdlineInfoSnackbarUseCase) {
            val coordinatorLayout = (this@MainActivity.binding as ActivityMainBinding).coordinatorLayout
            val showSnackbar = ShowSnackbarFunction.showSnackbarReference
            val appPreferences = this.preferences
            val sharedPreferences = appPreferences.prefs
            val keys = appPreferences.keys
            // A missing or blank value shows nothing. The value is overwritten with an empty
            // string after showing, so each message appears once. apply() writes asynchronously.
            val storedInfo = sharedPreferences.getString(keys.startedFromCmdlineInfo, "")
            if (!(storedInfo ?: "").isBlank()) {
                val info = sharedPreferences.getString(keys.startedFromCmdlineInfo, "")
                showSnackbar.invoke(coordinatorLayout, info ?: "")
                val editor = sharedPreferences.edit()
                editor.putString(keys.startedFromCmdlineInfo, "")
                editor.apply()
            }
        }

        // Apply the device font scale to the WebView text zoom, limited to 60..200 percent.
        with(updateFontScalingFromDeviceSettingsUseCase) {
            val webview = (this@MainActivity.binding as ActivityMainBinding).webview
            val fontScale = this@MainActivity.resources.configuration.fontScale
            // The font scale is mapped to a percentage and clamped. 1.15 gives 115, 0.5 gives 50
            // and becomes 60, and 2.5 gives 250 and becomes 200.
            webview.settings.textZoom = maxOf(60, minOf((fontScale * 100).roundToInt(), 200))
        }
    }

    /**
     * Stores the state of the bridge along with the activity state.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Without a delegate only the activity state is saved.
        webBridge.bridge?.saveInstanceState(outState)
    }

    fun componentManager(): ActivityComponentManager {
        // Double-checked creation: @Volatile on activityBinding makes the instance written inside
        // the lock visible to the unlocked first check.
        if (activityBinding == null) {
            synchronized(stateLock) {
                if (activityBinding == null) {
                    activityBinding = ActivityComponentManager(this)
                }
            }
        }
        return activityBinding!!
    }

    fun initActivityBridge(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only applications implementing GeneratedComponentManager get a holder. Otherwise
        // extrasHolder stays null and releaseBridge leaves it alone.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            extrasHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    fun releaseBridge() {
        super.onDestroy()
        extrasHolder?.clear()
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun onRestart() {
        super.onRestart()
        // Forward the lifecycle event to the bridge.
        webBridge.bridge?.onRestart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        webBridge.bridge?.onDetachedFromWindow()
    }

    /**
     * Key presses use light_mint, touches use sale_red, and onCreate starts with transparent. The
     * last input type decides the ripple.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key presses use the mint ripple color on the bottom navigation
        (binding as ActivityMainBinding).bottomNavigation.itemRippleColor =
            ColorStateList.valueOf(getColor(R.color.light_mint))
        return super.onKeyDown(keyCode, event)
    }

    // While the error dialog is shown, back closes the activity; otherwise the back route is sent to the web app
    override fun onBackPressed() {
        // Back while the error dialog is showing closes the activity instead of routing.
        if (errorDialog.isShowing.value)
        {
            finish()
            return
        }

        // Both branches send BACK. A visible tooltip is hidden first. Without the routes plugin,
        // back does nothing.
        if (searchTooltipController.state.value.isVisible)
        {
            searchTooltipController.hide()
            routesPlugin?.setRoute(Route.BACK)
        }
        else
        {
            routesPlugin?.setRoute(Route.BACK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The bridge's result callback is not public, so it is invoked reflectively
        val bridge = webBridge
        var handled = false
        if (bridge.bridge != null) {
            try {
                // Looked up by exact parameter types. If the lookup or the call fails, the failure
                // is logged and handled stays false.
                val declaredMethod: Method = Bridge::class.java.getDeclaredMethod(
                    "onActivityResult",
                    Int::class.java,
                    Int::class.java,
                    Intent::class.java
                )
                declaredMethod.isAccessible = true
                handled = declaredMethod.invoke(bridge.bridge, requestCode, resultCode, data) as Boolean
            } catch (e: Exception) {
                Logger.warn(
                    "WebBridge",
                    "could not invoke onActivityResult(Int, Int, Intent?) callback of the " + Bridge::class.java.name + " class. Internal impl changed?",
                    e
                )
            }
        }
        // The activity's own handling runs only when the bridge did not handle the result or there
        // is no delegate.
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webBridge.bridge?.onConfigurationChanged(newConfig)
    }

    /**
     * Any touch event sets the ripple color of the bottom navigation items for the touch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        (binding as ActivityMainBinding).bottomNavigation.itemRippleColor =
            ColorStateList.valueOf(getColor(R.color.sale_red))
        return super.dispatchTouchEvent(event)
    }

    /**
     * Called with each route the web app reports while the activity is resumed. The exit route
     * closes the screen; the others select their tab.
     */
    fun onRouteChanged(route: Route) {
        if (route is ReceivedType && route.type == ListenerMap.Exit) {
            finish()
            return
        }
        viewModel.onRouteChanged(route)
    }

    /**
     * Checks the tab without notifying the item selection listener, so no route goes back to the
     * web app, and moves the selection indicator to it.
     */
    private fun selectTab(itemId: Int) {
        val menu = (binding as ActivityMainBinding).bottomNavigation.menu
        val item = menu.findItem(itemId) ?: return
        item.isChecked = true
        val index = (0 until menu.size()).indexOfFirst { menu.getItem(it).itemId == itemId }
        tabBarSelectionIndicatorController.select(index, menu.size())
    }

    /**
     * Shows the number of cart items as a badge on the cart item; no items hides the badge.
     */
    private fun showCartBadge(count: Int) {
        val badge = (binding as ActivityMainBinding).bottomNavigation.getOrCreateBadge(R.id.action_cart)
        badge.number = maxOf(0, count)
        badge.isVisible = count > 0
    }

    /**
     * Throws ClassCastException if the lazily created value is not a HostComponent.
     */
    override fun getHostComponent(): HostComponent = bindingLazy as HostComponent
}
