/*
 * Tests the product scanner activity under Robolectric from the page's start request to the
 * product page event. openScanner launches the main activity, sets the network capabilities,
 * registers the page's transition listener, asks the page to start the scan, and builds the
 * scanner from the intent the plugin started. scan passes codes straight into the scanner's
 * barcode callback. An EAN that fails the check only sets the invalid hint, while a valid one is
 * searched on the backend, and a found product finishes the scanner and reaches the transition
 * listener. Progress is read from the navigator's destination, whose values here are Onboarding,
 * StoreDialog and ScannerView.
 */
package com.talsarex.scanner.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.instore.question.OnLocationPermissionResult
import app.onboarding.ProductScannerViewModel
import backend.BackendStandIn
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.pictime.nocibe.R
import com.talsarex.main.DouglasApplication
import com.talsarex.scanner.data.ProductSearchFailure
import defaults.Failure
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.scanner.ui.navigation.StoreDestination
import host.Screen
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
import push.permission.ApplicationComponentImpl

/**
 * The web page opens the scanner; scanned codes go to the scanner's decode callback as
 * the camera view hands them (no camera frame here), are checked as EANs and searched on the
 * backend, and a found product's page goes to the web app. The in-store question before the
 * camera.
 */
@RunWith(RobolectricTestRunner::class)
class TextCodeScannerActivityTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    /**
     * Wraps the code in a zxing Result with no raw bytes or result points. getBitmap is overridden
     * to return null because no image is attached.
     */
    private fun scan(activity: TextCodeScannerActivity, code: String, format: BarcodeFormat) =
        activity.textCodeScanner.barcodeResult(object : BarcodeResult(Result(code, null, null, format), null) {
            override fun getBitmap(): Bitmap? = null
        })

    /**
     * Polls every 50 ms and idles the main looper each time so that work posted to it can run. It
     * returns quietly at the 10 s deadline, so callers check the condition again afterwards.
     */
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
        // Only online runs get NET_CAPABILITY_INTERNET. The offline case leaves the active
        // network's capabilities empty, and the search reports that as NoInternet.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        // The transition listener is registered before the scan starts, so the product page event
        // sent after a search is caught.
        val page = WebPage.call(bridge, "DeepLinkingPlugin", "addListener", """{"eventName":"transition"}""")
        WebPage.call(bridge, "CodeScannerPlugin", "startProductScan")
        // The plugin starts the scanner without a calling activity, so the intent is taken from
        // the application's shadow and the activity is built from it here.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(TextCodeScannerActivity::class.java, intent).setup().get()
        return activity to page
    }

    /** The scanner with its intro seen and no in-store answer known: it opens at the in-store question. */
    private fun openAtTheInStoreQuestion(backend: BackendStandIn): Pair<TextCodeScannerActivity, WebPage.Answers> {
        val prefs = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
        // Marks the intro as seen before the scanner is built, so it opens at the in-store
        // question rather than Onboarding.
        prefs.prefs.edit().putBoolean("did_show_product_scan_intro", true).commit()
        val opened = openScanner(backend, online = true)
        assertEquals(StoreDestination.StoreDialog, opened.first.navigator.destination.value)
        return opened
    }

    @Test
    fun invalidEanShowsAHintAndAFoundProductOpensInTheWebApp() {
        BackendStandIn.start().use { backend ->
            val (activity, page) = openScanner(backend, online = true)

            // The two EANs differ only in their last digit. This one fails the check, so the hint
            // is set and no search result appears.
            scan(activity, "4006381333932", BarcodeFormat.EAN_13)
            assertEquals(app.getString(R.string.product_scanner_hint_invalid_ean), activity.scannerState.errorMessage.value)
            assertEquals(null, activity.viewModel.result.value)

            scan(activity, "4006381333931", BarcodeFormat.EAN_13)
            // A found product finishes the scanner and later resolves the page's listener. Both
            // happen asynchronously, which is why there are two waits.
            waitFor { activity.isFinishing }
            assertTrue(activity.isFinishing)
            waitFor { page.resolved.isNotEmpty() }
            // The JSON escapes slashes as \/, so they are unescaped before the URL is matched.
            val event = page.resolved.toString().replace("\\/", "/")
            assertTrue(event, event.contains("https://www.examplebrandfr.example/fr/fr/p/4006381333931"))
        }
    }

    @Test
    fun unknownProductAndOfflineSearchEndInTheirFailures() {
        BackendStandIn.start().use { backend ->
            val (activity, _) = openScanner(backend, online = true)
            // This EAN-8 passes the check but is not found on the backend, so the result is a
            // Failure holding ProductNotFound(0, null).
            scan(activity, "96385074", BarcodeFormat.EAN_8)
            waitFor { activity.viewModel.result.value is Failure }
            assertEquals(ProductSearchFailure.ProductNotFound(0, null), (activity.viewModel.result.value as Failure).value)
            // The error dialog holds the loading flag until it is dismissed.
            assertEquals(true, activity.scannerDialogs.loading.value)
        }
        BackendStandIn.start().use { backend ->
            val (activity, _) = openScanner(backend, online = false)
            // The same code that is found online fails as NoInternet here, because the active
            // network lacks the internet capability.
            scan(activity, "4006381333931", BarcodeFormat.EAN_13)
            waitFor { activity.viewModel.result.value is Failure }
            assertEquals(ProductSearchFailure.NoInternet, (activity.viewModel.result.value as Failure).value)
        }
    }

    /** The scanner's intro: shown on the first start; "don't show again" (as its checkbox sets it) is stored on continue, which asks the in-store question. */
    @Test
    fun theIntroIsShownFirstAndItsContinueAsksTheInStoreQuestion() {
        BackendStandIn.start().use { backend ->
            val (activity, _) = openScanner(backend, online = true)
            assertEquals(StoreDestination.Onboarding, activity.navigator.destination.value)
            assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains(app.getString(R.string.onboarding_product_scanner_step1)))

            // Sets the don't-show-again choice the same way the checkbox does, before continue
            // stores it.
            activity.productScannerViewModel.onAction(ProductScannerViewModel.Action.SetScannerIntroShown(true))
            // The continue button shows its label in upper case, so the label is matched
            // upper-cased.
            Screen.click(activity, app.getString(R.string.product_scanner_intro_continue).uppercase())
            waitFor { activity.navigator.destination.value == StoreDestination.StoreDialog }

            assertEquals(StoreDestination.StoreDialog, activity.navigator.destination.value)
            val prefs = (app.generatedComponent() as ApplicationComponentImpl).appPreferencesProvider.get()
            // Continue wrote the flag under did_show_product_scan_intro, the same key that
            // openAtTheInStoreQuestion sets by hand.
            assertEquals(true, prefs.prefs.getBoolean("did_show_product_scan_intro", false))
        }
    }

    /** With the intro seen and no answer known, the scanner asks whether the user is in a store first. */
    @Test
    fun theInStoreAnswerLeadsToTheCameraAndIsKeptForTheSearch() {
        BackendStandIn.start().use { backend ->
            val (activity, page) = openAtTheInStoreQuestion(backend)
            assertTrue(Screen.texts(activity).contains(app.getString(R.string.are_you_in_store_title)))

            // Answering no and then starting the scanner moves to ScannerView and caches false as
            // the in-store answer.
            Screen.click(activity, app.getString(R.string.are_you_in_store_no))
            Screen.click(activity, app.getString(R.string.are_you_in_store_start_product_scanner))
            waitFor { activity.navigator.destination.value == StoreDestination.ScannerView }
            assertEquals(StoreDestination.ScannerView, activity.navigator.destination.value)
            assertEquals(false, activity.inStoreQuestionCache.flag)

            // Codes are still checked after the question. This EAN-8 differs from the searched one
            // only in its last digit, fails, and only sets the hint.
            scan(activity, "96385075", BarcodeFormat.EAN_8)
            assertEquals(app.getString(R.string.product_scanner_hint_invalid_ean), activity.scannerState.errorMessage.value)
            scan(activity, "4006381333931", BarcodeFormat.EAN_13)
            waitFor { page.resolved.isNotEmpty() }
            assertTrue(page.resolved.toString().replace("\\/", "/").contains("/p/4006381333931"))
        }
    }

    /** A location permission granted at the question's prompt for the first time goes on to the camera. */
    @Test
    fun aFirstLocationGrantGoesOnToTheCamera() {
        BackendStandIn.start().use { backend ->
            val (activity, _) = openAtTheInStoreQuestion(backend)

            // Sends the permission result straight to the view model, the way the system prompt
            // would: a grant with proceedWithoutPermission false.
            activity.inStoreQuestionViewModel.onEvent(OnLocationPermissionResult(granted = true, proceedWithoutPermission = false))
            waitFor { activity.navigator.destination.value == StoreDestination.ScannerView }
            assertEquals(StoreDestination.ScannerView, activity.navigator.destination.value)
        }
    }

    /** A denied camera permission opens the no-permission screen for the scanner. */
    @Test
    fun aDeniedCameraPermissionOpensTheNoPermissionScreen() {
        BackendStandIn.start().use { backend ->
            val (activity, _) = openScanner(backend, online = true)
            // A cached in-store answer is set first, so the navigation below reaches the camera
            // permission request.
            activity.inStoreQuestionCache.flag = true
            // navigate suspends, so runBlocking runs it to completion before the looper is idled.
            kotlinx.coroutines.runBlocking { activity.navigator.navigate(StoreDestination.ScannerView) }
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
            // A denial for that request makes the scanner start the no-permission screen with
            // text_code_scanner as its feature extra.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(NoPermissionActivity::class.java.name, started.component!!.className)
            assertEquals("text_code_scanner", started.getStringExtra("feature"))
        }
    }

    /** The typed article number; an invalid EAN shows the error, a valid one is searched and opens in the web app. */
    @Test
    fun aTypedArticleNumberIsCheckedThenSearched() {
        BackendStandIn.start().use { backend ->
            val (activity, page) = openScanner(backend, online = true)
            // Opens manual entry. Its text field is found as the first semantics node that has a
            // SetText action.
            activity.scannerDialogs.onEnterManuallyClick()
            val send = app.getString(R.string.product_scanner_action_send)
            fun type(text: String) {
                val field = Screen.nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                // Invokes the field's SetText action, as typing would, and replaces the field's
                // content.
                field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            }
            type("4006381333932")
            Screen.click(activity, send)
            val shown = Screen.texts(activity)
            assertTrue(shown.toString(), shown.any { it.contains(app.getString(R.string.product_scanner_unknown_art_num)) })
            // The unknown article number text is matched as part of a shown string, and no search
            // result is set.
            assertEquals(null, activity.viewModel.result.value)

            type("4006381333931")
            Screen.click(activity, send)
            waitFor { page.resolved.isNotEmpty() }
            assertTrue(page.resolved.toString().replace("\\/", "/").contains("/p/4006381333931"))
        }
    }
}
