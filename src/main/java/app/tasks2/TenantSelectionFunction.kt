package app.tasks2

import com.talsarex.main.setup.ui.TenantSelectionActivity

class TenantSelectionFunction(
    private val activity: TenantSelectionActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kinds 0 and 1 pick specific providers; every other kind returns savedStateRegistryOwner.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.lifecycleOwner
            else -> activity.savedStateRegistryOwner
        }
    }
}
