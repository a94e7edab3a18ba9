package com.talsarex.appstart

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.settings.TimeoutUseCase
import com.pictime.nocibe.R
import com.talsarex.main.ui.MainActivity
import host.WebPage
import host.launchMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The web app's start on the main screen. The remote page can't load here, and Robolectric's
 * device network has no internet capability, so the start MainActivity makes ends on the offline
 * path: its error screen with a reload. Once the device is online the reload loads the tenant URL
 * again, and the page's report that it is ready shows the web app.
 */
@RunWith(RobolectricTestRunner::class)
class WebAppLoadTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val mainLooper = shadowOf(Looper.getMainLooper())

    @Test
    fun failedStartShowsTheErrorScreenWhoseReloadLoadsTheWebAppAgain() {
        val activity = launchMainActivity().get()
        val webView = activity.webBridge.bridge!!.webView
        val splash = activity.findViewById<View>(R.id.splash)!!
        // Capacitor's own start page is all the web view got: without a connection no tenant URL
        // is loaded.
        val bridgeStartUrl = shadowOf(webView).lastLoadedUrl

        // Past the load timeout the failed start still shows its error screen.
        mainLooper.idleFor(Duration.ofMillis(TimeoutUseCase.WEB_APP_LOADING_TIMEOUT_MILLIS + 1))
        settleUntil { errorScreen(activity).isNotEmpty() }
        assertEquals(
            listOf(
                app.getString(R.string.error_no_network),
                app.getString(R.string.error_check_your_connection),
                app.getString(R.string.reload),
            ),
            errorScreen(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() },
        )
        assertEquals(View.GONE, splash.visibility)
        assertEquals(View.INVISIBLE, webView.visibility)
        assertEquals(bridgeStartUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(runBlocking { activity.mainStartupActions.appStart.needsRetry() })

        // Back online, the reload hides the error screen, shows the splash and loads the tenant URL.
        goOnline()
        val reload = errorScreen(activity).single {
            it.config.getOrNull(SemanticsProperties.TestTag) == "error_screen_action_button"
        }
        reload.config[SemanticsActions.OnClick].action!!.invoke()
        settleUntil { shadowOf(webView).lastLoadedUrl != bridgeStartUrl && errorScreen(activity).isEmpty() }
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://www.examplebrand.example/"))
        assertTrue(errorScreen(activity).isEmpty())
        assertEquals(View.VISIBLE, splash.visibility)
        assertFalse(runBlocking { activity.mainStartupActions.appStart.needsRetry() })

        // The page reports that it is ready: the pending timeout is cancelled, the splash goes and
        // the web app shows.
        WebPage.call(activity.webBridge.bridge!!, "WebStartupPlugin", "onAppReady")
        settleUntil { splash.visibility == View.GONE }
        assertEquals(View.GONE, splash.visibility)
        assertEquals(View.VISIBLE, webView.visibility)
        assertTrue(errorScreen(activity).isEmpty())
    }

    /** The device's network gets the internet capability, as a connected device has. */
    private fun goOnline() {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /**
     * The semantics nodes of the error screen shown in the main screen's dialog container, the
     * screen's own node first; empty while no error screen shows.
     */
    private fun errorScreen(activity: MainActivity): List<SemanticsNode> {
        val container = activity.findViewById<ComposeView>(R.id.composeDialogRoot)!!
        if (container.childCount == 0) return emptyList()
        fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::subtree)
        val root = (container.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val screen = subtree(root).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "error_screen" }
        return screen?.let(::subtree) ?: emptyList()
    }

    /** Runs the main looper, frames included, until [done] holds or five seconds have passed. */
    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        do {
            mainLooper.idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
    }
}
