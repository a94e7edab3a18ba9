/*
 * Drives the login plugin through the bridge the web page uses and checks what it leaves behind:
 * the cdcuid in the app preferences and the gjwt characters in the in-memory storage, both taken
 * from the generated component. The single test runs login, token refresh, logout and a login
 * without gjwt in that order, so each step starts from the state the step before it left. Login
 * and logout finish later than the call, so they are awaited with waitUntil, while the refresh is
 * checked at once.
 */
package com.talsarex.main.plugins

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talsarex.main.DouglasApplication
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The web page logs the user in and out; a login without both tokens logs out and rejects. */
@RunWith(RobolectricTestRunner::class)
class LoginPluginTest {

    @Test
    fun loginKeepsTheUserAndLogoutDropsIt() {
        val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
        val bridge = launchMainActivity().get().webBridge.bridge!!
        val component = app.generatedComponent() as ApplicationComponentImpl
        val prefs = component.appPreferencesProvider.get()
        val gjwt = component.gjwtInMemoryStorageProvider.get()
        // Reads the stored cdcuid anew on each call, because login and logout change it after the
        // bridge call has returned.
        fun cdcuid() = prefs.prefs.getString(prefs.keys.cdcuid, null)

        val login = WebPage.call(bridge, "LoginPlugin", "login", """{"cdcUID":"user-1","gjwt":"token-1"}""")
        // Waits for both the stored user and the resolve, since either one may come first.
        waitUntil { cdcuid() == "user-1" && login.resolved.isNotEmpty() }
        assertEquals("token-1", String(gjwt.chars!!))

        val refresh = WebPage.call(bridge, "LoginPlugin", "onTokenRefresh", """{"gjwt":"token-2"}""")
        // Checked without waiting, so the refresh has to resolve during the call itself.
        assertEquals(1, refresh.resolved.size)
        assertEquals("token-2", String(gjwt.chars!!))

        val logout = WebPage.call(bridge, "LoginPlugin", "logout")
        waitUntil { cdcuid() == null }
        assertEquals(1, logout.resolved.size)
        assertNull(gjwt.chars)

        // Without a token the page's routes hear a logout and the login is rejected.
        val routes = WebPage.call(bridge, "RoutesPlugin", "addListener", """{"eventName":"logout"}""")
        // The routes listener is registered before this call so that it is already in place when
        // the rejected login performs its logout.
        val missing = WebPage.call(bridge, "LoginPlugin", "login", """{"cdcUID":"user-1"}""")
        waitUntil { missing.rejected.isNotEmpty() }
        assertTrue(missing.rejected.single().contains("gjwt token or cdcUid is missing; performed logout"))
        assertEquals(1, routes.resolved.size)
        assertNull(cdcuid())
    }

    /**
     * Polls a condition for up to 5 s, draining the Robolectric main looper and sleeping 10 ms
     * between checks, so both queued main-thread tasks and real elapsed time can complete the work
     * under test.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Asserts once more after the loop, so a timeout fails the test instead of returning
        // silently.
        assertTrue(condition())
    }
}
