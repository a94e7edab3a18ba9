package bundleutil

import android.os.Bundle

/** Reads values out of bundles. */
object BundleReader {
    /** The bundle under [key] in [bundle]; fails when there is none. */
    @JvmStatic
    fun getBundle(key: String, bundle: Bundle): Bundle =
        bundle.getBundle(key) ?: throw IllegalArgumentException("No valid saved state was found for the key '$key'.")
}
