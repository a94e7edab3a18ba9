/*
 * Turns a settings JSON object into an AgentSettings value, filling missing keys with defaults and
 * computing an absolute expiry time. The same class is a type-coded factory for KeyFactory or
 * Signature instances and for ArrayDeque or TreeMap collections. It also wraps camcorder profile
 * lookups. Its companion holds stateless helpers for filtering okio paths by extension, building a
 * two-point graphics Path and routing log messages by level. Corruption passed to handleCorruption
 * is rethrown unchanged.
 */
package app.support

import android.graphics.Path
import android.media.CamcorderProfile
import android.util.Log
import androidx.datastore.core.CorruptionException
import app.settings.DebugLog
import callbacks.CompatCallbacks
import camera.ProfileProvider
import com.aldabex.mobile.fortersdk.k
import corruption.CorruptionHandler
import factory.ProviderFactory
import features.FeatureFlags
import okio.Path as PreferencesConstants
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.ArrayDeque
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

class AgentSettingsParser(@JvmField val type: Int) : CryptoApi, ProviderFactory, CompatCallbacks, ProfileProvider, CorruptionHandler {
    companion object {
        @JvmStatic
        fun isNotClassFile(path: PreferencesConstants): Boolean {
            // The match ignores case, so a name ending in .CLASS also counts as a class file. Only
            // the last path segment is checked.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun createLinePath(x: Float, y: Float,
                           x1: Float, y1: Float): Path {
            val path = Path()
            path.moveTo(x, y)
            path.lineTo(x1, y1)
            return path
        }

        @JvmStatic
        fun logEvtetra(level: Int, message: String, throwable: Throwable?) {
            // Debug, info and any unlisted level are written only when DebugLog.isDebugEnabled is
            // set. Warnings and errors always go through DebugLog: errors with a throwable are
            // reported, and errors without one are only logged.
            when (level) {
                Log.DEBUG -> if (DebugLog.isDebugEnabled) {
                    Log.d("EVTETRA", message, throwable)
                }
                Log.INFO -> if (DebugLog.isDebugEnabled) {
                    Log.i("EVTETRA", message, throwable)
                }
                Log.WARN -> {
                    DebugLog.logWarningWithThrowable("EVTETRA", message, throwable)
                }
                Log.ERROR -> {
                    if (throwable != null) {
                        DebugLog.reportError("EVTETRA", message, throwable)
                    } else {
                        DebugLog.logErrorWithThrowable("EVTETRA", message, throwable)
                    }
                }
                else -> if (DebugLog.isDebugEnabled) {
                    Log.v("EVTETRA", message, throwable)
                }
            }
        }
    }

    override fun handleCorruption(ex: CorruptionException): Any? {
        // Nothing is recovered here, so the CorruptionException reaches whoever triggered the
        // read.
        throw ex
    }
    /**
     * Uses type 5, which takes the else branch in both factory methods.
     */
    constructor() : this(5)

    @Throws(NoSuchAlgorithmException::class)
    override fun getCryptoInstance(algorithm: String?, provider: Provider?): Any? {
        return when (type) {
            // Type 7 yields a KeyFactory and any other type yields a Signature. A null provider
            // means default provider lookup.
            7 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }

    }

    override fun createCollection(): Any? {
        return when (type) {
            3 -> ArrayDeque<Any>()
            else -> TreeMap<Any, Any>()
        }
    }


    @Throws(JSONException::class)
    override fun parse(snapshot: Any, previousValue: JSONObject): AgentSettings {
        previousValue.optInt("settings_version", 0)
        // cache_duration is in seconds and defaults to 3600. It is used only when expires_at is
        // absent.
        val cacheTtl = previousValue.optInt("cache_duration", 60 * 60)

        val onDemandUploadRatePerMinute = previousValue.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = previousValue.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = previousValue.optInt("on_demand_backoff_step_duration_seconds", 60)

        // A missing session object is replaced by an empty one, so max_custom_exception_events
        // falls back to 8.
        val sessionJson = if (previousValue.has("session")) previousValue.getJSONObject("session") else JSONObject()
        val sessionSettings = k(sessionJson.optInt("max_custom_exception_events", 8))

        // Unlike session, features is required: getJSONObject throws JSONException when it is
        // missing or not an object.
        val featuresJson = previousValue.getJSONObject("features")
        val featureFlags = FeatureFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false),
        )

        val expiresAt = if (previousValue.has("expires_at")) {
            previousValue.optLong("expires_at")
        } else {
            // cacheTtl is widened to Long before multiplying, so large durations don't overflow
            // Int. Example: the default 3600 seconds gives an expiry 3,600,000 ms after now.
            System.currentTimeMillis() + 1000 * cacheTtl.toLong()
        }
        return AgentSettings(
            expiresAt,
            sessionSettings,
            featureFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }


    override fun getCamcorderProfile(
        cameraId: Int,
        quality: Int
    ): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun hasCamcorderProfile(
        cameraId: Int,
        quality: Int
    ): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

}
