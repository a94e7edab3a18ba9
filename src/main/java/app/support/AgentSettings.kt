package app.support

import com.aldabex.mobile.fortersdk.k
import features.FeatureFlags

/**
 * Settings read from the agent's settings JSON; they are stale once [expiresAt] (epoch millis) has
 * passed.
 */
class AgentSettings(
    @JvmField val expiresAt: Long,
    @JvmField val sessionSettings: k,
    @JvmField val featureFlags: FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)
