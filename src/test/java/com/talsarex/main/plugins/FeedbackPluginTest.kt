/*
 * Tests the feedback form at two levels. The UI tests point the storefront at a running backend,
 * go online, and open the sheet as the web app does, through FeedbackPlugin.startFeedbackFlow on
 * the main screen's bridge. They then type and tap by visible text and wait for screen texts to
 * appear. The other tests build a FeedbackViewModel directly from app components and a fixed
 * connection answer. These check field validation, the send button's enabled state and the offline
 * path without any screen.
 */
package com.talsarex.main.plugins

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.background.ConnectionMonitor
import app.dispatch4.LoadingButtonState
import app.feedback.FeedbackMapper
import app.feedback.FeedbackRepository
import app.feedback2.EmailFieldValidator
import app.feedback2.FeedbackInteractor
import app.feedback4.ConnectionState
import app.feedback4.FeedbackValidation
import app.feedback4.FeedbackValidationState.DEFAULT
import app.feedback4.FeedbackValidationState.INVALID
import app.feedback4.FeedbackValidationState.VALID
import app.feedback4.FeedbackViewModel
import app.feedback4.FormField
import app.locale.LocalizedStrings
import app.validation.EmailPatterns
import backend.BackendStandIn
import com.pictime.nocibe.R
import com.talsarex.main.DouglasApplication
import com.talsarex.main.ui.MainActivity
import host.Screen
import host.WebPage
import host.goOnline
import host.launchMainActivity
import host.pointStorefrontAt
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The web app opens the feedback sheet over the main screen; the form is checked and sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPluginTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    /**
     * Cast to the generated implementation to reach the providers that viewModel uses.
     */
    private val component = app.generatedComponent() as ApplicationComponentImpl

    /**
     * Polls for up to ten seconds. Each turn advances the main looper's clock by 100 ms so delayed
     * work runs, and sleeps briefly for other threads. When it times out, the assert message lists
     * the texts found.
     */
    internal fun awaitText(activity: MainActivity, text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (text !in Screen.texts(activity) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("$text not in ${Screen.texts(activity)}", text in Screen.texts(activity))
    }

    internal fun openSheet(backend: BackendStandIn): MainActivity {
        // Both host settings are made before the launch, so the main screen starts against this
        // backend and online.
        pointStorefrontAt(backend.baseUrl())
        goOnline()
        val activity = launchMainActivity().get()
        // Taps within a second of the device's start are taken for double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val answers = WebPage.call(activity.webBridge.bridge!!, "FeedbackPlugin", "startFeedbackFlow")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("{}"), answers.resolved)
        awaitText(activity, "Your opinion counts")
        return activity
    }

    internal fun fillIn(activity: MainActivity, email: String) {
        Screen.type(activity, "First name", "Ada")
        Screen.type(activity, "Last name", "Lovelace")
        Screen.type(activity, "E-mail", email)
        Screen.type(activity, "Your message", "The scanner finds every product I try.")
    }

    @Test
    fun feedbackIsSentFromTheSheetTheWebAppOpens() {
        BackendStandIn.start().use { backend ->
            val activity = openSheet(backend)
            Screen.click(activity, "Give feedback")
            awaitText(activity, "Your feedback")
            fillIn(activity, "ada@example.org")
            Screen.click(activity, "Send")
            awaitText(activity, "Thank you!")

            // Exactly one request must reach the backend. Its body starts with the feedback prefix
            // and holds the e-mail and the first and last names joined by a space.
            val post = backend.posts.single()
            assertTrue(post, post.startsWith("feedback {"))
            assertTrue(post, post.contains("\"email\":\"ada@example.org\"") && post.contains("\"name\":\"Ada Lovelace\""))

            Screen.click(activity, "Close")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Once the sheet has closed, the main screen's compose toolbar is gone.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbarCompose)!!.visibility)
        }
    }

    /**
     * The view model gets real validators, repository and strings from the app's component. Only
     * the connection answer is fixed, by the argument.
     */
    private fun viewModel(connected: Boolean) = FeedbackViewModel(
        EmailFieldValidator(EmailPatterns()),
        LoadingButtonState(),
        FeedbackInteractor(FeedbackRepository(component.serviceProviderProvider.get())),
        FeedbackMapper(),
        object : ConnectionMonitor {
            override fun isConnected() = connected
        },
        LocalizedStrings(app, component.appPreferencesProvider.get()),
    )

    @Test
    fun emailAndMessageChecks() {
        val vm = viewModel(connected = true)
        // While typing, a wrong e-mail shows as unchecked until a valid one was seen once.
        vm.updateField(FormField.EMAIL, "")
        assertEquals(DEFAULT, vm.formState.value.email.feedbackValidationState)
        vm.updateField(FormField.EMAIL, "ada@")
        assertEquals(DEFAULT, vm.formState.value.email.feedbackValidationState)
        // Leaving the field checks it at once: empty and malformed addresses fail.
        FeedbackValidation(vm, vm.formState.value, 0).invoke()
        assertEquals(INVALID, vm.formState.value.email.feedbackValidationState)
        vm.updateField(FormField.EMAIL, "")
        // The index picks the field to check: as used here, 0 is the e-mail and 1 the message.
        FeedbackValidation(vm, vm.formState.value, 0).invoke()
        assertEquals(INVALID, vm.formState.value.email.feedbackValidationState)
        vm.updateField(FormField.EMAIL, "ada@example.org")
        assertEquals(VALID, vm.formState.value.email.feedbackValidationState)
        // Once a valid address has been seen, a malformed one turns invalid while typing, without
        // a leave check.
        vm.updateField(FormField.EMAIL, "ada example.org")
        assertEquals(INVALID, vm.formState.value.email.feedbackValidationState)

        // A message needs 20 characters.
        vm.updateField(FormField.MESSAGE, "x".repeat(19))
        FeedbackValidation(vm, vm.formState.value, 1).invoke()
        assertEquals(INVALID, vm.formState.value.feedback.feedbackValidationState)
        vm.updateField(FormField.MESSAGE, "x".repeat(20))
        // Exactly 20 characters already pass, and typing alone turns the message valid.
        assertEquals(VALID, vm.formState.value.feedback.feedbackValidationState)

        // Sending is possible only with both names, a valid e-mail and the message.
        vm.updateField(FormField.FIRST_NAME, "Ada")
        vm.updateField(FormField.EMAIL, "ada@example.org")
        // The message and e-mail are valid by now, so the missing last name alone keeps the button
        // disabled.
        assertFalse(vm.loadingButtonState.isEnabled.value)
        vm.updateField(FormField.LAST_NAME, "Lovelace")
        assertTrue(vm.loadingButtonState.isEnabled.value)
    }

    @Test
    fun offlineNothingIsSent() {
        val vm = viewModel(connected = false)
        var result: Boolean? = null
        // Offline, the callback is never called and the error state is set instead.
        vm.sendFeedback { result = it }
        assertEquals(ConnectionState.NO_CONNECTION, vm.sendErrorState.value)
        assertEquals(null, result)
        assertFalse(vm.loadingButtonState.isLoading.value)
    }

    @Test
    fun aSendTheBackendDoesNotTakeEndsOnTheErrorPage() {
        val backend = BackendStandIn.start()
        // use closes the backend when the block ends. The send below therefore meets a stopped
        // backend while the app still counts as online.
        val activity = backend.use {
            val activity = openSheet(it)
            Screen.click(activity, "Give feedback")
            awaitText(activity, "Your feedback")
            fillIn(activity, "ada@example.org")
            activity
        }
        // The backend has stopped: the device is online, but the request fails.
        Screen.click(activity, "Send")
        awaitText(activity, "Sending failed")
        assertTrue(backend.posts.isEmpty())
    }
}
