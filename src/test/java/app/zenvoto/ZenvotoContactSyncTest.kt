/*
 * Sets a different contact in the push SDK first, then either stores a user id under cdcuid or
 * leaves it out. Each test then runs syncStoredCode from the app's setup and reads the SDK's
 * contact service. A stored id becomes the contact value, with the field id taken from the app's
 * resources; a missing or blank id leaves the value null.
 */
package app.zenvoto

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.common.util.concurrent.a_2
import com.google.common.util.concurrent.b_2
import com.talsarex.main.DouglasApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl
import pushcore.PushSdkComponent

/** The contact sync clears the push SDK's contact, then sets the stored user id again. */
@RunWith(RobolectricTestRunner::class)
class ZenvotoContactSyncTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl
    private val prefs = component.appPreferencesProvider.get()
    /**
     * A getter, so every read looks the contact service up again after the sync.
     */
    private val contact get() = (a_2.A() as PushSdkComponent).contactService

    private fun sync() {
        // Unconfined starts the coroutine on the test thread at once; it then waits on the SDK's
        // handler, which the idle below lets run.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { component.zenvotoSetupProvider.get().syncStoredCode() }
        // The SDK runs each call on its handler, on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the sync did not stay suspended once the main looper had drained.
        assertTrue(job.isCompleted)
    }

    @Test
    fun storedUserIdBecomesTheContactAgain() {
        b_2.C().setContact(7, "someone-else", null)
        shadowOf(Looper.getMainLooper()).idle()
        prefs.prefs.edit().putString(prefs.keys.cdcuid, "user-42").commit()

        sync()

        assertEquals("user-42", contact.contactFieldValue)
        assertEquals(app.resources.getInteger(com.pictime.nocibe.R.integer.push_contact_field_id), contact.contactFieldId)
    }

    @Test
    fun withoutAStoredOrWithABlankIdTheContactStaysCleared() {
        b_2.C().setContact(7, "someone-else", null)
        sync()
        assertNull(contact.contactFieldValue)

        b_2.C().setContact(7, "someone-else", null)
        // A string made only of spaces is treated like no id at all.
        prefs.prefs.edit().putString(prefs.keys.cdcuid, "  ").commit()
        sync()
        assertNull(contact.contactFieldValue)
    }
}
