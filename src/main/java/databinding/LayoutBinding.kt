package databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * The views of one inflated layout. The lifecycle owner is the one the bound values are observed
 * with.
 */
interface LayoutBinding {
    val root: View
    var lifecycleOwner: LifecycleOwner?
}
