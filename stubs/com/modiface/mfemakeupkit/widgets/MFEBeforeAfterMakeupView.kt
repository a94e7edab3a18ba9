// Stand-in for the make-up engine's before/after view. Instead of the camera picture it shows
// plainly what the app set: a "before" part covering the given share of the width, the divider in
// its colour, and a label naming the look's intensity once an engine is set up.
package com.modiface.mfemakeupkit.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.modiface.mfemakeupkit.MFEMakeupEngine
import com.modiface.mfemakeupkit.effects.MFEMakeupLook

open class MFEBeforeAfterMakeupView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var amountListener: ((Float, Float) -> Unit)? = null

    @JvmField
    protected var mBeforeVisibleAmount = 0f

    @JvmField
    protected val mScrollView: FrameLayout = FrameLayout(context)

    val beforeView = View(context).apply { setBackgroundColor(Color.LTGRAY) }
    val divider = View(context).apply { setBackgroundColor(Color.WHITE) }
    val lookLabel = TextView(context).apply { gravity = Gravity.CENTER }
    var engine: MFEMakeupEngine? = null
        private set

    init {
        setBackgroundColor(Color.rgb(0xE8, 0xC4, 0xB8))
        mScrollView.addView(lookLabel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(mScrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(beforeView, LayoutParams(0, LayoutParams.MATCH_PARENT))
        addView(divider, LayoutParams(4, LayoutParams.MATCH_PARENT))
        setBeforeViewVisible(false)
    }

    fun setup(engine: MFEMakeupEngine) {
        this.engine = engine
        engine.lookListeners += { showLook(it) }
        showLook(engine.makeupLook)
    }

    private fun showLook(look: MFEMakeupLook) {
        lookLabel.text = "Make-up ${(look.intensity * 100).toInt()} %"
    }

    open fun setBeforeVisibleAmount(beforeVisibleAmount: Float) {
        val old = mBeforeVisibleAmount
        mBeforeVisibleAmount = beforeVisibleAmount.coerceIn(0f, 1f)
        amountListener?.invoke(old, mBeforeVisibleAmount)
        requestLayout()
    }

    /** Told the old and new share of the "before" part whenever it is set. */
    fun setBeforeVisibleAmountChangeListener(listener: (Float, Float) -> Unit) {
        amountListener = listener
    }

    fun setBeforeViewVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        beforeView.visibility = visibility
        divider.visibility = visibility
    }

    fun setDividerColor(color: Int) {
        divider.setBackgroundColor(color)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val split = ((right - left) * mBeforeVisibleAmount).toInt()
        beforeView.layout(0, 0, split, bottom - top)
        divider.layout(split - 2, 0, split + 2, bottom - top)
    }
}
