/*
 * Enables notifications on the shadow NotificationManager but creates the com.zenvoto.default
 * channel with IMPORTANCE_NONE. It then launches the main activity and reads what its resume wrote
 * to the push preferences and the permission state machine. Deleting the channel and pausing and
 * resuming again turns the result from denied into granted.
 */
package app.push.zenvoto

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.talsarex.main.DouglasApplication
import host.launchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissionevents.PermissionEventDenied
import permissionevents.PermissionEventGranted
import push.permission.ApplicationComponentImpl

/** On resume the main screen stores the system push permission and the push channel's state. */
@RunWith(RobolectricTestRunner::class)
class PushPermissionStateTest {
    @Test
    fun aSwitchedOffChannelDeniesPushAndItsRemovalGrantsIt() {
        val app: DouglasApplication = ApplicationProvider.getApplicationContext()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(manager).setNotificationsEnabled(true)
        manager.createNotificationChannel(NotificationChannel("com.zenvoto.default", "Default", NotificationManager.IMPORTANCE_NONE))
        val component = app.generatedComponent() as ApplicationComponentImpl
        val preferences = component.pushPreferencesProvider.get()
        val stateMachine = component.pushPermissionStateMachineProvider.get()

        val controller = launchMainActivity()
        // Each boolean is read with the opposite default, so a key that was never written fails
        // the assertion instead of passing by its default value.
        assertTrue(preferences.prefs.getBoolean(preferences.keys.pushPermissionGranted, false))
        assertFalse(preferences.prefs.getBoolean(preferences.keys.channelActive, true))
        assertTrue(preferences.prefs.getBoolean(preferences.keys.haveSystemPushPermissionChanged, false))
        // The system permission is on but the channel is off, which yields the denied event.
        assertEquals(PermissionEventDenied, stateMachine.state.value)

        // A missing channel counts as active: with the permission on, push is granted at the next resume.
        manager.deleteNotificationChannel("com.zenvoto.default")
        // pause followed by resume runs the resume check again without relaunching the activity.
        controller.pause().resume()
        assertTrue(preferences.prefs.getBoolean(preferences.keys.channelActive, false))
        assertEquals(PermissionEventGranted, stateMachine.state.value)
    }
}
