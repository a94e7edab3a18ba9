package com.talsarex.seldaro.plugin

import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web page hands over its wishlist; a native change is announced and the list asked
 * for again every 500 ms until it shows the change.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistPluginTest {
    @Test
    fun nativeChangeIsRefetchedUntilTheWebListShowsIt() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val plugin = bridge.getPlugin("WishlistPlugin").instance as WishlistPlugin
        val updates = WebPage.call(bridge, "WishlistPlugin", "addListener", """{"eventName":"updateWishlist"}""")
        val fetches = WebPage.call(bridge, "WishlistPlugin", "addListener", """{"eventName":"getWishlist"}""")

        plugin.updateWishList("4711", wishlisted = true)
        Thread.sleep(1_200)
        // Asked at once, then after 500 and 1000 ms; a list without the product keeps it asking.
        WebPage.call(bridge, "WishlistPlugin", "setWishlist", """{"wishlist":"[\"12\"]"}""")
        Thread.sleep(600)
        val beforeMatch = fetches.resolved.size
        assertTrue("$beforeMatch", beforeMatch >= 3)

        val set = WebPage.call(bridge, "WishlistPlugin", "setWishlist", """{"wishlist":"[\"12\",\"4711\"]"}""")
        Thread.sleep(1_200)

        // At most the request already under way follows the matching list.
        assertTrue("${fetches.resolved.size}", fetches.resolved.size <= beforeMatch + 1)
        assertEquals(listOf("12", "4711"), plugin.wishList.value)
        assertEquals(listOf("""{"id":"4711","wishlisted":true}"""), updates.resolved)
        assertEquals(1, set.resolved.size)
        val missing = WebPage.call(bridge, "WishlistPlugin", "setWishlist", "{}")
        assertTrue(missing.rejected.single(), missing.rejected.single().contains("wishList not received"))
    }
}
