/*
 * Returns the activity's view model factory for kind 0, its view model store for kind 1, and its
 * default creation extras for any other kind.
 */
package app.welrotia

import com.talsarex.seldaro.ui.SeldaRoActivity

class SeldaRoGetter(
    val activity: SeldaRoActivity,
    val kind: Int,
) : () -> Any? {

    /**
     * Any kind other than 0 and 1 reads activity.defaultViewModelCreationExtras.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
