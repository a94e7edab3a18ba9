package com.talsarex.scanner.ui

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.pictime.nocibe.R
import com.talsarex.main.DouglasApplication
import com.talsarex.scanner.data.ProductSearchFailure
import defaults.Failure
import host.WebPage
import host.launchMainActivity
import host.pointStorefrontAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 45: the web page opens the scanner; scanned codes go to the scanner's decode callback as
 * the camera view hands them (no camera frame here), are checked as EANs and searched on the
 * backend, and a found product's page goes to the web app.
 */
@RunWith(RobolectricTestRunner::class)
class TextCodeScannerActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    private fun scan(activity: TextCodeScannerActivity, code: String, format: BarcodeFormat) =
        activity.textCodeScanner.barcodeResult(object : BarcodeResult(Result(code, null, null, format), null) {
            override fun getBitmap(): Bitmap? = null
        })

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The main screen with the REST calls pointed at [backend], then the scanner the page opens. */
    private fun openScanner(backend: BackendStandIn, online: Boolean): Pair<TextCodeScannerActivity, WebPage.Answers> {
        pointStorefrontAt(backend.baseUrl())
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val page = WebPage.call(bridge, "DeepLinkingPlugin", "addListener", """{"eventName":"transition"}""")
        WebPage.call(bridge, "CodeScannerPlugin", "startProductScan")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(TextCodeScannerActivity::class.java, intent).setup().get()
        return activity to page
    }

    @Test
    fun invalidEanShowsAHintAndAFoundProductOpensInTheWebApp() {
        BackendStandIn.start().use { backend ->
            val (activity, page) = openScanner(backend, online = true)

            scan(activity, "4006381333932", BarcodeFormat.EAN_13)
            assertEquals(app.getString(R.string.product_scanner_hint_invalid_ean), activity.scannerState.errorMessage.value)
            assertEquals(null, activity.viewModel.result.value)

            scan(activity, "4006381333931", BarcodeFormat.EAN_13)
            waitFor { activity.isFinishing }
            assertTrue(activity.isFinishing)
            waitFor { page.resolved.isNotEmpty() }
            val event = page.resolved.toString().replace("\\/", "/")
            assertTrue(event, event.contains("https://www.examplebrandfr.example/fr/fr/p/4006381333931"))
        }
    }

    @Test
    fun unknownProductAndOfflineSearchEndInTheirFailures() {
        BackendStandIn.start().use { backend ->
            val (activity, _) = openScanner(backend, online = true)
            scan(activity, "96385074", BarcodeFormat.EAN_8)
            waitFor { activity.viewModel.result.value is Failure }
            assertEquals(ProductSearchFailure.ProductNotFound(0, null), (activity.viewModel.result.value as Failure).value)
            // The error dialog holds the loading flag until it is dismissed.
            assertEquals(true, activity.scannerDialogs.loading.value)
        }
        BackendStandIn.start().use { backend ->
            val (activity, _) = openScanner(backend, online = false)
            scan(activity, "4006381333931", BarcodeFormat.EAN_13)
            waitFor { activity.viewModel.result.value is Failure }
            assertEquals(ProductSearchFailure.NoInternet, (activity.viewModel.result.value as Failure).value)
        }
    }
}
