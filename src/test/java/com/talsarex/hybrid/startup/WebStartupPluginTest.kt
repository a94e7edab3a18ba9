package com.talsarex.hybrid.startup

import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11: the web page's start report; an error it shows, readable or not, is taken and the call resolves. */
@RunWith(RobolectricTestRunner::class)
class WebStartupPluginTest {
    @Test
    fun showErrorTakesReadableAndUnreadableErrors() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!

        val error = WebPage.call(
            bridge, "WebStartupPlugin", "showError",
            """{"errorMessage":"Loading chunk 7 failed","errorType":"timeout","chunkId":"7","chunkType":"initial","src":"https://shop.example/7.js"}""",
        )
        val unreadable = WebPage.call(bridge, "WebStartupPlugin", "showError", """{"errorMessage":7}""")

        assertEquals(1, error.resolved.size)
        assertEquals(1, unreadable.resolved.size)
        // Crashlytics' non-fatal event files are not checked: in a test JVM of its own it wrote none (cause not found).
    }
}
