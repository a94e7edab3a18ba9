/*
 * Supplies values taken from the fragment or its host activity, chosen by kind: results of the
 * activity's g() and e(), its defaultViewModelProviderFactory, or the fragment itself. Kinds 0 to
 * 2 call requireActivity, which throws IllegalStateException while the fragment has no activity.
 */
package app.makeup.ui

import kotlin.jvm.internal.Lambda
import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment

class SelectColorProviderLambda(private val fragment: SelectColorFragment, private val kind: Int) :
    Lambda<Any>(0),
    () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val context = fragment.requireActivity().g()
                return context
            }

            1 -> {
                val p1_2 = fragment.requireActivity().e()
                return p1_2
            }

            2 -> {
                val context = fragment.requireActivity().defaultViewModelProviderFactory
                return context
            }

            else -> {
                val p1_5 = fragment
                return p1_5
            }
        }
    }
}
