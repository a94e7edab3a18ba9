/*
 * Tests the code scanner plugin through the main activity's bridge. startProductScan resolves the
 * page's call once and starts the scanner activity, which is seen on the application's shadow with
 * FLAG_ACTIVITY_NEW_TASK. Calling openProductDetailPage on the plugin instance reaches a page
 * listener registered for openProductDetailPage.
 */
package com.talsarex.scanner

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.talsarex.main.DouglasApplication
import com.talsarex.scanner.ui.TextCodeScannerActivity
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page opens the scanner, and the native side can hand it a product page. */
@RunWith(RobolectricTestRunner::class)
class TextCodeScannerPluginTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun startProductScanOpensTheScannerInANewTaskAndResolves() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val page = WebPage.call(bridge, "CodeScannerPlugin", "startProductScan")

        assertEquals(1, page.resolved.size)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TextCodeScannerActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val listener = WebPage.call(bridge, "CodeScannerPlugin", "addListener", """{"eventName":"openProductDetailPage"}""")
        (bridge.getPlugin("CodeScannerPlugin").instance as TextCodeScannerPlugin).openProductDetailPage("https://shop.example/p/1")
        // Any resolved event that contains the URL's host passes, so the exact shape of the event
        // is not fixed here.
        assertTrue(listener.resolved.toString(), listener.resolved.any { it.contains("shop.example") })
    }
}
