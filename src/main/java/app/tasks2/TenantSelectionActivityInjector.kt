package app.tasks2

import com.talsarex.main.setup.ui.TenantSelectionActivity

/**
 * Implemented by the activity component that injects TenantSelectionActivity.
 */
interface TenantSelectionActivityInjector {
    fun injectTenantSelectionActivity(activity: TenantSelectionActivity)
}
