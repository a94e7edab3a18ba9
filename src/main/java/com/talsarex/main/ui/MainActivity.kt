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
import androidx.lifecycle.k1_2
import base.BaseScreen
import base.BindingActivity
import bridgeplugins.BridgePlugins
import cache.CachedHelper
import cdc.SendStoredPushPermissionToCdcIfNeededUseCase
import com.talsarex.base.locale.AppLocale
import com.talsarex.hybrid.plugins.RoutesPlugin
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
import network.NetworkChangeReceiver
import permissions.PermissionsHelper
import app.plugins.PluginProvider
import app.push.zenvoto.CheckAndUpdateStoredSystemPushPermissionUseCase
import route.Route
import session.SessionState
import shortcuts.SetupShortcutsUseCase
import startup.MainStartupActions
import statusbar.StatusBarStyler
import tabbar.TabBarSelectionIndicator
import tabbar.TabBarSelectionIndicatorController
import tooltip.SearchTooltip
import tooltip.SearchTooltipController
import webbridge.WebBridge
import webbridge.WebBridgeActivity

class MainActivity : BindingActivity(), WebBridgeActivity, BaseScreen, HostComponentProvider, gx.b_2 {

    companion object

    // Component manager, created lazily under the state lock
    @Volatile
    var activityBinding: ex.b_2? = null
    val stateLock = Any()

    var isStateSaved = false

    // Receives the default creation extras once the component manager is ready
    var extrasHolder: a1.d2_2? = null

    init {
        n(ah.a_2(this, 7))
    }

    @Inject
    lateinit var pluginProvider: PluginProvider

    val routesPlugin: RoutesPlugin?
        get() = pluginProvider.getPlugin(RoutesPlugin::class) as RoutesPlugin?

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
    lateinit var showStartFromCmdlineInfoSnackbarUseCase: j9.e_2

    @Inject
    lateinit var updateFontScalingFromDeviceSettingsUseCase: UpdateFontScalingFromDeviceSettingsUseCase

    @Inject lateinit var preferences: AppPreferences

    @Inject lateinit var pushNotificationHandler: PushNotificationHandler

    val viewModel: MainViewModel by viewModels()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        webBridge.delegate?.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs super.onCreate before anything else, so it must stay the first step; the binding
        // and the fields below are used only after it.
        initActivityBridge(savedInstanceState)

