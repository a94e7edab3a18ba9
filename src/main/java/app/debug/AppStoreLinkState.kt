/*
 * Holds an app-store navigation use case; the navigator parameter is not kept as a property.
 */
package app.debug

import app.store.navigation.AppStoreNavigation as OpenAppStoreUseCase
import app.navigator.Navigator

class AppStoreLinkState(
    navigator: Navigator,
    val openAppStoreUseCase: OpenAppStoreUseCase,
)
