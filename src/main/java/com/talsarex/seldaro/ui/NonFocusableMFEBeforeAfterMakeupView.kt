/*
 * Wraps the before/after make-up view so that its scroll view sits behind its siblings, set in a
 * task posted at construction. It also tells a listener each real change of the visible "before"
 * amount, with old and new values. The listener is dropped when the view leaves the window.
 */
package com.talsarex.seldaro.ui

import android.content.Context
import android.util.AttributeSet
import com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import mirror.BeforeVisibleAmountChangeListener

internal class NonFocusableMFEBeforeAfterMakeupView(
    context: Context,
    attrs: AttributeSet?,
) : MFEBeforeAfterMakeupView(context, attrs, 0) {
    private var beforeVisibleListener: BeforeVisibleAmountChangeListener? = null

    init {
        post {
            applyScrollElevation(raised = false)
        }
    }

    override fun onDetachedFromWindow() {
        beforeVisibleListener = null
        super.onDetachedFromWindow()
    }

    override fun setBeforeVisibleAmount(beforeVisibleAmount: Float) {
        val orig = mBeforeVisibleAmount
        super.setBeforeVisibleAmount(beforeVisibleAmount)
        // The old amount is read before the super call overwrites it; setting the same value calls
        // no listener.
        beforeVisibleListener?.takeIf { orig != beforeVisibleAmount }?.onBeforeVisibleAmountChanged(orig, beforeVisibleAmount)
    }

    fun setBeforeVisibleAmountChangeListener(listener: BeforeVisibleAmountChangeListener) {
        beforeVisibleListener = listener
    }

    // A negative elevation keeps the scroll view behind its sibling views.
    private fun applyScrollElevation(raised: Boolean) {
        mScrollView.elevation = if (raised) 0f else -1f
    }
}
