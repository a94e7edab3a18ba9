package app.config

import app.device.BuildVariant
import variants.isDebugVariant

/**
 * Which build variants get the extra network tooling (retry and logging interceptors).
 */
object ServiceLocator {
    fun isEnabled(buildVariant: BuildVariant): Boolean = isDebugVariant(buildVariant)
}
