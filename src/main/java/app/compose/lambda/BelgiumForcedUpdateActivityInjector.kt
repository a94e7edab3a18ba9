package app.compose.lambda

import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity

/**
 * Implemented by the activity component that injects BelgiumForcedUpdateActivity.
 */
interface BelgiumForcedUpdateActivityInjector {
    fun injectBelgiumForcedUpdateActivity(activity: BelgiumForcedUpdateActivity)
}
