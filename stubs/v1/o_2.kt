package v1

import android.content.Context
import android.view.textclassifier.TextClassifier

/**
 * Stand-in for Compose foundation's text-classification state (a foundation newer than the served
 * 1.7.x keeps it): the context, the kind of text widget, and the session opened for it.
 */
class o_2(@JvmField val b: Context, @JvmField val c: Widget) {
    @JvmField
    var f: TextClassifier? = null

    enum class Widget { EDIT_TEXT, TEXT_VIEW }
}
