/*
 * Launches the main screen and has the native deep-linking plugin dispatch a universal link before
 * the page listens. It then registers the page's "transition" listener and expects the held link
 * to be delivered with its url, type and referrer.
 */
package com.talsarex.base.deeplinking

import deeplink.DeeplinkType
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deep link the app holds is sent to the web page's "transition" listener. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkingPluginTest {

    @Test
    fun dispatchWaitsForTheTransitionListenerThenSendsTheLink() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val plugin = bridge.getPlugin("DeepLinkingPlugin").instance as DeeplinkingPlugin

        // The native side dispatches before the page has registered its listener.
        plugin.dispatch(Deeplink("https://shop.example/p/123", DeeplinkType.UNIVERSAL_LINK, referrer = "mail"))
        // The pause lets the dispatch run before any listener exists, so the link must be kept and
        // sent on later.
        Thread.sleep(300)
        val page = WebPage.call(bridge, "DeepLinkingPlugin", "addListener", """{"eventName":"transition"}""")

        // Delivery is asynchronous, so this waits up to five seconds for the first resolved call.
        val deadline = System.currentTimeMillis() + 5_000
        while (page.resolved.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val event = page.resolved.toString()
        // The JSON writer may escape slashes, so the url is accepted in either form.
        assertTrue(event, event.contains("\"url\":\"https:\\/\\/shop.example\\/p\\/123\"") || event.contains("\"url\":\"https://shop.example/p/123\""))
        assertTrue(event, event.contains("\"type\":\"UNIVERSAL_LINK\""))
        assertTrue(event, event.contains("\"referrer\":\"mail\""))
    }
}
