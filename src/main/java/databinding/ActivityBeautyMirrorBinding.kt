/*
 * Looks up the try-on layout's views once, when bound, and hands them out as fields. These are the
 * before/after makeup view, the navigation host container, and three Compose hosts for the bottom
 * sheet, the colors and the intensity.
 */
package databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import com.pictime.nocibe.R

/** Binding of activity_beauty_mirror, the try-on's host layout. */
class ActivityBeautyMirrorBinding private constructor(
    override val root: View,
    val mfeBeforeAfterView: MFEBeforeAfterMakeupView,
    val navHostContainer: View,
    val bottomSheetContainer: ComposeView,
    val colorsContainer: ComposeView,
    val intensityContainer: ComposeView,
) : LayoutBinding {
    override var lifecycleOwner: LifecycleOwner? = null

    companion object {
        /**
         * Each lookup uses requireViewById, so a layout that lacks any of these ids throws
         * IllegalArgumentException instead of yielding null.
         */
        fun bind(root: View) = ActivityBeautyMirrorBinding(
            root,
            ViewCompat.requireViewById(root, R.id.mfe_before_after_view),
            ViewCompat.requireViewById(root, R.id.nav_host_container),
            ViewCompat.requireViewById(root, R.id.bottom_sheet_container),
            ViewCompat.requireViewById(root, R.id.colors_container),
            ViewCompat.requireViewById(root, R.id.intensity_container),
        )
    }
}
