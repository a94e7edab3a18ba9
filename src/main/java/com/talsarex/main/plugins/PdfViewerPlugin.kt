/*
 * Opens PDFs for the web layer. open launches SuspendTask on the main scope and resolves without
 * waiting. openPdf turns a file Uri into a FileProvider content Uri and hands it to an external
 * viewer through an ACTION_VIEW intent.
 */
package com.talsarex.main.plugins

import app.coroutine.SuspendTask
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import qc.CoroutinesEntryPoint
import java.io.File

@CapacitorPlugin(name = "PdfViewerPlugin")

class PdfViewerPlugin : Plugin() {

    @PluginMethod
    fun open(call: PluginCall) {
        CoroutinesEntryPoint.get().mainScope().launch(block = SuspendTask(call, this, null, 5) as suspend CoroutineScope.() -> Unit)
        call.resolve()
    }

    fun openPdf(uri: Uri) {
        require(uri.scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $uri" }
        val path = requireNotNull(uri.path) { "Uri path is null: $uri" }

        val file = File(path)

        // The authority is "<packageName>.fileprovider". FileProvider throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // authority.
        val fileUri = FileProvider.getUriForFile(
            context,
            "${context?.packageName}.fileprovider",
            file,
        )

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // The read grant lets the receiving app open the content Uri without direct file
            // access. Assigning flags replaces any that were already set.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(fileUri, "application/pdf")
        }

        // If no app handles "application/pdf", startActivity throws ActivityNotFoundException, and
        // this method does not catch it.
        context.startActivity(intent)
    }
}
