/*
 * Checks that the push consent state is written to the push preferences under consentEventKey as
 * the state's name. A new ConsentStateSync then reads it back into a fresh StateHolder. Saving
 * happens off the test thread, so awaitSaved polls the preference until it matches.
 */
package app.consent

import androidx.test.core.app.ApplicationProvider
import app.push.permission.StateHolder
import app.push.state.Initial
import app.push.state.InitialConsentDenied
import com.talsarex.main.DouglasApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.permission.ApplicationComponentImpl

/** The push consent state is saved on each change and restored at the next start. */
@RunWith(RobolectricTestRunner::class)
class ConsentStateSyncTest {
    private val component = ApplicationProvider.getApplicationContext<DouglasApplication>().generatedComponent() as ApplicationComponentImpl
    private val preferences = component.pushPreferencesProvider.get()

    /**
     * Polls every 20 ms for up to 5 seconds, then asserts once more, so a timeout fails with the
     * last stored value shown in the message.
     */
    private fun awaitSaved(expected: String) {
        val deadline = System.currentTimeMillis() + 5_000
        while (preferences.prefs.getString(preferences.keys.consentEventKey, null) != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(expected, preferences.prefs.getString(preferences.keys.consentEventKey, null))
    }

    @Test
    fun eachChangeIsSavedAndComesBackAtTheNextStart() {
        // The app's start follows the state holder from the first state on.
        awaitSaved("Initial")
        // Setting the value on the app's own state holder is what causes its new name to be saved.
        component.pushConsentStateHolderProvider.get().stateLazy.value = InitialConsentDenied
        awaitSaved("InitialConsentDenied")

        // The next start restores it before saving anything.
        val nextStart = StateHolder()
        ConsentStateSync(preferences, nextStart, CoroutineScope(Dispatchers.IO)).syncConsentState()
        assertEquals(InitialConsentDenied, nextStart.state)
    }

    @Test
    fun anUnknownSavedNameLeavesTheStateAsItIs() {
        awaitSaved("Initial")
        // commit writes synchronously, so the unknown name is stored before the sync below reads
        // it.
        preferences.prefs.edit().putString(preferences.keys.consentEventKey, "SomethingElse").commit()
        val nextStart = StateHolder()
        ConsentStateSync(preferences, nextStart, CoroutineScope(Dispatchers.IO)).syncConsentState()
        // Nothing matches "SomethingElse", so the fresh holder keeps its starting state Initial.
        assertEquals(Initial, nextStart.state)
    }
}
