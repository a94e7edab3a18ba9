package com.zenvoto

import com.google.common.util.concurrent.a_2
import host.Host
import host.launchMainActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pushcore.PushSdkComponent

/** The SDK's initializer, run by the app's start-up provider, follows the activity in front. */
@RunWith(RobolectricTestRunner::class)
class ZenvotoSdkInitializerTest {
    @Test
    fun startedMainActivityIsTheSdksCurrentActivity() {
        Host.installContentProviders()
        val activity = launchMainActivity().get()

        assertSame(activity, (a_2.A() as PushSdkComponent).currentActivity.get())
    }
}
