package databinding

import android.app.Activity
import com.pictime.nocibe.R

/**
 * Maps a layout to its binding class.
 */
object DataBinderMapper {
    /**
     * Sets the layout as the activity's content and binds its views. Throws
     * IllegalArgumentException for a layout that has no binding class.
     */
    fun setContentView(activity: Activity, layoutId: Int): LayoutBinding {
        activity.setContentView(layoutId)
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
        return when (layoutId) {
            R.layout.activity_main -> ActivityMainBinding.bind(root)
            R.layout.activity_beauty_mirror -> ActivityBeautyMirrorBinding.bind(root)
            else -> throw IllegalArgumentException("no binding for layout ${activity.resources.getResourceName(layoutId)}")
        }
    }
}
