package host

import android.os.Looper
import com.talsarex.main.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Launches the main screen as the launcher does, on a device with a WebView. */
fun launchMainActivity(): ActivityController<MainActivity> {
    Host.installWebView()
    Host.installContentProviders()
    Host.resumeComposeDispatcher()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}
