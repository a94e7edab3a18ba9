/*
 * Fakes the device's Wi-Fi connection through Robolectric shadows and checks the in-store
 * detection screen and its WifiViewModel. A shop SSID counts as in store; another SSID does not,
 * and a 120 s countdown is shown. Adding the current SSID makes it a stored shop Wi-Fi. connectTo
 * has to run before the screen is built, or before updateConnectionInfo, for the model to see the
 * new network.
 */
package com.talsarex.main.ui.settings.debug

import android.Manifest
import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.netinfo.WifiViewModel
import host.Screen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** The in-store detection screen shows the Wi-Fi, whether it is a shop Wi-Fi, and the device. */
@RunWith(RobolectricTestRunner::class)
class InStoreDetectionDevActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun connectTo(ssid: String) {
        val info = ShadowWifiInfo.newInstance()
        // The SSID is wrapped in quotes, as WifiInfo reports SSIDs, while the screen is expected
        // to show it without them.
        shadowOf(info).setSSID("\"$ssid\"")
        // COMPLETED marks the connection as established.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    @Test
    fun aShopWifiCountsAsInStoreAndAnotherStartsTheCountdown() {
        // Location permission is granted, as Android requires it for reading the SSID.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        connectTo("Shop Guest")
        val activity = Robolectric.buildActivity(InStoreDetectionDevActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[WifiViewModel::class.java]
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Wifi Info", "Your Wifi", "Acme Wifis", "Connection Info", "In Store", "Device Info", "Shop Guest")))
        assertTrue(viewModel.isInStore.value)

        connectTo("Cafe")
        // Re-reads the connection after connectTo has changed it.
        viewModel.updateConnectionInfo()
        assertFalse(viewModel.isInStore.value)
        // Leaving the shop Wi-Fi shows a countdown of 120 s.
        assertTrue(Screen.texts(activity).toString(), "120 s" in Screen.texts(activity))

        // Adding the current Wi-Fi makes it a shop Wi-Fi, kept for the next start.
        viewModel.addCurrentWifi()
        assertTrue(viewModel.isInStore.value)
        // A fresh activity's model lists Cafe, so the added Wi-Fi was stored and not only held in
        // memory.
        assertTrue(ViewModelProvider(Robolectric.buildActivity(InStoreDetectionDevActivity::class.java).setup().get())[WifiViewModel::class.java].storeWifis.value.contains("Cafe"))
    }
}
