/*
 * Invoking this use case delegates to ZenvotoEventHandlerRegistrar.registerEventHandlers, so each
 * call sets the deeplink listener again. The registry call and the feature-flag check both happen
 * inside the registrar.
 */
package zenvoto

import app.ixtetor.InstanceRegistry
import app.push.zenvoto.ZenvotoNotificationHelper as CreateAndRegisterNotificationChannelUseCase
import kotlinx.coroutines.CoroutineScope as SettingsViewModel

class ZenvotoSetupUseCase(
    private val scope: SettingsViewModel,
    private val createAndRegisterNotificationChannelUseCase: CreateAndRegisterNotificationChannelUseCase,
    private val configuration: Any?,
    private val zenvotoWrapper: InstanceRegistry,
    private val setupZenvotoEventHandlerUseCase: ZenvotoEventHandlerRegistrar
) {
    /** Registers the app's handlers of the SDK's events. */
    operator fun invoke() = setupZenvotoEventHandlerUseCase.registerEventHandlers()
}
