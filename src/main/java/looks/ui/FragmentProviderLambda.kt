/*
 * Supplies, by kind 0, 1 or 2, the activity's ViewModelStore, default creation extras or default
 * factory; any other kind returns the fragment itself.
 */
package looks.ui

import com.talsarex.seldaro.ui.bm_looks.SelectLookFragment

/** Producers for the activity-scoped ViewModel lookups and the fragment owner. */
internal class FragmentProviderLambda(
    private val fragment: SelectLookFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
