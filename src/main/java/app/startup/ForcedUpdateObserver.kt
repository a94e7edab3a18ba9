/*
 * Runs the forced-update check each time the main screen resumes, launching the use case on the
 * given IO scope without waiting for it to finish.
 */
package app.startup

import android.app.Activity
import app.lifecycle.LifecycleCallbacksBase
import app.update.ShowForcedUpdateIfNeededUseCase
import com.talsarex.main.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class ForcedUpdateObserver(
    val showForcedUpdateIfNeededUseCase: ShowForcedUpdateIfNeededUseCase,
    val forcedUpdateConfig: Any?,
    val ioScope: CoroutineScope
) : LifecycleCallbacksBase() {

    companion object {
        val mainActivityClasses: List<KClass<out Any>> = listOf(MainActivity::class)
    }

    override fun onActivityResumed(activity: Activity) {
        // The check compares exact classes, so a subclass of MainActivity does not match; all
        // other activities are ignored.
        if (activity::class in mainActivityClasses) {
            ioScope.launch {
                showForcedUpdateIfNeededUseCase.invoke()
            }
        }
    }
}
