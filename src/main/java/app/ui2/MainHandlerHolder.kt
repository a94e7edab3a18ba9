/*
 * Lazily creates one main-looper Handler shared by drawable painters.
 */
package app.ui2

import android.os.Handler
import android.os.Looper

internal object MainHandlerHolder {
    val mainHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper())
    }
}
