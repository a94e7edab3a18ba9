/*
 * Coroutine body for MainActivity startup work chosen by kind. Kind 0 feeds the routes plugin's
 * current-route flow into onRouteChanged, and does nothing if the plugin or flow is null. Kind 2
 * runs the unread-messages use case. Kind 1 and any other kind wrap those in repeatOnLifecycle at
 * RESUMED and STARTED, so the work restarts each time that state is reached.
 */
package app.debug

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.talsarex.main.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityStartupTask(val activity: MainActivity, private val kind: Int) {

    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val plugin = activity.routesPlugin
                if (plugin != null) {
                    val currentRoute = plugin.currentRoute
                    if (currentRoute != null) {
                        currentRoute.collect { route -> activity.onRouteChanged(route) }
                    }
                }
            }
            1 -> {
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) { MainActivityStartupTask(activity, 0).run(this) }
            }
            2 -> {
                val useCase = activity.handleUnreadMessagesUseCase
                useCase.execute()
            }
            else -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { MainActivityStartupTask(activity, 2).run(this) }
            }
        }
    }
}
