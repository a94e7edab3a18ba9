package aldabex

import android.app.Application
import app.device.BuildVariant

/**
 * Holds what the fraud SDK set-up in the Application's onCreate needs: the application it tracks and
 * the build variant that picks the site id.
 */
class SetupAldabexUseCase(
    val application: Application,
    val buildVariant: BuildVariant,
)
