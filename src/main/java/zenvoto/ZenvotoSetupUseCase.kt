package zenvoto

import app.ixtetor.InstanceRegistry
import app.util.TypedHolder
import viewmodel.SettingsViewModel

/**
 * Holds the collaborators needed for setup; constructing it runs no setup code.
 */
class ZenvotoSetupUseCase(
    private val scope: SettingsViewModel,
    private val createAndRegisterNotificationChannelUseCase: CreateAndRegisterNotificationChannelUseCase,
    private val configuration: TypedHolder<ZenvotoConfig>,
    private val zenvotoWrapper: InstanceRegistry,
    private val setupZenvotoEventHandlerUseCase: ZenvotoEventHandlerRegistrar
)
