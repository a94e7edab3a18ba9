package appcontext

import android.app.Application
import android.content.Context
import app.activity.activityHolder
import contexts.ContextUtils

/**
 * The application, for code that is not injected, such as Capacitor plugins looking up their entry
 * points.
 */
object ApplicationHolder {
    /**
     * Reached through the activity in front; throws IllegalStateException while no activity is
     * alive.
     */
    fun get(): Application {
        val activity = activityHolder.value?.get()
            ?: throw IllegalStateException("no activity is alive")
        return ContextUtils.getApplication(activity)
    }

    /** The application as a context; the same as [get]. */
    fun context(): Context = get()
}
