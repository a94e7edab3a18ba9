/*
 * Dialog click listener that acts by kind: 0 handles leave confirmation for TakenPictureFragment,
 * 1 runs a function, 2 forwards the prompt result, and any other kind finishes the
 * ScreenController activity.
 */
package seldaro

import android.content.DialogInterface
import android.webkit.JsPromptResult
import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment
import screen.ScreenController

class DialogClickHandler(
    val target: Any?,
    val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * Wrapping a plain function selects kind 1.
     */
    constructor(handler: () -> Unit) : this(handler, 1)

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as TakenPictureFragment
                dialogInterface.dismiss()
                // Any button dismisses; only the positive one confirms leaving, with the flag set
                // before back is pressed.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    fragment.leaveConfirmed = true
                    fragment.activity?.onBackPressed()
                }
            }
            1 -> (target as Function0<*>).invoke()
            2 -> com.getcapacitor.q_2.b(target as JsPromptResult, dialogInterface, which)
            else -> (target as ScreenController).activity.finish()
        }
    }
}
