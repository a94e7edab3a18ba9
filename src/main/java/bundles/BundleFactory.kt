/*
 * Each call returns a new, empty Bundle, never a shared one.
 */
package bundles

import android.os.Bundle

/** Makes bundles. */
object BundleFactory {
    @JvmStatic
    fun bundleOf(): Bundle = Bundle()
}
