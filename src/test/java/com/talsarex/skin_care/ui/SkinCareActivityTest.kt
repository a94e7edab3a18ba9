package com.talsarex.skin_care.ui

import android.os.Looper
import androidx.navigation.Navigation
import app.di.ToSylaRexActivityArgs
import com.pictime.nocibe.R
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 33: the main screen's navigation opens the skin analysis with its start view; without the stored
 * consent the consent error page opens, and the SDK, refused its licence, routes to the error screen.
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
    }
}
