/*
 * Performs per-activity dependency injection, choosing one of fifteen branches by the kind given
 * at construction and applying it to host. Fourteen branches cast host to a specific activity
 * type, while kind 3 instead runs delegate setup steps on a g_2 host. An injecting branch checks
 * and sets the activity's injected flag and casts the value of a() to that screen's injector
 * interface and to ActivityCImpl. It then copies instances from that component's providers, or
 * from its singletonCImpl parent, into the activity's fields. A host whose type does not match its
 * kind makes the first cast throw ClassCastException.
 */
package app.coroutine

import app.scanner.TextCodeScannerActivityInjector
import c.k
import com.talsarex.appstart.domain.SystemWebViewCheck
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.forced_update.ui.ForcedUpdateActivity
import com.talsarex.inbox.ui.InboxActivity
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.MainActivity
import com.talsarex.main.ui.settings.SettingsActivity
import com.talsarex.main.ui.settings.SettingsActivityInjector
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import ek.SkinCareScreenNavigator
import i.g_2
import sqlite.ShowStartFromCmdlineInfoSnackbarUseCase
import app.context.SeldaRoPermissionChecker
import app.newlocale.ui.NewLocaleAvailableActivityInjector
import app.tasks2.TenantSelectionActivityInjector
import app.inbox.ui.InboxActivityInjector
import app.debug.MainActivityInjector
import app.netinfo.InStoreDetectionDevActivityInjector
import app.di.ActivityCImpl
import app.tracking.config.UpdateFontScalingFromDeviceSettingsUseCase
import app.storefront.StorefrontUrlOverrideActivityInjector
import app.skincare2.SkinCareActivityInjector
import app.welrotia.SeldaRoActivityInjector
import app.compose.lambda.BelgiumForcedUpdateActivityInjector
import app.compose.lambda.ForcedUpdateActivityInjector
import app.platform.SetupShortcutsUseCase
import app.ui.dialog.NoPermissionActivityInjector

