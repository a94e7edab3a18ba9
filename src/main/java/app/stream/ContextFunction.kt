/*
 * Single-argument function over a Context. Mode 0 exports a formatter's text, mode 1 fills and
 * returns an instance, and any other mode builds a navigation controller whose state is restored
 * from a Bundle.
 */
package app.stream

import android.content.Context
import android.os.Bundle
import app.ui.common.UiHelpers
import kotlin.jvm.internal.Lambda

/**
 * Function bound to a [Context]; [mode] selects what the input is turned into.
 */
class ContextFunction(val context: Context, val mode: Int) : Lambda<Any>(1), (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        // Each mode casts the argument to its own type, so an argument of the wrong type throws
        // ClassCastException.
        return when (mode) {
            0 -> (value as HttpTransactionFormatter).exportText(context)
            1 -> {
                val instance = q0.d_2.g
                instance.d = value as androidx.camera.core.t_2
                instance.e = com.google.common.util.concurrent.a_2.C(context)
                instance
            }
            else -> UiHelpers.createAppNavController(context).apply { this@apply.restoreState(value as Bundle) }
        }
    }
}
