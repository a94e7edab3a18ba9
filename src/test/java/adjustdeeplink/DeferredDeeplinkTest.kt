/*
 * Robolectric tests of how deep links are stored and delivered. The deferred-link listener on
 * setupAdjustUseCase stores links instead of letting the SDK open them. A launched main activity
 * forwards a stored link to the page's transition listener only after WebStartupPlugin reports the
 * page ready. DeeplinkStorage also rewrites or drops some links when they are saved. The storage
 * is reached through the application's generated component.
 */
package adjustdeeplink

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeeplinkStorage
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.main.DouglasApplication
import android.os.Looper
import deeplink.DeeplinkType
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/**
 * The install attribution's deferred link, through the listener the Application set on Adjust,
 * is kept until the web app is ready and then handed to it by the deep-link plugin.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredDeeplinkTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    /**
     * The cast to ApplicationComponentImpl is what exposes deeplinkStorageProvider.
     */
    private val storage: DeeplinkStorage = (app.generatedComponent() as ApplicationComponentImpl).deeplinkStorageProvider.get()

    @Test
    fun attributionLinkIsStoredAsDeferredAndNotOpenedBySdk() {
        val openedBySdk = app.setupAdjustUseCase.deferredDeeplinkListener
            .launchReceivedDeeplink(Uri.parse("https://www.shop.example/fr/fr/p/123"))

        // A false return tells the Adjust SDK not to open the link itself.
        assertFalse(openedBySdk)
        val stored = storage.loadDeeplink()!!
        assertEquals("https://www.shop.example/fr/fr/p/123", stored.url)
        assertEquals(DeeplinkType.DEFERRED_LINK, stored.type)
        // The deferred flag covers that one link only.
        assertFalse(storage.isDeferredChecked)
    }

    @Test
    fun attributionLinkReachesTheWebPageOnceItIsReady() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val page = WebPage.call(bridge, "DeepLinkingPlugin", "addListener", """{"eventName":"transition"}""")

        app.setupAdjustUseCase.deferredDeeplinkListener.launchReceivedDeeplink(Uri.parse("https://www.shop.example/fr/fr/p/123"))
        // Idling runs the main-looper tasks the listener posted. The page must still have no
        // event, because it has not yet reported that it is ready.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.resolved.isEmpty())

        // The page reports that it is ready; the stored link is taken from storage and sent once.
        WebPage.call(bridge, "WebStartupPlugin", "onAppReady")
        shadowOf(Looper.getMainLooper()).idle()
        // The test polls for up to 5 seconds in 50 ms steps, rather than trusting a single idle to
        // deliver the event.
        val deadline = System.currentTimeMillis() + 5_000
        while (page.resolved.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val event = page.resolved.single()
        // The URL may arrive with its slash escaped as \/ inside the JSON, so both forms are
        // accepted.
        assertTrue(event, event.contains("p\\/123") || event.contains("p/123"))
        assertTrue(event, event.contains("\"type\":\"DEFERRED_LINK\""))
        // Sending the link also clears it from storage.
        assertNull(storage.loadDeeplink())
    }

    @Test
    fun shortcutMarkerIsRemovedAndTagsTheLink() {
        // The link is saved as UNIVERSAL_LINK. Because it carries dlsrc=shortcut, it is stored
        // without that parameter and with the type SHORTCUT_LINK.
        storage.saveDeeplink(Deeplink("https://www.shop.example/fr/fr/cart?dlsrc=shortcut", DeeplinkType.UNIVERSAL_LINK))

        val stored = storage.loadDeeplink()!!
        assertEquals("https://www.shop.example/fr/fr/cart", stored.url)
        assertEquals(DeeplinkType.SHORTCUT_LINK, stored.type)
    }

    @Test
    fun nativeRouteLinksAreNotStored() {
        storage.saveDeeplink(Deeplink("exampleshop://app/native/settings", DeeplinkType.UNIVERSAL_LINK))
        storage.saveDeeplink(Deeplink("https://www.shop.example/go-foreground", DeeplinkType.UNIVERSAL_LINK))

        // Neither the exampleshop native route nor the go-foreground URL is kept, so nothing is
        // loaded after both saves.
        assertNull(storage.loadDeeplink())
    }
}
