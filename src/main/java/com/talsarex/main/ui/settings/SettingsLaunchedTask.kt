package com.talsarex.main.ui.settings

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.push.permission.PushPermissionStateMachine
import permissionevents.PermissionEventDenied as PermissionDenied
import permissionevents.PermissionEventGranted as PermissionGranted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// caseId picks the task: 0 syncs the push permission, 1 notifies the navigator, 2 loads the app info, 3 loads the tenant name.
class SettingsLaunchedTask(
    private val caseId: Int,
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        when (caseId) {
            // Only the first emitted permission value is used, mapped to PermissionGranted or
            // PermissionDenied. The cast throws ClassCastException if delegate is any other type.
            0 -> {
                val isEnabled = viewModel.pushPermissionHandler.permissionStateFlow.first()
                (viewModel.pushPermissionStore.delegate as PushPermissionStateMachine)
                    .transition(if (isEnabled) PermissionGranted else PermissionDenied)
            }
            1 -> {
                suspendCoroutineUninterceptedOrReturn<Unit> { viewModel.navigator.emitDefault(it) }
            }
            2 -> {
                val deviceInfo = viewModel.provideAppInfoUseCase.loadDeviceInfo()
                viewModel.mutableUiState.update { it.copy(appInfo = deviceInfo) }
            }
            else -> {
                val tenantName = viewModel.getSelectedTenantNameUseCase.getLocaleDisplayName()
                viewModel.mutableUiState.update { it.copy(selectedCountryDisplayName = tenantName) }
            }
        }
    }
}
