package com.talsarex.main

import agent.Agent
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.analytics.EventType
import com.aldabex.mobile.fortersdk.t0_2
import com.aldabex.mobile.fortersdk.x_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Application as the manifest names it, started by Robolectric. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun startSetsUpPushChannelMonitoringAndFraudTracking() {
        assertTrue(app.dependenciesInitialized)

        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("com.zenvoto.default")
        assertNotNull(channel)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
        assertFalse(channel.canShowBadge())

        // The monitoring agent is configured from the string resources and started inline.
        assertTrue(Agent.isStarted)
        assertEquals(app.packageName, Agent.appProfile.appId)

        // The fraud SDK got the APP_ACTIVE event with the start.
        val events = x_2.d.trackedEvents().filterIsInstance<t0_2>()
        assertTrue(events.any { it.b == EventType.APP_ACTIVE })
    }
}
