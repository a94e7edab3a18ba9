package app.compose.lambda

import com.talsarex.forced_update.ui.ForcedUpdateActivity

/**
 * Implemented by the component that injects ForcedUpdateActivity.
 */
interface ForcedUpdateActivityInjector {
    fun injectForcedUpdateActivity(activity: ForcedUpdateActivity)
}
