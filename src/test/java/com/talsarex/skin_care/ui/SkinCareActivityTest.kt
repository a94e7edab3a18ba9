package com.talsarex.skin_care.ui

import android.os.Looper
import androidx.navigation.Navigation
import app.di.ToSylaRexActivityArgs
import com.pictime.nocibe.R
import host.Screen
import host.launchMainActivity
import app.messaging.TokenRegistrar
import app.skin.model.SkinConcernResult
import app.skin.model.SkinTypeResult
import app.skin.model.SylaRexResult
import app.sylarex.concerns.SkinConcernType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's navigation opens the skin analysis with its start view; without the stored
 * consent the consent error page opens, and the SDK, refused its licence, routes to the error screen,
 * whose retry restarts the screen.
 */
@RunWith(RobolectricTestRunner::class)
class SkinCareActivityTest {
    @Test
    fun opensFromTheMainScreenAndRoutesTheMissingConsentAndTheSdkFailure() {
        val main = launchMainActivity().get()
        Navigation.findNavController(main, R.id.nav_host_main).navigate(ToSylaRexActivityArgs("result"))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SkinCareActivity::class.java.name, intent.component!!.className)
        assertEquals("result", intent.getStringExtra("startView"))

        val activity = Robolectric.buildActivity(SkinCareActivity::class.java, intent).setup().get()
        val routes = activity.screenNavigator.backStack
        val deadline = System.currentTimeMillis() + 20_000
        while (routes.value.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("error_screen_consent_missing", "skin_analysis_error_screen"), routes.value)

        // The error page's retry starts the screen again with the same intent.
        Screen.click(activity, "Try again")
        assertTrue(activity.isFinishing)
        val restarted = shadowOf(activity).nextStartedActivity
        assertEquals(SkinCareActivity::class.java.name, restarted.component!!.className)
        assertEquals("result", restarted.getStringExtra("startView"))
    }

    /** The saved result on the screen: opened at "result", the screen's view model holds the last stored result. */
    @Test
    fun opensAtTheLastStoredResult() {
        val main = launchMainActivity().get()
        val store = (main.application.let { it as com.talsarex.main.DouglasApplication }.generatedComponent()
            as push.permission.ApplicationComponentImpl).sylaRexResultStoreProvider.get()
        Navigation.findNavController(main, R.id.nav_host_main).navigate(ToSylaRexActivityArgs("result"))
        val intent = shadowOf(main).nextStartedActivity

        val empty = Robolectric.buildActivity(SkinCareActivity::class.java, intent).setup().get()
        assertEquals("result", empty.viewModel.entryMode.value)
        assertFalse(runBlocking { empty.viewModel.hasResultData() })

        val wrinkles = SkinConcernType.WRINKLES
        runBlocking {
            TokenRegistrar(store).register(
                SylaRexResult(null, listOf(SkinConcernResult(wrinkles, wrinkles.nameLabel, wrinkles.descriptionLabel, 0, 70, 0, null)), SkinTypeResult.DRY),
            )
        }
        val activity = Robolectric.buildActivity(SkinCareActivity::class.java, intent).setup().get()
        assertTrue(runBlocking { activity.viewModel.hasResultData() })
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.viewModel.skinResult.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = activity.viewModel.skinResult.value!!
        assertEquals(SkinTypeResult.DRY, shown.skinTypeResult)
        assertEquals(listOf(wrinkles to 70), shown.concerns!!.map { it.skinConcern to it.score })

        // Back to the start: the shown result is dropped and the scan session is a new one.
        val session = activity.viewModel.scanSession
        activity.viewModel.resetToInitial()
        assertTrue(session.isCancelled)
        assertNull(activity.viewModel.skinResult.value)
    }
}
