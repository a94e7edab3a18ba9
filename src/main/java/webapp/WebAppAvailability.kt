package webapp

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Checks whether the web app can run at all: it needs a WebView implementation on the device.
 * The result is null until [check] has run.
 */
class WebAppAvailability(val scope: CoroutineScope) {
    private val available = MutableStateFlow<Boolean?>(null)
    val isAvailable: StateFlow<Boolean?> = available.asStateFlow()

    suspend fun check() {
        available.value = try {
            WebView.getCurrentWebViewPackage() != null
        } catch (e: RuntimeException) {
            false
        }
    }
}
