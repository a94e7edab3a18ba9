package variants

import app.device.BuildVariant

/** Debug variants talk to sandbox services and log verbosely. */
fun isDebugVariant(buildVariant: BuildVariant): Boolean = buildVariant.name.endsWith("_DEBUG")
