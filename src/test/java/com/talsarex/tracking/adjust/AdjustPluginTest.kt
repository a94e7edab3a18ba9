package com.talsarex.tracking.adjust

import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web page tracks an attribution event by its token. */
@RunWith(RobolectricTestRunner::class)
class AdjustPluginTest {

    @Test
    fun trackEventTakesAnEventTokenAndRejectsDataWithoutOne() {
        val bridge = launchMainActivity().get().webBridge.bridge!!

        val tracked = WebPage.call(bridge, "AdjustPlugin", "trackEvent", """{"eventToken":"abc123","page":"cart"}""")
        val malformed = WebPage.call(bridge, "AdjustPlugin", "trackEvent", """{"token":"abc123"}""")

        // Extra fields are ignored; a bare resolve() sends the page no result, only no rejection.
        assertEquals(listOf<String>(), tracked.rejected)
        assertEquals(1, tracked.resolved.size)
        assertTrue(malformed.rejected.toString(), malformed.rejected.single().contains("failed to track event"))
        assertEquals(listOf<String>(), malformed.resolved)
    }
}
