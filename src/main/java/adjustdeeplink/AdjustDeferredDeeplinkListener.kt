package adjustdeeplink

import android.net.Uri
import com.adjust.sdk.OnDeferredDeeplinkResponseListener

/**
 * Hands the deferred link of an install attribution to [handler]. Returns false, so the SDK does
 * not open the link itself.
 */
class AdjustDeferredDeeplinkListener(val handler: DeferredDeeplinkHandler) : OnDeferredDeeplinkResponseListener {
    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean {
        if (deeplink != null) handler.handle(deeplink)
        return false
    }
}
