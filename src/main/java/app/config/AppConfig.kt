/*
 * Bundles a possibly null Application with its build variant as read-only properties.
 */
package app.config

import android.app.Application
import app.device.BuildVariant

class AppConfig(
    val application: Application?,
    val buildVariant: BuildVariant,
)
{
    companion object
}
