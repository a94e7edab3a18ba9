/*
 * Fades the splash image in when the view model's imageVisible value becomes true. A change in
 * slot 0 sets bit 0x1 through onFieldChange. executeBindings takes and clears the flags under a
 * lock, re-registers the value and starts a 500 ms linear fade to alpha 1. The parent binding also
 * raises bits 0x2 and 0x4 and calls into this binding, and both bits lie inside the 0x7 mask.
 */
package app.binding

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.i0_2
import splash.SplashViewModel
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

public class SplashScreenBinding(
    pcm: DataBindingComponent?,
    pcb: View?,
    pcc: ImageView,
) : ViewDataBinding(pcm, pcb, 1) {
    @JvmField
    public val imageView: ImageView

    /**
     * Any of bits 0x1, 0x2 or 0x4 triggers a full pass of executeBindings.
     */
    @JvmField
    public var mDirtyFlags: Long = 0L

    /**
     * With a null model nothing is registered and imageVisible stays false.
     */
    @JvmField
    public var viewModel: SplashViewModel? = null

    init {
        this.imageView = pcc
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // A null model or null value leaves imageVisible false.
        val bindingFlags = dirtyFlags and 0x7L
        var imageVisible = false
        if (bindingFlags != 0L) {
            val imageVisibleData = viewModel?.imageVisible
            updateLiveDataRegistration(0, imageVisibleData)
            val imageVisibleValue = imageVisibleData?.d() as Boolean?
            if (imageVisibleValue != null) {
                imageVisible = imageVisibleValue
            }
        }
        if (bindingFlags != 0L) {
            // Fade the splash image in once it should be shown
            val imageView = this.imageView
            // There is no fade-out branch: false leaves the image's alpha as it was.
            if (imageVisible) {
                val animator = imageView.animate()
                animator.setDuration(500L)
                animator.alpha(1.0f)
                animator.setInterpolator(LinearInterpolator())
                animator.start()
            }
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Pending exactly when any flag bit is set.
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    public override fun onFieldChange(
        observable: Any?,
        localFieldId: Int,
        fieldId: Int,
    ): Boolean {
        // Only slot 0 is registered here, so every other slot returns false.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelImageVisible(observable as i0_2?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelImageVisible(
        liveData: i0_2?,
        fieldId: Int,
    ): Boolean {
        // Only fieldId 0 raises bit 0x1.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        return true
    }
}
