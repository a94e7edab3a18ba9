/*
 * Writes a geofence list into the push SDK's shared preferences. It then sends the SDK's geofence
 * receiver an intent shaped like a Play location services transition broadcast. Each test checks
 * whether the DeepLink app event stored the page URL in the deeplink storage. Only an ENTER
 * transition for a stored id has a matching trigger, so an exit or an unknown id leaves the
 * storage empty. Broadcasts are delivered only when the main looper is idled, so each test idles
 * it before asserting.
 */
package app.geofence

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.Geofence
import com.talsarex.main.DouglasApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/**
 * A geofence transition from Play location services reaches the SDK's receiver; the app event
 * of the geofence's trigger for that transition reaches the app's event handler.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceTransitionTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl
    /**
     * The URL in the DeepLink trigger's payload, which is also the value the deeplink storage must
     * hold afterwards.
     */
    private val url = "https://www.shop.example/fr/fr/store/paris"

    @Test
    fun enteringAGeofenceRunsItsEnterTrigger() {
        storeGeofences()

        app.sendBroadcast(transition(Geofence.GEOFENCE_TRANSITION_ENTER, "store-paris"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(url, component.deeplinkStorageProvider.get().loadDeeplink()!!.url)
    }

    @Test
    fun exitingOrAnUnknownGeofenceRunsNothing() {
        storeGeofences()

        app.sendBroadcast(transition(Geofence.GEOFENCE_TRANSITION_EXIT, "store-paris"))
        // Neither broadcast matches: the stored trigger is for ENTER only, and store-lyon is not
        // among the stored geofences.
        app.sendBroadcast(transition(Geofence.GEOFENCE_TRANSITION_ENTER, "store-lyon"))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(component.deeplinkStorageProvider.get().loadDeeplink())
    }

    /** The geofences as the SDK's server sends them, kept in the SDK's storage. */
    private fun storeGeofences() {
        // commit rather than apply, so the list is written before any broadcast is sent.
        app.getSharedPreferences("push_sdk_storage", Context.MODE_PRIVATE).edit().putString(
            "geofences",
            """[{"id":"store-paris","triggers":[{"type":"ENTER","action":{"type":"MEAppEvent","name":"DeepLink","payload":{"url":"$url"}}}]}]""",
        ).commit()
    }

    /** The broadcast Play location services send for a transition of one geofence. */
    private fun transition(type: Int, id: String): Intent {
        // The region values only have to let build() succeed; the test cases differ only by id and
        // transition type.
        val geofence = Geofence.Builder().setRequestId(id).setCircularRegion(48.85, 2.35, 100f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(type).build()
        // The extra carries a list of byte arrays, so the geofence is parcelled and marshalled,
        // and the parcel is recycled once its bytes are copied out.
        val parcel = Parcel.obtain()
        (geofence as Parcelable).writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return Intent().setClassName(app, "com.zenvoto.mobileengage.geofence.GeofenceBroadcastReceiver")
            .putExtra("com.google.android.location.intent.extra.transition", type)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
    }
}
