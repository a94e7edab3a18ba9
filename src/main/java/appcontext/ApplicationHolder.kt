package appcontext

import android.app.Application
import app.activity.activityHolder

/**
 * The running Application, for code that is not injected, such as Capacitor plugins.
 */
object ApplicationHolder {
    /**
     * Reached through the current activity; throws IllegalStateException while no activity is
     * alive.
     */
    fun get(): Application =
        activityHolder.value?.get()?.application ?: throw IllegalStateException("no activity is alive")
}
