/*
 * Builds an application-wide component that holds one DependencyProvider per integer key and
 * assembles larger objects out of them. Each provider comes from DependencyFactory, which receives
 * this component and a key, with some keys declared through createSingleton instead of create. The
 * factory methods below call get() on several providers, cast each result to its expected type,
 * and pass the results into new PushSetup, PushPermissionRequester, AppContext or MultiRoleHolder
 * instances. Android-facing values, such as the connectivity service, shared preferences and the
 * cache path, come from the context held by the AppHolder passed in. getCountryRepository also
 * picks a CountryGroup from the build variant and the locale's country.
 */
package app.di

import android.content.SharedPreferences
import android.net.ConnectivityManager
import application.AppHolder
import app.device.BuildVariant
import checks.ProvisionChecks
import com.talsarex.base.locale.AppLocale
import app.settings.Android13Gate
import app.settings.AppPreferences
import core.IsUserLoggedInUseCase
import app.dispatch.ObjectDelegate
import device.DeviceInfoProvider
import zenvoto.EnqueueZenvotoUpdateDeviceCallUseCase
import app.push.zenvoto.NotificationChannelChecker
import app.push.zenvoto.PushPermissionDependencies
import zenvoto.PushRegistrationDependencies
import app.events2.EventDispatcher
import factories.DependencyFactory
import app.util.MultiRoleHolder
import app.inbox.InboxFlowProvider
import java.io.File
import jy.y_2
import app.push.PushPreferences
import permissions.PermissionRequester
import app.plugins.PluginProvider
import providers.DependencyProvider
import app.push.permission.PushPermissionRequester
import app.push.permission.PushPermissionStateMachine
import region.CountryGroup
import region.CountryState1
import region.CountryState10
import region.CountryState11
import region.CountryState12
import region.CountryState2
import region.CountryState3
import region.CountryState4
import region.CountryState5
import region.CountryState6
import region.CountryState7
import region.CountryState8
import region.CountryState9
import region.DebugState
import region.DefaultState
import app.ixtetor.InstanceRegistry
import app.session2.SessionInitializer
import setup.PushSetup
import updater.AppContext
import wrappers.PluginWrapper

