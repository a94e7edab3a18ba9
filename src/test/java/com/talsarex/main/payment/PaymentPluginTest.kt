/*
 * Tests the PaymentPlugin through the main screen's web bridge. Each test registers a listener for
 * one plugin event and calls a plugin method with JSON options. It then builds the PaymentActivity
 * from the intent that call started and drives its paymentWebViewClient by hand. The listener's
 * resolved answers show which events reached the web app, and isFinishing shows whether the
 * payment screen closed. The main looper is idled after each step so that posted work and the
 * answers arrive before the asserts.
 */
package com.talsarex.main.payment

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.getcapacitor.Bridge
import com.getcapacitor.JSObject
import com.pictime.nocibe.R
import com.talsarex.main.DouglasApplication
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web app opens the payment page through the PaymentPlugin and hears how it ended. */
@RunWith(RobolectricTestRunner::class)
class PaymentPluginTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    /**
     * Runs everything queued on the main looper, which Robolectric's paused looper doesn't run on
     * its own.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The returned answers stay open and collect one resolved entry for each event the plugin
     * sends, so a listener can see several events.
     */
    private fun listen(bridge: Bridge, event: String) =
        WebPage.call(bridge, "PaymentPlugin", "addListener", """{"eventName":"$event"}""")

    /** Calls [method] as the web app does and starts the payment screen it asks for. */
    private fun open(bridge: Bridge, method: String, data: String): PaymentActivity {
        val answers = WebPage.call(bridge, "PaymentPlugin", method, data)
        idle()
        // A call that opens the page resolves exactly once and starts one activity, which must be
        // the PaymentActivity.
        assertEquals(1, answers.resolved.size)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, intent.component?.className)
        // The screen is built from the started intent, so the options the plugin put into it reach
        // onCreate.
        return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    /**
     * A main-frame GET request with a gesture. The tests vary only the URL it returns.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun checkoutCallbackIsReportedAndClosesThePaymentPage() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val callbacks = listen(bridge, "setCallbackUrl")

        val payment = open(bridge, "openBrowser", """{"url":"https://pay.example/start","keepBrowserOpen":true}""")
        val webView = payment.findViewById<WebView>(R.id.payment_web_view)
        assertEquals("https://pay.example/start", shadowOf(webView).lastLoadedUrl)
        assertEquals(bridge.webView.settings.userAgentString, webView!!.settings.userAgentString)

        // Other pages of the payment provider stay in the web view.
        assertEquals(false, payment.paymentWebViewClient.shouldOverrideUrlLoading(webView, request("https://pay.example/3ds")))
        // A page start on the provider's own host sends no callback, so the listener stays empty.
        payment.paymentWebViewClient.onPageStarted(webView, "https://pay.example/3ds", null)
        idle()
        assertTrue(callbacks.resolved.isEmpty())

        // A page start away from the provider's host is reported with its full URL, query
        // included, and the screen closes.
        payment.paymentWebViewClient.onPageStarted(webView, "https://shop.example/checkout?errorMessageCode=7", null)
        idle()
        assertEquals("https://shop.example/checkout?errorMessageCode=7", JSObject(callbacks.resolved.single()).getString("url"))
        assertTrue(payment.isFinishing)
    }

    @Test
    fun postedPaymentOpensThePaymentAppOrReportsItsAbsence() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val noApp = listen(bridge, "noPaymentAppFound")

        // Back stays possible in a POST flow, so launching the app closes the page.
        val payment = open(bridge, "openBrowserWithPost", """{"url":"https://pay.example/post","postData":{"a":"x y","b":1}}""")
        val webView = payment.findViewById<WebView>(R.id.payment_web_view)
        // True means the web view doesn't load the app link itself. The link is instead started as
        // an activity whose data is the link.
        assertTrue(payment.paymentWebViewClient.shouldOverrideUrlLoading(webView, request("bankapp://pay?id=1")))
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("bankapp://pay?id=1", started.dataString)
        assertTrue(payment.isFinishing)

        // From here a start is checked against the installed apps. An intent link no app handles
        // therefore fails to start and is reported as noPaymentAppFound.
        shadowOf(app).checkActivities(true)
        val second = open(bridge, "openBrowser", """{"url":"https://pay.example/start"}""")
        second.paymentWebViewClient.shouldOverrideUrlLoading(webView, request("intent://pay#Intent;scheme=bankapp;end"))
        idle()
        assertEquals("intent://pay#Intent;scheme=bankapp;end", JSObject(noApp.resolved.single()).getString("deeplink"))
        assertTrue(second.isFinishing)

        // A link the intent syntax can't read is reported in the same way.
        val third = open(bridge, "openBrowser", """{"url":"https://pay.example/start"}""")
        third.paymentWebViewClient.shouldOverrideUrlLoading(webView, request("intent://pay#Intent;x=1;end"))
        idle()
        assertEquals("intent://pay#Intent;x=1;end", JSObject(noApp.resolved.last()).getString("deeplink"))
        assertTrue(third.isFinishing)
    }

    @Test
    fun backOrAMissingInitModeTellsTheWebAppTheBrowserClosed() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val closed = listen(bridge, "onBrowserClose")

        val payment = open(bridge, "openBrowser", """{"url":"https://pay.example/start"}""")
        @Suppress("DEPRECATION") payment.onBackPressed()
        assertEquals(1, closed.resolved.size)
        assertTrue(payment.isFinishing)

        // A second start of the screen finds no init mode: it closes without a page, and the main
        // screen that is still alive is not started again.
        val again = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // The intent-less start counts as a second close, so the listener now holds two answers.
        assertEquals(2, closed.resolved.size)
        assertTrue(again.isFinishing)
        assertNull(again.findViewById<WebView>(R.id.payment_web_view))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun invalidBrowserOptionsAreRejected() {
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val noUrl = WebPage.call(bridge, "PaymentPlugin", "openBrowser", """{"keepBrowserOpen":true}""")
        val noPostData = WebPage.call(bridge, "PaymentPlugin", "openBrowserWithPost", """{"url":"https://pay.example/post"}""")
        val emptyPostData = WebPage.call(bridge, "PaymentPlugin", "openBrowserWithPost", """{"url":"https://pay.example/post","postData":{}}""")
        idle()
        // Each incomplete option set is rejected exactly once, and no payment screen starts.
        assertEquals(listOf(1, 1, 1), listOf(noUrl, noPostData, emptyPostData).map { it.rejected.size })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
