/*
 * Gathers startup dependencies in one constructor: preferences, a coroutine scope, in-memory char
 * storage, push permission dependencies, a login checker and two untyped nullable providers, with
 * no logic of its own.
 */
package app.startup

import app.push.zenvoto.CharArrayHolder
import app.push.zenvoto.PushPermissionDependencies
import app.settings.AppPreferences
import app.settings.CdcuidChecker
import kotlinx.coroutines.CoroutineScope

class AppStartupTasks(
    val preferences: AppPreferences,
    val scope: CoroutineScope,
    val gjwtInMemoryStorage: CharArrayHolder,
    val stopRunningZenvotoUpdateDeviceCall: PushPermissionDependencies,
    val deviceInfoProvider: Any?,
    val appVersionProvider: Any?,
    val isUserLoggedInUseCase: CdcuidChecker,
)
