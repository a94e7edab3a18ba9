/*
 * Bundles a JobScheduler, a PushPermissionStateProxy and a DeeplinkStorage; only tracker is
 * exposed as a property.
 */
package push.tracking

import analytics.tracking.JobScheduler
import app.deeplink.DeeplinkStorage

internal class PushTrackingModule(
    val tracker: JobScheduler,
    private val pushOpenEventStorage: PushPermissionStateProxy,
    private val deeplinkStorage: DeeplinkStorage,
)
