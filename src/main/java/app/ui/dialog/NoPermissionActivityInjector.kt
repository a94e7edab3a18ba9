package app.ui.dialog

import com.talsarex.permission.ui.NoPermissionActivity

/**
 * Implemented by the component that injects NoPermissionActivity.
 */
interface NoPermissionActivityInjector {
    fun injectNoPermissionActivity(activity: NoPermissionActivity)
}
