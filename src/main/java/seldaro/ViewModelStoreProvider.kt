package seldaro

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the store or creation extras of a lazily resolved owner; even kinds give the store. */
class ViewModelStoreProvider(
    val owner: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        // Only even kinds 0 through 14 give the store. Any other kind, including 16, takes the
        // extras branch.
        0, 2, 4, 6, 8, 10, 12, 14 -> owner.value.viewModelStore
        else -> {
            val value = owner.value
            val factoryOwner = value as? HasDefaultViewModelProviderFactory
            // An owner without a default factory yields CreationExtras.Empty instead of null.
            factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
