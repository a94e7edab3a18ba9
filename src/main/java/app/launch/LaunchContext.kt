package app.launch

import android.app.Activity
import android.content.Intent
import app.deeplink.DeeplinkStorage
import app.platform.PlatformBridge
import app.support.AgentSettingsParser
import app.tasks2.TenantSelectionEvaluator
import com.talsarex.base.locale.LocaleSelectionController
import database.AppLogger
import tenant.TenantRepository

/**
 * Context during the launching of an Activity.
 */
class LaunchContext(
    val scope: AppLogger,
    val deeplinkStorage: DeeplinkStorage,
    platformBridge: PlatformBridge,
    agentSettingsParser: AgentSettingsParser,
    val launchFromCommandLineUseCase: TenantRepository,
    val handleTenantsWithoutCountrySelectionUseCase: LocaleSelectionController,
    tenantSelectionEvaluator: TenantSelectionEvaluator,
    tenantRepository: PlatformBridge,
    val activity: Activity
) {
    /**
     * Captured once when the context is built, so a later setIntent on the activity is not seen
     * here.
     */
    val intent: Intent = activity.intent
    /**
     * Null when the activity reports no referrer; stored as a string once at construction.
     */
    val referrer: String? = activity.referrer?.toString()

    /**
     * Empty companion, which lets extension functions be declared on LaunchContext.Companion.
     */
    companion object
}
