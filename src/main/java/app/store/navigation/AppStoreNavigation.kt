/*
 * Groups an InstallSourceResolver, a ReceivedType and LocalizedStrings as constructor fields. It
 * declares no methods.
 */
package app.store.navigation

import app.intent.ReceivedType
import app.locale.LocalizedStrings

class AppStoreNavigation(
    val getAppStoreUseCase: InstallSourceResolver,
    val startActivityWithUriUseCase: ReceivedType,
    val resources: LocalizedStrings,
)
