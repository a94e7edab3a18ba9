package com.talsarex.main.plugins

import android.content.Intent
import android.os.Looper
import host.WebPage
import host.launchMainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page opens a downloaded PDF in a viewer app through the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerPluginTest {

    @Test
    fun openHandsThePdfToAViewer() {
        val activity = launchMainActivity().get()
        val bridge = activity.webBridge.bridge!!
        // The content is only a PDF header string, because only the intent built for the file is
        // checked.
        val pdf = File(activity.cacheDir, "invoice.pdf").apply { writeText("%PDF-1.4") }

        val open = WebPage.call(bridge, "PdfViewerPlugin", "open", """{"path":"file://${pdf.absolutePath}"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, open.resolved.size)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/pdf", started.type)
        assertEquals("content://com.pictime.nocibe.fileprovider/cache/invoice.pdf", started.data.toString())
        // Masks the flags so only the read-grant bit is compared; any other flags on the intent do
        // not matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