class AppComponent2(
    val app: AppHolder,
    val coroutinesConfig: SessionInitializer
) : PluginRegistry() {

    val self: AppComponent2 = this

    /**
     * Keys are not declared in numeric order (3, 2, 1, 0, 4…). Kotlin runs these initializers from
     * top to bottom, and each one passes `this` while the constructor is still running. At the
     * moment of each factory call, only the fields declared above it have been assigned.
     */
    val buildVariant: DependencyProvider = DependencyFactory.create(this, 3)

    val dependency2: DependencyProvider = DependencyFactory.create(this, 2)

    /**
     * Every method in this class that needs AppPreferences reads this key-1 provider, not
     * appPreferences2 (key 45).
     */
    val appPreferences: DependencyProvider = DependencyFactory.createSingleton(this, 1)

    val dependency0: DependencyProvider = DependencyFactory.create(this, 0)

    val dependency4: DependencyProvider = DependencyFactory.create(this, 4)

    val dependency5: DependencyProvider = DependencyFactory.create(this, 5)

    /**
     * getCoroutineScope returns this key-6 value cast to y_2.
     */
    val apiClientWrapper: DependencyProvider = DependencyFactory.create(this, 6)

    /**
     * The key-7 value is cast to y_2 and passed to PushSetup and PushPermissionRequester.
     */
    val apiClient: DependencyProvider = DependencyFactory.create(this, 7)

    val dependency10: DependencyProvider = DependencyFactory.createSingleton(this, 10)

    val dependency11: DependencyProvider = DependencyFactory.create(this, 11)

    val dependency9: DependencyProvider = DependencyFactory.create(this, 9)

    val dependency8: DependencyProvider = DependencyFactory.create(this, 8)

    val dependency13: DependencyProvider = DependencyFactory.create(this, 13)

    val pricingService: DependencyProvider = DependencyFactory.createSingleton(this, 14)

    val dependency16: DependencyProvider = DependencyFactory.createSingleton(this, 16)

    val pricingService2: DependencyProvider = DependencyFactory.createSingleton(this, 15)

    val pricingService3: DependencyProvider = DependencyFactory.createSingleton(this, 12)

    val dependency17: DependencyProvider = DependencyFactory.createSingleton(this, 17)

    val dependency22: DependencyProvider = DependencyFactory.createSingleton(this, 22)

    val dependency23: DependencyProvider = DependencyFactory.createSingleton(this, 23)

    val dependency21: DependencyProvider = DependencyFactory.create(this, 21)

    val dependency20: DependencyProvider = DependencyFactory.create(this, 20)

    val dependency19: DependencyProvider = DependencyFactory.create(this, 19)

    val dependency18: DependencyProvider = DependencyFactory.create(this, 18)

    val dependency24: DependencyProvider = DependencyFactory.create(this, 24)

    val dependency32: DependencyProvider = DependencyFactory.create(this, 32)

    val translationRepository: DependencyProvider = DependencyFactory.createSingleton(this, 31)

    val dependency30: DependencyProvider = DependencyFactory.create(this, 30)

    val dependency35: DependencyProvider = DependencyFactory.create(this, 35)

    val dependency36: DependencyProvider = DependencyFactory.create(this, 36)

    val dependency34: DependencyProvider = DependencyFactory.create(this, 34)

    val dependency33: DependencyProvider = DependencyFactory.create(this, 33)

    val dependency29: DependencyProvider = DependencyFactory.create(this, 29)

    val dependency28: DependencyProvider = DependencyFactory.create(this, 28)

    val dependency37: DependencyProvider = DependencyFactory.create(this, 37)

    val dependency27: DependencyProvider = DependencyFactory.create(this, 27)

    val dependency26: DependencyProvider = DependencyFactory.create(this, 26)

    val dependency38: DependencyProvider = DependencyFactory.createSingleton(this, 38)

    val dependency25: DependencyProvider = DependencyFactory.create(this, 25)

    val dependency40: DependencyProvider = DependencyFactory.createSingleton(this, 40)

    val dependency39: DependencyProvider = DependencyFactory.create(this, 39)

    val dependency41: DependencyProvider = DependencyFactory.create(this, 41)

    val dependency43: DependencyProvider = DependencyFactory.createSingleton(this, 43)

    val dependency42: DependencyProvider = DependencyFactory.create(this, 42)

    val dependency44: DependencyProvider = DependencyFactory.create(this, 44)

    /**
     * None of the methods shown read this key-45 provider; they all use appPreferences (key 1).
     */
    val appPreferences2: DependencyProvider = DependencyFactory.create(this, 45)

    /**
     * The key-49 PushPreferences value is shared by createZenvotoUpdater and getPushRepository.
     */
    val pushPreferences: DependencyProvider = DependencyFactory.createSingleton(this, 49)

    val dependency48: DependencyProvider = DependencyFactory.create(this, 48)

    val dependency50: DependencyProvider = DependencyFactory.createSingleton(this, 50)

    /**
     * The key-52 value is read as an InstanceRegistry in two places: inside DeviceInfoProvider in
     * createPushSetup, and as the second argument of getCountryRepository's MultiRoleHolder.
     */
    val countryRepositoryProvider: DependencyProvider = DependencyFactory.create(this, 52)

    val countryRepository: DependencyProvider = DependencyFactory.createSingleton(this, 51)

    val dependency55: DependencyProvider = DependencyFactory.create(this, 55)

    val dependency57: DependencyProvider = DependencyFactory.create(this, 57)

    val dependency56: DependencyProvider = DependencyFactory.create(this, 56)

    val dependency54: DependencyProvider = DependencyFactory.create(this, 54)

    val dependency53: DependencyProvider = DependencyFactory.create(this, 53)

    val registerInstanceUseCase: DependencyProvider = DependencyFactory.createSingleton(this, 47)

    val zenvotoUpdaterUseCase: DependencyProvider = DependencyFactory.createSingleton(this, 46)

    val dependency58: DependencyProvider = DependencyFactory.create(this, 58)

    /**
     * createZenvotoUpdater reads enqueueZenvotoUpdateDeviceCallUseCase2 (key 63), not this key-60
     * provider.
     */
    val enqueueZenvotoUpdateDeviceCallUseCase: DependencyProvider = DependencyFactory.create(this, 60)

    val dependency59: DependencyProvider = DependencyFactory.createSingleton(this, 59)

    val dependency61: DependencyProvider = DependencyFactory.create(this, 61)

    val isUserLoggedInUseCase: DependencyProvider = DependencyFactory.createSingleton(this, 62)

    val enqueueZenvotoUpdateDeviceCallUseCase2: DependencyProvider = DependencyFactory.create(this, 63)

    val dependency66: DependencyProvider = DependencyFactory.createSingleton(this, 66)

    val dependency67: DependencyProvider = DependencyFactory.createSingleton(this, 67)

    val dependency68: DependencyProvider = DependencyFactory.createSingleton(this, 68)

    val dependency70: DependencyProvider = DependencyFactory.createSingleton(this, 70)

    val dependency71: DependencyProvider = DependencyFactory.createSingleton(this, 71)

    val dependency72: DependencyProvider = DependencyFactory.createSingleton(this, 72)

    val dependency69: DependencyProvider = DependencyFactory.createSingleton(this, 69)

    val dependency65: DependencyProvider = DependencyFactory.create(this, 65)

    val getInboxMessagesUseCase: DependencyProvider = DependencyFactory.createSingleton(this, 64)

    val dependency73: DependencyProvider = DependencyFactory.create(this, 73)

    val dependency74: DependencyProvider = DependencyFactory.create(this, 74)

    val dependency77: DependencyProvider = DependencyFactory.create(this, 77)

    val dependency78: DependencyProvider = DependencyFactory.create(this, 78)

    val dependency81: DependencyProvider = DependencyFactory.createSingleton(this, 81)

    val dependency82: DependencyProvider = DependencyFactory.create(this, 82)

    val dependency80: DependencyProvider = DependencyFactory.create(this, 80)

    /**
     * The push methods here read pushPreferences (key 49), not this key-79 provider.
     */
    val pushPreferences2: DependencyProvider = DependencyFactory.createSingleton(this, 79)

    val dependency85: DependencyProvider = DependencyFactory.create(this, 85)

    val dependency84: DependencyProvider = DependencyFactory.create(this, 84)

    val dependency83: DependencyProvider = DependencyFactory.create(this, 83)

    val dependency86: DependencyProvider = DependencyFactory.createSingleton(this, 86)

    val dependency87: DependencyProvider = DependencyFactory.createSingleton(this, 87)

    val dependency76: DependencyProvider = DependencyFactory.create(this, 76)

    val pushRequestRepository: DependencyProvider = DependencyFactory.createSingleton(this, 75)

    val dependency88: DependencyProvider = DependencyFactory.create(this, 88)

    val dependency89: DependencyProvider = DependencyFactory.createSingleton(this, 89)

    val dependency90: DependencyProvider = DependencyFactory.createSingleton(this, 90)

    val dependency91: DependencyProvider = DependencyFactory.create(this, 91)

    val dependency93: DependencyProvider = DependencyFactory.createSingleton(this, 93)

    val zenvotoApiClient: DependencyProvider = DependencyFactory.createSingleton(this, 92)

    val dependency94: DependencyProvider = DependencyFactory.create(this, 94)

    val dependency96: DependencyProvider = DependencyFactory.createSingleton(this, 96)

    val notificationOpenDependencies: DependencyProvider = DependencyFactory.create(this, 97)

    val notificationDismissDependencies: DependencyProvider = DependencyFactory.create(this, 98)

    val dependency95: DependencyProvider = DependencyFactory.create(this, 95)

    val dependency99: DependencyProvider = DependencyFactory.create(this, 99)

    val messageLoopHelper: DependencyProvider = DependencyFactory.createSingleton(this, 101)

    val dependency100: DependencyProvider = DependencyFactory.create(this, 100)

    val dependency102: DependencyProvider = DependencyFactory.create(this, 102)

    val dependency103: DependencyProvider = DependencyFactory.create(this, 103)

    val dependency104: DependencyProvider = DependencyFactory.create(this, 104)

    val dependency105: DependencyProvider = DependencyFactory.create(this, 105)

    val dependency106: DependencyProvider = DependencyFactory.create(this, 106)

    val dependency107: DependencyProvider = DependencyFactory.create(this, 107)

    val dependency108: DependencyProvider = DependencyFactory.create(this, 108)

    val dependency109: DependencyProvider = DependencyFactory.create(this, 109)

    val dependency111: DependencyProvider = DependencyFactory.create(this, 111)

    val dependency112: DependencyProvider = DependencyFactory.createSingleton(this, 112)

    val dependency113: DependencyProvider = DependencyFactory.createSingleton(this, 113)

    val notificationSupervisor: DependencyProvider = DependencyFactory.create(this, 110)

    val dependency114: DependencyProvider = DependencyFactory.create(this, 114)

    val dependency115: DependencyProvider = DependencyFactory.create(this, 115)

    val dependency116: DependencyProvider = DependencyFactory.create(this, 116)

    val dependency117: DependencyProvider = DependencyFactory.create(this, 117)

    val dependency118: DependencyProvider = DependencyFactory.create(this, 118)

    val dependency119: DependencyProvider = DependencyFactory.create(this, 119)

    val dependency120: DependencyProvider = DependencyFactory.create(this, 120)

    val dependency121: DependencyProvider = DependencyFactory.create(this, 121)

    val permissionHelper: DependencyProvider = DependencyFactory.create(this, 122)

    val dependency123: DependencyProvider = DependencyFactory.create(this, 123)

    val locationPermissionHandler: DependencyProvider = DependencyFactory.create(this, 124)

    val dependency125: DependencyProvider = DependencyFactory.create(this, 125)

    val dependency127: DependencyProvider = DependencyFactory.createSingleton(this, 127)

    val dependency126: DependencyProvider = DependencyFactory.create(this, 126)

    val dependency128: DependencyProvider = DependencyFactory.createSingleton(this, 128)

    val dependency131: DependencyProvider = DependencyFactory.create(this, 131)

    val dependency130: DependencyProvider = DependencyFactory.create(this, 130)

    val dependency129: DependencyProvider = DependencyFactory.create(this, 129)

    val dependency132: DependencyProvider = DependencyFactory.create(this, 132)

    /**
     * The locale is read from the AppPreferences value on every call and is not cached here.
     * Callers therefore see whatever locale that object holds at the time of the call.
     */
    fun getAppLocale(): AppLocale {
        val preferences = appPreferences.get() as AppPreferences
        return preferences.locale
    }

    fun getConnectivityManager(): ConnectivityManager {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The `as` cast is
        // non-nullable, so a null result fails here instead of being returned.
        return app.context.getSystemService("connectivity") as ConnectivityManager
    }

    fun getAppSharedPreferences(): SharedPreferences {
        val context = app.context
        // The file name is the package name plus "_preferences". For a package "a.b", that gives
        // "a.b_preferences", the same file Android's default preferences use. Mode 0 is
        // Context.MODE_PRIVATE.
        return context.getSharedPreferences(context.packageName + "_preferences", 0)
    }

    /**
     * A new PushSetup is built on every call. The arguments are positional, so they must stay in
     * the constructor's order. The inbox argument is also rebuilt each time through
     * getInboxMessagesRepository. If a provider returns an object of another type, the matching
     * `as` cast throws ClassCastException.
     */
    fun createPushSetup(): PushSetup {
        return PushSetup(
            appPreferences.get() as AppPreferences,
            apiClient.get() as y_2,
            dependency73.get() as PushPermissionDependencies,
            dependency74.get() as PushRegistrationDependencies,
            DeviceInfoProvider(countryRepositoryProvider.get() as InstanceRegistry),
            getInboxMessagesRepository(),
            isUserLoggedInUseCase.get() as IsUserLoggedInUseCase
        )
    }

    /**
     * The key-64 InboxFlowProvider is wrapped in an ObjectDelegate, and the key-8 PluginProvider
     * is wrapped in a PluginWrapper. Both go into a new MultiRoleHolder together with the constant
     * 25. Nothing is cached, so each call returns a fresh holder around whatever the two providers
     * return.
     */
    fun getInboxMessagesRepository(): MultiRoleHolder {
        val inboxFlowProvider = getInboxMessagesUseCase.get() as InboxFlowProvider
        // apply sets target before the delegate leaves this expression. MultiRoleHolder therefore
        // never receives a delegate whose target is still unset.
        val delegate = ObjectDelegate().apply { target = inboxFlowProvider }
        val pluginProvider = dependency8.get() as PluginProvider
        return MultiRoleHolder(
            delegate,
            25,
            PluginWrapper(pluginProvider)
        )
    }

    fun getHttpCacheDirectory(): String {
        // The path is built only as a string; this line creates no directory. For example, a
        // cacheDir of "/data/x/cache" gives "/data/x/cache/okhttp-cache".
        val path = app.context.cacheDir.absolutePath + File.separator + "okhttp-cache"
        ProvisionChecks.requireProvided(path)
        return path
    }

    /**
     * Four dependencies are resolved first, and then they are assigned as properties on a fresh
     * AppContext. The assignments happen after AppContext() returns, so they only take effect once
     * `also` has run. The login check goes into cdcuidChecker, and the enqueue use case goes into
     * zenvotoNotificationHelper.
     */
    fun createZenvotoUpdater(): AppContext {
        val userLoggedInUseCase = isUserLoggedInUseCase.get() as IsUserLoggedInUseCase
        val enqueueUpdateDeviceCall = enqueueZenvotoUpdateDeviceCallUseCase2.get() as EnqueueZenvotoUpdateDeviceCallUseCase
        val pushPrefs = pushPreferences.get() as PushPreferences
        val preferences = appPreferences.get() as AppPreferences
        return AppContext().also {
            it.cdcuidChecker = userLoggedInUseCase
            it.zenvotoNotificationHelper = enqueueUpdateDeviceCall
            it.pushPreferences = pushPrefs
            it.appPreferences = preferences
        }
    }

    /**
     * The country comes from the same AppPreferences locale that getAppLocale reads. The registry
     * comes from the key-52 provider that createPushSetup also uses.
     */
    fun getCountryRepository(): MultiRoleHolder {
        val buildFlavor = buildVariant.get() as BuildVariant
        val preferences = appPreferences.get() as AppPreferences
        val country = preferences.locale.country

        // Only these three variants count as debug here. Every other BuildVariant value goes
        // through the country lookup.
        val isDebugBuild = buildFlavor in arrayOf(
            BuildVariant.DOUGLAS_DEBUG,
            BuildVariant.NOCIBE_DEBUG,
            BuildVariant.DOUGLAS_ES_DEBUG
        )

        // Debug builds always use the debug group, otherwise each country has its own group.
        val countryGroup: CountryGroup = if (isDebugBuild) {
            DebugState
        } else {
            // The lookup uses the enum's ordinal, so reordering the country enum's constants
            // changes which group each country gets. For example, ordinal 5 maps to CountryState5.
            // Ordinal 0, like any ordinal from 13 up, falls through to DefaultState.
            when (country.ordinal) {
                1 -> CountryState1
                2 -> CountryState2
                3 -> CountryState3
                4 -> CountryState4
                5 -> CountryState5
                6 -> CountryState6
                7 -> CountryState7
                8 -> CountryState8
                9 -> CountryState9
                10 -> CountryState10
                11 -> CountryState11
                12 -> CountryState12
                else -> DefaultState
            }
        }

        val instanceRegistry = countryRepositoryProvider.get() as InstanceRegistry
        // The holder pairs the chosen group with the registry. A new holder is built on every
        // call, so a change to the locale is picked up the next time this method runs.
        return MultiRoleHolder(countryGroup, instanceRegistry)
    }

    /**
     * A new PushPermissionRequester is built per call from seven provider values. It receives the
     * same key-7 value as PushSetup and the same key-49 PushPreferences as createZenvotoUpdater.
     * The arguments are positional and cast with `as`, so a type mismatch throws at the cast.
     */
    fun getPushRepository(): PushPermissionRequester {
        return PushPermissionRequester(
            dependency83.get() as PermissionRequester,
            pushPreferences.get() as PushPreferences,
            dependency80.get() as PushPermissionStateMachine,
            apiClient.get() as y_2,
            dependency81.get() as Android13Gate,
            dependency86.get() as NotificationChannelChecker,
            dependency55.get() as EventDispatcher
        )
    }

    fun getCoroutineScope(): y_2 {
        // This returns the key-6 provider's value, not the key-7 value passed as y_2 to PushSetup
        // and PushPermissionRequester.
        return apiClientWrapper.get() as y_2
    }
}
