package app.ui.composables

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a snackbar anchored to this view's nearest coordinator or content view.
 */
fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}
