package app.colorpicker

import com.talsarex.seldaro.ui.bm_testme.TestMeFragment

/** Supplies the activity's view model store, creation extras and factory, or the fragment itself. */
class TestMeOwnerLambda(val fragment: TestMeFragment, val kind: Int) : () -> Any {

    /**
     * Kinds 0 to 2 call requireActivity, which throws if the fragment is not attached. View models
     * are scoped to the activity, not the fragment.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
