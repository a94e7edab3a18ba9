package push.permission

import android.app.Application
import app.activitylog.BridgeLifecycleTracker
import app.activitylog.CreateBridgeUseCase
import app.crashlytics.LogToFirebaseCrashlyticsUseCase
import app.di.ActivityRetainedCImpl
import app.plugins.PluginProvider
import app.push.PushPreferences
import app.push.permission.PushPermissionStateMachine
import app.settings.AppPreferences
import app.settings.AppPreferencesFactory
import cache.CachedHelper
import cdc.SendStoredPushPermissionToCdcIfNeededUseCase
import com.talsarex.base.locale.LocaleManager
import common.ErrorHandler
import common.ViewVisibility
import config.ShopConfig
import config.ShopRepository
import core.Logger
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import inbox.UnreadInboxMessages
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import permissions.PermissionsHelper
import qc.CoroutinesEntryPoint
import tabbar.TabBarSelectionIndicatorController
import tooltip.SearchTooltipController

// ---- PLACEHOLDER (h-main) ----------------------------------------------------------------------
// Stand-in for the lead's ApplicationComponentImpl, with only what MainActivity's injection
// needs. The lead's component replaces this file; the providers below are listed in the helper's
// report.
class ApplicationComponentImpl(val application: Application) :
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    CoroutinesEntryPoint,
    GeneratedComponent {

    private fun <T> single(create: () -> T): Provider<T> {
        val instance by lazy(create)
        return Provider { instance }
    }

    val appPreferencesProvider: Provider<AppPreferences> = single { AppPreferencesFactory.createAppPreferences(application) }
    val applicationScopeProvider: Provider<CoroutineScope> = single { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    val webBridgeProvider: Provider<BridgeLifecycleTracker> = single { BridgeLifecycleTracker(application, CreateBridgeUseCase(), Logger) }
    val pluginProviderProvider: Provider<PluginProvider> = single { PluginProvider(webBridgeProvider.get(), LogToFirebaseCrashlyticsUseCase()) }
    val searchTooltipControllerProvider: Provider<SearchTooltipController> = single { SearchTooltipController() }
    val tabBarSelectionIndicatorControllerProvider: Provider<TabBarSelectionIndicatorController> = single { TabBarSelectionIndicatorController() }
    val viewVisibilityProvider: Provider<ViewVisibility> = single { ViewVisibility() }
    val permissionsHelperProvider: Provider<PermissionsHelper> = single { PermissionsHelper() }
    val cachedHelperProvider: Provider<CachedHelper> = single { CachedHelper() }
    val errorHandlerProvider: Provider<ErrorHandler> = single { ErrorHandler() }
    val unreadInboxMessagesProvider: Provider<UnreadInboxMessages> = single { UnreadInboxMessages() }
    val shopConfigProvider: Provider<ShopConfig> = single { ShopConfig(ShopRepository(appPreferencesProvider.get())) }
    val localeManagerProvider: Provider<LocaleManager> = single { LocaleManager() }
    val pushPreferencesProvider: Provider<PushPreferences> = single {
        PushPreferences(application.getSharedPreferences(application.packageName + "_preferences", 0), application)
    }
    val pushPermissionStateMachineProvider: Provider<PushPermissionStateMachine> = single { PushPermissionStateMachine(pushPreferencesProvider.get()) }

    fun sendStoredPushPermissionToCdcIfNeededUseCase(): SendStoredPushPermissionToCdcIfNeededUseCase =
        SendStoredPushPermissionToCdcIfNeededUseCase(pushPreferencesProvider.get(), appPreferencesProvider.get())

    private val mainScope by lazy { MainScope() }

    override fun mainScope(): CoroutineScope = mainScope

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCImpl.Builder(this)
}
// ---- END PLACEHOLDER ---------------------------------------------------------------------------
