/*
 * Builds a map of app, device and install parameters for tracking and reuses it while it is
 * younger than the shared TimedMapCache's time to live. getAppParams reads cachedMap and
 * cachedAtMillis from the cache. When the map is missing or stale, it calls buildAppParams, copies
 * the result to a read-only map and stores it through put, which also resets the timestamp.
 * buildAppParams fills the build and device fields, records the first-start check in shared
 * preferences, then waits up to three seconds for an advertising ID on the IO dispatcher.
 */
package analytics.tracking

import android.content.pm.PackageManager
import androidx.core.content.edit
import app.advertising.AdvertisingParams
import app.device.PreferencesHolder
import app.stream.BuildVersion
import app.advertising.AdvertisingIdCoroutine
import buildinfo.BuildConfigInfoProvider as BuildConfigInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlinx.coroutines.withTimeoutOrNull

internal class AppParamsProvider(
    private val getAdIdUseCase: AdvertisingParams,
    private val deviceInfoProvider: BuildVersion,
    private val buildConfigInfoProvider: BuildConfigInfo,
    private val cache: TimedMapCache,
    private val isFirstAppStartUseCase: PreferencesHolder,
) : AppParamsSource {

    private companion object {

        const val AD_ID_TIMEOUT_MILLIS = 3000L
    }

    override suspend fun getAppParams(): Map<String, String> {
        return cache.cachedMap
            ?.takeIf {
                // Age is now minus cachedAtMillis. With a ttlMillis of 3000, a map stored 2500 ms
                // ago is reused, while one stored 3000 ms ago is rebuilt.
                val age = Calendar.getInstance().timeInMillis - cache.cachedAtMillis
                age < cache.ttlMillis
            }
            ?: buildAppParams().toMap().also(cache::put)
    }

    private suspend fun buildAppParams() =
        mutableMapOf(
            "appName" to buildConfigInfoProvider.applicationId,
            "appBuild" to buildConfigInfoProvider.versionCode.toString(),
            "appVersion" to buildConfigInfoProvider.versionName,
            "deviceBrand" to deviceInfoProvider.brand,
            "deviceModel" to "${deviceInfoProvider.model} ${deviceInfoProvider.brand}",
            "deviceOs" to "Android ${deviceInfoProvider.osVersion}",
        ).also {
            val preferences = isFirstAppStartUseCase.appPreferences
            val firstStartKey = preferences.keys.isFirstAppStartCheckedKey
            // Only the first check after a fresh install (never updated) counts as first app start.
            val isFirstAppStart = if (!preferences.sharedPreferences.getBoolean(firstStartKey, false)) {
                val context = preferences.contextHolder.context
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    packageInfo.firstInstallTime == packageInfo.lastUpdateTime
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            } else {
                false
            }
            // This runs on every build, so a rebuild after the TTL expires reads true and reports
            // isFirstAppStart as false.
            preferences.sharedPreferences.edit { putBoolean(firstStartKey, true) }
            it["isFirstAppStart"] = isFirstAppStart.toString()

            // The result is null on timeout or when no ID is returned, and advertiserId is then
            // left out of the map.
            val adId = withTimeoutOrNull(AD_ID_TIMEOUT_MILLIS) {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO, AdvertisingIdCoroutine(getAdIdUseCase, null) as suspend CoroutineScope.() -> String?)
            }
            if (adId != null) {
                it["advertiserId"] = adId
            }
        }
}
