package host

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import kotlin.coroutines.ContinuationInterceptor

/** What the device provides and Robolectric does not: an installed WebView, the manifest's content providers. */
object Host {
    fun installWebView() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
            packageName = "com.android.webview"
            versionName = "131.0.6778.200"
        })
    }

    /**
     * Compose's process-wide main dispatcher outlives a test, but Robolectric drops the frame it had
     * asked for: marked as still waiting, it would never ask again. Hands it a frame.
     */
    fun resumeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        Choreographer.getInstance().postFrameCallback(callback.get(dispatcher) as Choreographer.FrameCallback)
    }

    private var providersStartedFor: Application? = null

    /** Creates the content providers the manifest declares, once a process, as Android does when it starts. */
    @Suppress("UNCHECKED_CAST")
    fun installContentProviders() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (providersStartedFor === app) return
        providersStartedFor = app
        // Robolectric binds a service without creating it: Firebase Sessions' bound service gets its real binder.
        val sessions = ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService")
        val service = Robolectric.buildService(Class.forName(sessions.className) as Class<Service>).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (provider in providers) {
            // With the manifest's provider info, as the system attaches it (a file provider needs its grant flag).
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }
}
