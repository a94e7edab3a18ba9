package seldaro

import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment

/** Supplies the view-model owner parts of [fragment] and its activity, selected by [kind]. */
class FragmentProvider(
    val fragment: TakenPictureFragment,
    val kind: Int,
) : () -> Any {

    /**
     * Kinds 0 to 2 read from the hosting activity and throw IllegalStateException if the fragment
     * is detached. Other kinds return the fragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
