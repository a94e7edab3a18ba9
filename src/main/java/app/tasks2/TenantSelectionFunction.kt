package app.tasks2

import com.talsarex.main.setup.ui.TenantSelectionActivity

class TenantSelectionFunction(
    private val activity: TenantSelectionActivity,
    private val kind: Int,
) : () -> Any? {
    /**
     * The three lambdas of the activity's `by viewModels()`: kind 0 the factory, kind 1 the store,
     * every other kind the creation extras.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
