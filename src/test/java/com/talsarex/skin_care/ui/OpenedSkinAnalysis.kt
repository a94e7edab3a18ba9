package com.talsarex.skin_care.ui

import android.os.Looper
import host.WebPage
import host.launchMainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The skin analysis as the page opens it: the plugin's `open` on the started main screen, then the
 * activity by the intent the plugin starts; [events] are the page's answers to its listener on [event].
 */
internal class OpenedSkinAnalysis(startView: String, event: String) {
    val main = launchMainActivity().get()
    val events: WebPage.Answers
    val activity: SkinCareActivity

    init {
        val bridge = main.webBridge.bridge!!
        WebPage.call(bridge, "SylaRexPlugin", "open", """{"startView":"$startView"}""")
        shadowOf(Looper.getMainLooper()).idle()
        events = WebPage.call(bridge, "SylaRexPlugin", "addListener", """{"eventName":"$event"}""")
        activity = Robolectric.buildActivity(SkinCareActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }
}

/** Runs the main looper until [condition] holds (at most 20 s), then asserts it. */
internal fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}