/** Runs the member injection (or the AppCompat delegate setup) of [host] once its context is available. */
class ActivityInjector(val host: k, val kind: Int) : e.b_2 {
    /**
     * Dispatches on the constructor's kind rather than on the argument; every branch works on
     * host, cast to the type that kind expects.
     */
    override fun a(activity: k) {
        when (kind) {
            0 -> {
                val activity = host as PaymentActivity
                // The injected flag limits each branch to one injection per activity instance; it
                // is set before any provider is read, so a later call returns early even if this
                // one threw partway through.
                if (!activity.injected) {
                    activity.injected = true
                    // The value of a() must implement both PaymentActivityInjector and
                    // ActivityCImpl; the first cast only checks the screen's interface, the second
                    // gives access to the provider fields.
                    val hostComponent = activity.a() as PaymentActivityInjector as ActivityCImpl
                    // pluginProvider and paymentOptionsCache come from the singletonCImpl parent,
                    // while the web view client and the third-party app use case come from the
                    // activity component.
                    val parentComponent = hostComponent.singletonCImpl
                    activity.pluginProvider = parentComponent.pluginProviderProvider.get()
                    activity.paymentWebViewClient = hostComponent.paymentWebViewClientProvider.get()
                    activity.launchThirdPartyAppUseCase = hostComponent.launchThirdPartyAppUseCaseProvider.get()
                    activity.paymentOptionsCache = parentComponent.paymentOptionsCacheProvider.get()
                }
            }
            // Kind 1 fills ten scanner fields, six from the activity component and four from its
            // singletonCImpl, which is only looked up after the first four assignments.
            1 -> {
                val activity = host as TextCodeScannerActivity
                if (!activity.injected) {
                    activity.injected = true
                    val hostComponent = activity.a() as TextCodeScannerActivityInjector as ActivityCImpl
                    activity.barcodeScanState = hostComponent.barcodeScanStateProvider.get()
                    activity.navigator = hostComponent.scannerNavigatorProvider.get()
                    activity.deeplinkHandler = hostComponent.deeplinkHandlerProvider.get()
                    activity.analytics = hostComponent.scannerAnalyticsProvider.get()
                    val parentComponent = hostComponent.singletonCImpl
                    activity.inStoreQuestionCache = parentComponent.inStoreQuestionCacheProvider.get()
                    activity.permissionHelper = parentComponent.trackingManagerProvider.get()
                    activity.eventDispatcher = parentComponent.eventDispatcherProvider.get()
                    activity.dispatchDeeplinkUseCase = hostComponent.dispatchDeeplinkUseCaseProvider.get()
                    activity.productSearchCache = parentComponent.trackerProvider.get()
                    activity.scanResultHandler = hostComponent.scanResultHandlerProvider.get()
                }
            }
            // Kind 2 mixes Provider fields with component methods: settingsDataSource() and
            // sendStoredPushPermissionToCdcIfNeededUseCase() are called directly instead of going
            // through a Provider's get().
            2 -> {
                val activity = host as SettingsActivity
                if (!activity.injected) {
                    activity.injected = true
                    val hostComponent = activity.a() as SettingsActivityInjector as ActivityCImpl
                    val parentComponent = hostComponent.singletonCImpl
                    activity.devMode = parentComponent.devModeProvider.get()
                    activity.prefs = parentComponent.preferencesProvider.get()
                    activity.settingsDataSource = hostComponent.settingsDataSource()
                    activity.pushSettingsUiEventHandler = parentComponent.sendStoredPushPermissionToCdcIfNeededUseCase()
                    activity.tracker = parentComponent.trackerProvider.get()
                    activity.checkAndUpdateStoredSystemPushPermissionUseCase =
                        hostComponent.checkAndUpdateStoredSystemPushPermissionUseCaseProvider.get()
                    activity.settingsViewModelFactory = hostComponent.settingsViewModelFactoryProvider.get()
                    activity.trackingManager = parentComponent.trackingManagerProvider.get()
                }
            }
            // Kind 3 has no injected flag, so every call repeats these steps, and host only needs
            // to be a g_2 rather than a specific activity.
            3 -> {
                // AppCompat: install the view factory and create the delegate with the restored state
                val activity = host as g_2
                // The delegate from s() is held in a local so that a() and d() run on the same
                // instance, with the p call on the "androidx:appcompat" key between them.
                val delegate = activity.s()
                delegate.a()
                (activity.g.f as ma.b_2).p("androidx:appcompat")
                delegate.d()
            }
            // Kind 4 still sets injected, so the component type check below runs at most once per
            // activity.
            4 -> {
                val activity = host as NewLocaleAvailableActivity
                if (!activity.injected) {
                    activity.injected = true
                    // Nothing to inject; only the component type is checked.
                    activity.a() as NewLocaleAvailableActivityInjector
                }
            }
            // Kind 5 keeps the tenant repository and helper from the activity component and the
            // preferences from the parent.
            5 -> {
                val activity = host as TenantSelectionActivity
                if (!activity.injected) {
                    activity.injected = true
                    val hostComponent = activity.a() as TenantSelectionActivityInjector as ActivityCImpl
                    hostComponent.zenvotoServiceProvider.get()
                    activity.tenantRepository = hostComponent.tenantRepositoryProvider.get()
                    val parentComponent = hostComponent.singletonCImpl
                    // SystemWebViewCheck is constructed here from the parent's logger and
                    // application scope instead of coming from a provider, so each injected
                    // activity gets its own instance.
                    activity.systemWebViewCheck = SystemWebViewCheck(
                        parentComponent.loggerProvider.get(),
                        parentComponent.applicationScopeProvider.get()
                    )
                    activity.tenantHelper = hostComponent.tenantHelperProvider.get()
                    activity.appPreferences = parentComponent.preferencesProvider.get()
                }
            }
            // Both Inbox fields come from the singletonCImpl; the activity component is used only
            // to reach it.
            6 -> {
                val activity = host as InboxActivity
                if (!activity.injected) {
                    activity.injected = true
                    val parentComponent = (activity.a() as InboxActivityInjector as ActivityCImpl).singletonCImpl
                    activity.presenter = parentComponent.trackingManagerProvider.get()
                    activity.component = parentComponent.preferencesProvider.get()
                }
            }
            // MainActivity has the largest set of fields, drawn from three levels: the activity
            // component, its singletonCImpl, and its activityRetainedCImpl.
            7 -> {
                val activity = host as MainActivity
                if (!activity.injected) {
                    activity.injected = true
                    val hostComponent = activity.a() as MainActivityInjector as ActivityCImpl
                    val parentComponent = hostComponent.singletonCImpl
                    activity.pluginProvider = parentComponent.pluginProviderProvider.get()
                    activity.routesPlugin = hostComponent.routesPluginProvider.get()
                    activity.statusBarStyler = hostComponent.statusBarStylerProvider.get()
                    activity.analyticsTracker = parentComponent.analyticsTrackerProvider.get()
                    activity.searchTooltipController = parentComponent.searchTooltipControllerProvider.get()
                    activity.tabBarSelectionIndicatorController =
                        parentComponent.tabBarSelectionIndicatorControllerProvider.get()
                    // sessionState is the only field in this class read through
                    // activityRetainedCImpl rather than through the activity component or the
                    // singleton.
                    activity.sessionState = hostComponent.activityRetainedCImpl.sessionStateProvider.get()
                    activity.permissionsHelper = parentComponent.permissionsHelper()
                    activity.viewModel = hostComponent.mainViewModelProvider.get()
                    activity.layoutResId = hostComponent.layoutResIdProvider.get()
                    activity.viewVisibility = parentComponent.viewVisibilityProvider.get()
                    activity.errorDialog = hostComponent.errorDialogProvider.get()
                    activity.checkAndUpdateStoredSystemPushPermissionUseCase = hostComponent.settingsDataSource()
                    activity.sendStoredPushPermissionToCdcIfNeededUseCase =
                        parentComponent.sendStoredPushPermissionToCdcIfNeededUseCase()
                    // SetupShortcutsUseCase and UpdateFontScalingFromDeviceSettingsUseCase take no
                    // arguments and are built directly, like the snackbar use case that wraps the
                    // parent's preferences.
                    activity.setupShortcutsUseCase = SetupShortcutsUseCase()
                    activity.showStartFromCmdlineInfoSnackbarUseCase =
                        ShowStartFromCmdlineInfoSnackbarUseCase(parentComponent.preferencesProvider.get())
                    activity.updateFontScalingFromDeviceSettingsUseCase = UpdateFontScalingFromDeviceSettingsUseCase()
                    activity.preferences = parentComponent.preferencesProvider.get()
                    activity.pushNotificationHandler = hostComponent.pushNotificationHandlerProvider.get()
                }
            }
            8 -> {
                val activity = host as InStoreDetectionDevActivity
                if (!activity.injected) {
                    activity.injected = true
                    val parentComponent =
                        (activity.a() as InStoreDetectionDevActivityInjector as ActivityCImpl).singletonCImpl
                    parentComponent.navigatorProvider.get()
                    parentComponent.safetyNetApiProvider.get()
                    parentComponent.userClaimDataStoreProvider.get()
                }
            }
            // Kind 9 behaves like kind 4: it only sets the flag and checks the component type.
            9 -> {
                val activity = host as StorefrontUrlOverrideActivity
                if (!activity.injected) {
                    activity.injected = true
                    // Nothing to inject; only the component type is checked.
                    activity.a() as StorefrontUrlOverrideActivityInjector
                }
            }
            10 -> {
                val activity = host as SkinCareActivity
                if (!activity.injected) {
                    activity.injected = true
                    val parentComponent = (activity.a() as SkinCareActivityInjector as ActivityCImpl).singletonCImpl
                    activity.navigator = parentComponent.navigatorProvider.get()
                    activity.analyticsTracker = parentComponent.trackingManagerProvider.get()
                    activity.viewModelFactory = parentComponent.skinCareViewModelFactory()
                    // SkinCareScreenNavigator, like SeldaRoPermissionChecker in kind 11, is
                    // constructed from the parent's applicationContextModule.a rather than taken
                    // from a provider.
                    activity.screenNavigator = SkinCareScreenNavigator(parentComponent.applicationContextModule.a)
                }
            }
            11 -> {
                val activity = host as SeldaRoActivity
                if (!activity.injected) {
                    activity.injected = true
                    // Kind 11 takes the event tracker from the activity component and the product
                    // repository from its singletonCImpl.
                    val hostComponent = activity.a() as SeldaRoActivityInjector as ActivityCImpl
                    activity.eventTracker = hostComponent.eventTrackerProvider.get()
                    hostComponent.seldaRoViewModel()
                    val parentComponent = hostComponent.singletonCImpl
                    activity.permissionChecker =
                        SeldaRoPermissionChecker(parentComponent.applicationContextModule.a)
                    activity.productRepository = parentComponent.productRepositoryProvider.get()
                    hostComponent.seldaRoWebViewProvider.get()
                }
            }
            // Kinds 12 and 13 both take updateConfigRepository from the singletonCImpl; kind 12
            // adds preferences from the parent, and kind 13 adds storeNavigator from the activity
            // component.
            12 -> {
                val activity = host as BelgiumForcedUpdateActivity
                if (!activity.injected) {
                    activity.injected = true
                    val parentComponent =
                        (activity.a() as BelgiumForcedUpdateActivityInjector as ActivityCImpl).singletonCImpl
                    activity.updateConfigRepository = parentComponent.updateConfigRepositoryProvider.get()
                    activity.preferences = parentComponent.preferencesProvider.get()
                }
            }
            13 -> {
                val activity = host as ForcedUpdateActivity
                if (!activity.injected) {
                    activity.injected = true
                    val hostComponent = activity.a() as ForcedUpdateActivityInjector as ActivityCImpl
                    activity.updateConfigRepository = hostComponent.singletonCImpl.updateConfigRepositoryProvider.get()
                    activity.storeNavigator = hostComponent.storeNavigatorProvider.get()
                }
            }
            else -> {
                // Every kind outside 0 to 13 falls through to here, so an unknown kind paired with
                // a host that is not a NoPermissionActivity fails on this cast.
                val activity = host as NoPermissionActivity
                if (!activity.injected) {
                    activity.injected = true
                    val hostComponent = activity.a() as NoPermissionActivityInjector as ActivityCImpl
                    hostComponent.singletonCImpl.navigatorProvider.get()
                    hostComponent.permissionRequesterProvider.get()
                    activity.permissionDescriptionUseCase = hostComponent.permissionDescriptionUseCaseProvider.get()
                    activity.closeDialogDescriptionUseCase = hostComponent.closeDialogDescriptionUseCaseProvider.get()
                }
            }
        }
    }
}
