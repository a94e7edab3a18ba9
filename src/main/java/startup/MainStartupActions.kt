package startup

import network.NetworkChangeReceiver

/**
 * What the main screen sets up on creation, in this order: the web bridge, the link aliases, the
 * locales, the network logging, the in-app information and the analytics kill switch.
 */
class MainStartupActions(
    val appStart: AppStart,
    val appIconAliases: AppIconAliases,
    val localeSetup: LocaleSetup,
    val networkChangeLogger: NetworkChangeReceiver,
    val inAppInformationLoader: InAppInformationLoader,
    val analyticsKillSwitch: AnalyticsKillSwitch,
)
