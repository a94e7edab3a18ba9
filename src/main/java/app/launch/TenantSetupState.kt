package app.launch

import app.resources.AssetLocaleConfig
import app.util.FieldKeys
import database.AppLogger

/**
 * Tenant setup data and state during launch.
 */
class TenantSetupState(
    val getTenantSetupDataUseCase: AssetLocaleConfig,
    val tenantSetupData: FieldKeys?,
    val tenantSetupScope: AppLogger,
)
