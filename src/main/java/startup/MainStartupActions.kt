package startup

import com.talsarex.appstart.domain.StartupCoordinator
import network.NetworkChangeReceiver

/**
 * What the main screen sets up on creation, in this order: the web bridge and the web app's start
 * on it, the link aliases, the locales, the network logging, the in-app information and the
 * analytics kill switch.
 */
class MainStartupActions(
    val appStart: StartupCoordinator,
    val appIconAliases: AppIconAliases,
    val localeSetup: LocaleSetup,
    val networkChangeLogger: NetworkChangeReceiver,
    val inAppInformationLoader: InAppInformationLoader,
    val analyticsKillSwitch: AnalyticsKillSwitch,
)
