package adjustdeeplink

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeeplinkStorage
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.main.DouglasApplication
import deeplink.DeeplinkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.permission.ApplicationComponentImpl

/** Job 10: the install attribution's deferred link, through the listener the Application set on Adjust. */
@RunWith(RobolectricTestRunner::class)
class DeferredDeeplinkTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val storage: DeeplinkStorage = (app.generatedComponent() as ApplicationComponentImpl).deeplinkStorageProvider.get()

    @Test
    fun attributionLinkIsStoredAsDeferredAndNotOpenedBySdk() {
        val openedBySdk = app.setupAdjustUseCase.deferredDeeplinkListener
            .launchReceivedDeeplink(Uri.parse("https://www.shop.example/fr/fr/p/123"))

        assertFalse(openedBySdk)
        val stored = storage.loadDeeplink()!!
        assertEquals("https://www.shop.example/fr/fr/p/123", stored.url)
        assertEquals(DeeplinkType.DEFERRED_LINK, stored.type)
        // The deferred flag covers that one link only.
        assertFalse(storage.isDeferredChecked)
    }

    @Test
    fun shortcutMarkerIsRemovedAndTagsTheLink() {
        storage.saveDeeplink(Deeplink("https://www.shop.example/fr/fr/cart?dlsrc=shortcut", DeeplinkType.UNIVERSAL_LINK))

        val stored = storage.loadDeeplink()!!
        assertEquals("https://www.shop.example/fr/fr/cart", stored.url)
        assertEquals(DeeplinkType.SHORTCUT_LINK, stored.type)
    }

    @Test
    fun nativeRouteLinksAreNotStored() {
        storage.saveDeeplink(Deeplink("exampleshop://app/native/settings", DeeplinkType.UNIVERSAL_LINK))
        storage.saveDeeplink(Deeplink("https://www.shop.example/go-foreground", DeeplinkType.UNIVERSAL_LINK))

        assertNull(storage.loadDeeplink())
    }
}
