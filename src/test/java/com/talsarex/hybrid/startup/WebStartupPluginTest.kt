package com.talsarex.hybrid.startup

import com.google.firebase.FirebaseApp
import host.WebPage
import java.io.File
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web page's start report; an error it shows is recorded as a non-fatal in Crashlytics. */
@RunWith(RobolectricTestRunner::class)
class WebStartupPluginTest {
    @Test
    fun showErrorRecordsTheWebpackErrorAsANonFatal() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!

        // Firebase lives as long as the process: in a test run it may have started with an earlier test's files.
        val crashlytics = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
        fun events() = crashlytics.walkTopDown().filter { it.isFile && it.name.startsWith("event") }.toList()
        val before = events()

        val error = WebPage.call(
            bridge, "WebStartupPlugin", "showError",
            """{"errorMessage":"Loading chunk 7 failed","errorType":"timeout","chunkId":"7","chunkType":"initial","src":"https://shop.example/7.js"}""",
        )
        val unreadable = WebPage.call(bridge, "WebStartupPlugin", "showError", """{"errorMessage":7}""")

        assertEquals(1, error.resolved.size)
        assertEquals(1, unreadable.resolved.size)
        // Crashlytics writes each non-fatal event to a file of its own, off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (events().size < before.size + 3 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // The readable error goes to the use case and to the debug log, the unreadable one only to the log.
        val reports = (events() - before.toSet()).map { it.readText() }
        assertEquals(3, reports.size)
        assertEquals(2, reports.count { "Error loading scripts: WebpackError(message=Loading chunk 7 failed, type=timeout, chunkId=7" in it })
        assertEquals(1, reports.count { "Failed to parse error data" in it })
    }
}
