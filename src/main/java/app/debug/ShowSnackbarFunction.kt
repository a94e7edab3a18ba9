/*
 * Function object that shows a snackbar on a view; the companion keeps one shared instance.
 */
package app.debug

import android.view.View
import app.ui.composables.showSnackbar

class ShowSnackbarFunction : (View, String) -> Unit {

    override fun invoke(view: View, message: String) {
        view.showSnackbar(message)
    }

    companion object {
        val showSnackbarReference = ShowSnackbarFunction()
    }
}
