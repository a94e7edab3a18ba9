package app.debug

import appstore.OpenAppStoreUseCase
import navigation.Navigator

/**
 * navigator is not stored as a property. Only openAppStoreUseCase stays readable after
 * construction.
 */
class AppStoreLinkState(
    navigator: Navigator,
    val openAppStoreUseCase: OpenAppStoreUseCase,
)
