/*
 * Tests the device-update worker by running it through WorkManager against a backend started for
 * each test, then reading the requests that backend received. A test stores JSON under the
 * pushInformation key of the web app's CapacitorStorage preferences, may set the gjwt on the
 * component's in-memory storage, and then waits for the outcome of the first run. Valid data posts
 * one body, missing data fails without a post, and unreadable data or a missing gjwt leaves the
 * work enqueued for a retry.
 */
package com.talsarex.push.preferences

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.BackendStandIn
import com.talsarex.main.DouglasApplication
import host.Host
import host.pointStorefrontAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.permission.ApplicationComponentImpl

/** The worker sends the push information the web app stored to CDC, or asks to be retried. */
@RunWith(RobolectricTestRunner::class)
class ZenvotoUpdateDeviceWorkerTest {
    private val app: DouglasApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as ApplicationComponentImpl

    @Test
    fun storedPushInformationIsPostedWithTheGjwt() = withBackend { backend ->
        storePushInformation("""{"isSystemPushOptInGranted":true,"isPushCampaignEnabled":false,"cdcUid":"uid-1"}""")
        component.gjwtInMemoryStorageProvider.get().chars = "gjwt-1".toCharArray()

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        // The body renames the stored flags into systemPushOptIn and pushCampaign objects, each
        // with isConsentGranted, and keeps cdcUid unchanged.
        assertEquals(
            "app/v2/device/push-preferences {\"cdcUid\":\"uid-1\",\"systemPushOptIn\":{\"isConsentGranted\":true}," +
                "\"pushCampaign\":{\"isConsentGranted\":false}}",
            backend.posts.single(),
        )
    }

    @Test
    fun withoutStoredInformationTheWorkFails() = withBackend { backend ->
        assertEquals(WorkInfo.State.FAILED, runWorker().state)
        assertTrue(backend.posts.isEmpty())
    }

    @Test
    fun malformedInformationOrNoGjwtIsRetried() = withBackend { backend ->
        storePushInformation("""{"isSystemPushOptInGranted":true""")
        val malformed = runWorker()
        // This JSON is well formed but has a null cdcUid. No gjwt is set in this test, so the run
        // still ends enqueued.
        storePushInformation("""{"isSystemPushOptInGranted":true,"isPushCampaignEnabled":true,"cdcUid":null}""")
        val noGjwt = runWorker()

        for (info in listOf(malformed, noGjwt)) {
            assertEquals(WorkInfo.State.ENQUEUED, info.state)
            assertEquals(1, info.runAttemptCount)
        }
        assertTrue(backend.posts.isEmpty())
    }

    private fun withBackend(test: (BackendStandIn) -> Unit) = BackendStandIn.start().use { backend ->
        pointStorefrontAt(backend.baseUrl())
        Host.installContentProviders()
        test(backend)
    }

    /** What the web app keeps in its preferences store. */
    private fun storePushInformation(json: String) {
        app.getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE).edit().putString("pushInformation", json).commit()
    }

    /** Runs the worker as WorkManager does and returns its state once its first run has ended. */
    private fun runWorker(): WorkInfo {
        val request = OneTimeWorkRequestBuilder<ZenvotoUpdateDeviceWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfoById(request.id).get()!!
            // The wait ends on a finished state, or on ENQUEUED after at least one attempt, which
            // is how a retried work looks. A worker that never runs ends in an AssertionError
            // after 10 s.
            if (info.state.isFinished || info.runAttemptCount > 0 && info.state == WorkInfo.State.ENQUEUED) return info
            Thread.sleep(20)
        }
        throw AssertionError("the worker did not run")
    }
}
