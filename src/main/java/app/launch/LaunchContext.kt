package app.launch

import android.app.Activity
import android.content.Intent
import app.deeplink.DeeplinkStorage
import android.net.Uri
import app.tasks2.TenantSelectionEvaluator
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.LocaleSelectionController
import com.talsarex.main.ui.MainActivity
import core.Logger
import database.AppLogger
import deeplink.DeeplinkType
import tenant.TenantRepository

/**
 * Context during the launching of an Activity.
 */
class LaunchContext(
    val scope: AppLogger,
    val deeplinkStorage: DeeplinkStorage,
    platformBridge: Any?,
    agentSettingsParser: Any?,
    val launchFromCommandLineUseCase: TenantRepository,
    val handleTenantsWithoutCountrySelectionUseCase: LocaleSelectionController,
    val tenantSelectionEvaluator: TenantSelectionEvaluator,
    tenantRepository: Any?,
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
     * Takes in what the app was started with, then starts the main screen. A VIEW intent is either
     * a command line, which switches tenant and environment and starts the main screen itself, or a
     * link: a link the shop doesn't serve opens in the browser, any other is stored for the web app.
     */
    fun run() {
        val deeplink = if (intent.action == Intent.ACTION_VIEW) intent.data?.toString() else null
        if (deeplink != null) {
            if (deeplink.isBlank()) {
                Logger.info(TAG, "No data in called intent.")
            } else if (deeplink.startsWith(CMD_LINE_PREFIX)) {
                if (deeplink.contains("tenant") && (deeplink.contains("storefront") || deeplink.contains("env"))) {
                    launchFromCommandLineUseCase.execute(intent.data?.query)
                } else {
                    Logger.warn(TAG, "Invalid cmdline arguments. Please check documentation.")
                    activity.finish()
                }
                return
            } else if (isShopLink(deeplink)) {
                deeplinkStorage.saveDeeplink(Deeplink(deeplink, DeeplinkType.UNIVERSAL_LINK, referrer))
            } else {
                // The selector restricts the target to browsers.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).addCategory(Intent.CATEGORY_BROWSABLE)
                browserIntent.selector = Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null))
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                activity.startActivity(browserIntent)
                activity.finish()
                return
            }
        }
        // This tenant has no country selection: the start runs in the default locale.
        handleTenantsWithoutCountrySelectionUseCase.applyUserSelectedLocaleUseCase.saveLocale(AppLocale.default)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    /**
     * App links, the native routes and links of the locale's domain pass; for a country with
     * several languages the link must name the locale's language too.
     */
    private fun isShopLink(link: String): Boolean {
        val evaluator = tenantSelectionEvaluator
        if (evaluator.isAppLink(link)) return true
        val appLocale = evaluator.appLocale
        val domain = appLocale.country.domain
        if (link.contains(".$domain/native/settings", true) || link.endsWith(".$domain/native/seldaro", true) ||
            link.endsWith(".$domain/seldaro", true) || link.startsWith("shopapp://", true) ||
            link.endsWith("/go-foreground", true)
        ) return true
        return link.endsWith(".$domain/", true) || link.endsWith(".$domain", true) ||
            (!evaluator.isMultiLanguage(appLocale) && Uri.parse(link).host?.endsWith(".$domain", true) == true) ||
            link.contains(domain + "/" + appLocale.language.code, true)
    }

    /**
     * The companion also lets extension functions be declared on LaunchContext.Companion.
     */
    companion object {
        private const val TAG = "LaunchContext"
        private const val CMD_LINE_PREFIX = "shop://app/native/cmd?"
    }
}
