package app.ui.actions

import com.talsarex.seldaro.ui.bm_start.StartSeldaRoFragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies values taken from the fragment or its activity; [mode] selects which one.
 */
class StartFragmentProvider(val parent: StartSeldaRoFragment, val mode: Int) : Lambda<Any>(0), () -> Any {
    /**
     * Modes 0 to 2 call requireActivity(), which throws if the fragment is not attached; other
     * modes return the fragment.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> parent.requireActivity().g()
            1 -> parent.requireActivity().e()
            2 -> parent.requireActivity().defaultViewModelProviderFactory
            else -> parent
        }
    }
}