        // Status bar appearance
        this.window?.let { window ->
            val insetsController =
                j9.e_2(window.decorView)
            // Selects a call by SDK level; e0(true) is then applied to whichever result the branch
            // returns.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                    n5.m1_2(window, insetsController)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    n5.k1_2(window, insetsController)
                }
                else -> {
                    n5.j1_2(window, insetsController)
                }
            }.e0(true)
        }

        with(binding as ActivityMainBinding) {
            this.n(this@MainActivity)
            viewModel = this@MainActivity.viewModel
            viewVisibility = this@MainActivity.viewVisibility
        }

        // Gestures on the web view are reported to the search tooltip controller
        val tooltipController = searchTooltipController
        val webview = (binding as ActivityMainBinding).webview
        val gestureDetector = n5.j(webview.context, com.talsarex.main.ui.b_2(tooltipController, 0))
        webview.setOnTouchListener(com.talsarex.main.ui.a_2(gestureDetector, 0))

        /**
         * The compose view on the top of the screen, that will show the tooltip.
         */
        with(binding as ActivityMainBinding) {
            with(searchTooltipCompose) {
                setViewCompositionStrategy(m3.r1_2.e)
                setContent {
                    SearchTooltip(tooltipController)
                }
            }
        }

        val selectionIndicatorController = tabBarSelectionIndicatorController
        val indicatorTooltipController = searchTooltipController
        with(binding as ActivityMainBinding) {
            with(composeView) {
                setViewCompositionStrategy(m3.r1_2.e)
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

        viewModel.uiState.e(
            this,
            dc.a_2(
                this, 8))

        with(mainStartupActions) {
            val startupWebview = (this@MainActivity.binding as ActivityMainBinding).webview
            val plugins = arrayListOf(BridgePlugins.primary, BridgePlugins.secondary)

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
            if (bridge.delegate != null) {
                val error = IllegalStateException(
                    "Repetitive calls to start() within a single activity lifecycle are not allowed. Events: " + bridge.events
                )
                bridge.isStarted.k(null, false)
                bridge.delegate?.onDestroy()
                bridge.delegate = null
                bridge.application.unregisterActivityLifecycleCallbacks(bridge)
                Logger.error("WebBridge", error)
            }
            val delegate = Bridge.Builder(bridgeActivity)
                .setInstanceState(savedInstanceState)
                .addPlugins(plugins)
                .create()
            // The delegate is set before the lifecycle callbacks are registered and before
            // isStarted turns true. Callbacks that arrive then already find a delegate.
            bridge.delegate = delegate
            bridge.application.registerActivityLifecycleCallbacks(bridge)
            bridge.isStarted.k(null, true)
            jy.a0_2.x(bridgeStarter.scope, null, com.talsarex.appstart.domain.l_2(bridgeStarter, null, 1), 3)

            if (!com.aldabex.mobile.fortersdk.i0_2.F("shouldInject")) {
                startupWebview.addJavascriptInterface(uo.c_2(), "ftr__mob")
            }

            // Enable the universal link alias of the current shop and disable all others
            val aliasContext = appIconAliases.e as Context
            val aliasPackageManager = appIconAliases.f as PackageManager
            val shopConfig = appIconAliases.g as ShopConfig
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

            val networkReceiver = networkChangeLogger as NetworkChangeReceiver
            // From SDK 31 the default network callback is used, and networkCallback must then be
            // non-null or this throws. Older versions register the receiver with its intent
            // filter.
            if (networkReceiver.buildVersion.sdkInt >= 31) {
                networkReceiver.connectivityManager.registerDefaultNetworkCallback(networkReceiver.networkCallback!!)
            } else {
                networkReceiver.context.registerReceiver(networkReceiver, networkReceiver.intentFilter)
            }

            val loader = inAppInformationLoader
            jy.a0_2.x(loader.applicationScope, null, a1.l0_2(loader, null, 16), 3)
            analyticsKillSwitch.verify()
        }

        jy.a0_2.x(androidx.lifecycle.z0_2.h((this)), null, com.talsarex.main.ui.j(this, null, 1), 3)
        jy.a0_2.x(androidx.lifecycle.z0_2.h((this)), null, com.talsarex.main.ui.j(this, null, 3), 3)

        // Start receiving native events sent through the local broadcast manager
        val filter = IntentFilter("com.talsarex.native.event")
        val broadcastManager = r6.b_2.a(this)
        val receiver = nativeEventReceiver
        // Every registration is added to the per-receiver map b and to the per-action map c.
        // onDestroy removes it from both under the same lock on b, so the two maps stay
        // consistent.
        synchronized(broadcastManager.b) {
            val record = r6.a_2(filter, receiver)
            var records = broadcastManager.b[receiver] as ArrayList<r6.a_2>?
            if (records == null) {
                records = ArrayList(1)
                broadcastManager.b[receiver] = records
            }
            records.add(record)
            // One record entry is added for each action in the filter. This filter has one action.
            for (actionIndex in 0 until filter.countActions()) {
                val action = filter.getAction(actionIndex)
                var actionRecords = broadcastManager.c[action] as ArrayList<r6.a_2>?
                if (actionRecords == null) {
                    actionRecords = ArrayList(1)
                    broadcastManager.c[action] = actionRecords
                }
                actionRecords.add(record)
            }
        }

        with(viewModel) {
            numberOfCartItem.e(
                this@MainActivity,
                aj.n_2(
                    1,
                    com.talsarex.main.ui.g_2(this@MainActivity, 0)))
        }

        // Observe the errors of the error dialog
        androidx.lifecycle.z0_2.a(errorDialog.errorHandler.errors).e(
            this@MainActivity,
            bf.h_2(2, a1.w_2(errorDialog, 28)))
    }

    /**
     * Kept as a single instance so onDestroy removes exactly this receiver. That lookup compares
     * by identity.
     */
    val nativeEventReceiver = b7.e_2(this, 4)

    override fun onDestroy() {
        // Calls super.onDestroy and clears extrasHolder.a before the receiver is removed.
        releaseBridge()
        // Cleanly release the broadcast receiver.
        val broadcastManager = r6.b_2.a(this)
        val receiver = nativeEventReceiver
        synchronized(broadcastManager.b) {
            val records = broadcastManager.b.remove(receiver) as ArrayList<r6.a_2>?
            if (records != null) {
                // The receiver's whole list has already left map b, so each of its records is
                // flagged here.
                for (recordIndex in records.size - 1 downTo 0) {
                    val record = records[recordIndex]
                    record.d = true
                    for (actionIndex in 0 until record.a.countActions()) {
                        val action = record.a.getAction(actionIndex)
                        val actionRecords = broadcastManager.c[action] as ArrayList<r6.a_2>?
                        if (actionRecords != null) {
                            // Walks backwards so removeAt does not shift the entries still to
                            // visit.
                            for (actionRecordIndex in actionRecords.size - 1 downTo 0) {
                                val actionRecord = actionRecords[actionRecordIndex]
                                if (actionRecord.b === receiver) {
                                    actionRecord.d = true
                                    actionRecords.removeAt(actionRecordIndex)
                                }
                            }
                            // Empty per-action lists are dropped so map c keeps no keys without
                            // records.
                            if (actionRecords.size <= 0) {
                                broadcastManager.c.remove(action)
                            }
                        }
                    }
                }
            }
        }
    }

    val bindingLazy by lazy(
        lg.b_2(
            this,
            5))

    override fun d(): k1_2 =
        ma.e_2.O(this, super.d())

    override fun onResume() {
        super.onResume()
        // Store and log changes of the display density
        val displayMetrics = resources.displayMetrics
        // The default of -1 never equals a real density. On the first resume the metrics are
        // therefore always stored and logged.
        val previousDensity =
            preferences.sharedPreferences.getFloat(preferences.keys.density, -1F)
        val previousScaledDensity =
            preferences.sharedPreferences.getFloat(
                preferences.keys.scaledDensity,
                -1F)
        if (previousDensity != displayMetrics.density || previousScaledDensity != displayMetrics.scaledDensity) {
            preferences.storeDisplayMetrics(displayMetrics)
            Logger.info(
                tag = "DisplayMetrics",
                msg = "Changed density: $previousDensity -> ${displayMetrics.density}, scaledDensity $previousScaledDensity -> ${displayMetrics.scaledDensity}, Manufacturer: ${Build.MANUFACTURER}, Brand: ${Build.BRAND} ",
                t = Exception()
            )
        }

        checkAndUpdateStoredSystemPushPermissionUseCase.invoke()
        sendStoredPushPermissionToCdcIfNeededUseCase.invoke(false)
        viewModel.sendNumberUdpateToWebview.e(
            this,
            aj.n_2(
                1,
                com.talsarex.main.ui.g_2(this, 1)))

        setupShortcutsUseCase.invoke()

        // Show the stored command line start info once, then clear it
        with(showStartFromCmdlineInfoSnackbarUseCase) {
            val coordinatorLayout = (this@MainActivity.binding as ActivityMainBinding).coordinatorLayout
            val showSnackbar = com.talsarex.main.ui.k.a
            val appPreferences = this.e as AppPreferences
            val sharedPreferences = appPreferences.sharedPreferences
            val keys = appPreferences.keys
            // A missing or blank value shows nothing. The value is overwritten with an empty
            // string after showing, so each message appears once. apply() writes asynchronously.
            val storedInfo = sharedPreferences.getString(keys.startFromCmdlineInfo, "")
            if (!(storedInfo ?: "").isBlank()) {
                val info = sharedPreferences.getString(keys.startFromCmdlineInfo, "")
                showSnackbar.invoke(coordinatorLayout, info ?: "")
                val editor = sharedPreferences.edit()
                editor.putString(keys.startFromCmdlineInfo, "")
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
        webBridge.delegate?.saveInstanceState(outState)
    }

    fun componentManager(): ex.b_2 {
        // Double-checked creation: @Volatile on activityBinding makes the instance written inside
        // the lock visible to the unlocked first check.
        if (activityBinding == null) {
            synchronized(stateLock) {
                if (activityBinding == null) {
                    activityBinding = ex.b_2(this)
                }
            }
        }
        return activityBinding!!
    }

    fun initActivityBridge(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only applications implementing gx.b_2 get a holder. Otherwise extrasHolder stays null
        // and releaseBridge leaves it alone.
        if (application is gx.b_2) {
            val holder = componentManager().c()
            extrasHolder = holder
            if (holder.o()) {
                holder.a = e()
            }
        }
    }

    fun releaseBridge() {
        super.onDestroy()
        extrasHolder?.a = null
    }

    override fun a(): Any {
        return componentManager().a()
    }

    override fun onRestart() {
        super.onRestart()
        // Forward the lifecycle event to the bridge.
        webBridge.delegate?.onRestart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        webBridge.delegate?.onDetachedFromWindow()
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
        if (bridge.delegate != null) {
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
                handled = declaredMethod.invoke(bridge.delegate, requestCode, resultCode, data) as Boolean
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
        webBridge.delegate?.onConfigurationChanged(newConfig)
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
     * Throws ClassCastException if the lazily created value is not a HostComponent.
     */
    override fun getHostComponent(): HostComponent = bindingLazy as HostComponent
}
