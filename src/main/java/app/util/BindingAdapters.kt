package app.util

import android.view.View

/**
 * The app's static binding adapters that the generated bindings call (only the member built
 * callers use is written here).
 */
object BindingAdapters {

    /** Shows the view when visible is true, otherwise takes it out of the layout (GONE). */
    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
