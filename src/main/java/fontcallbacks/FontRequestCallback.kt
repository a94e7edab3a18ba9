package fontcallbacks

import android.graphics.Typeface

/** Told the outcome of a downloadable-font request. */
interface FontRequestCallback {
    fun onTypefaceRetrieved(typeface: Typeface)
    fun onTypefaceRequestFailed(reason: Int)
}
