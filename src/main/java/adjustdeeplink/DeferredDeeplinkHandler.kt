package adjustdeeplink

import android.net.Uri
import app.deeplink.DeeplinkStorage
import com.talsarex.base.deeplinking.Deeplink
import deeplink.DeeplinkType

/** Stores the link an install attribution brought, tagged as deferred, for the web app to open. */
class DeferredDeeplinkHandler(val deeplinkStorage: DeeplinkStorage) {
    fun handle(uri: Uri) {
        deeplinkStorage.isDeferredChecked = true
        deeplinkStorage.saveDeeplink(Deeplink(uri.toString(), DeeplinkType.UNIVERSAL_LINK))
    }
}
