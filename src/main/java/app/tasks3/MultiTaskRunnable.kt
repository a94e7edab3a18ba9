/*
 * Bundles several small actions into one Runnable, chosen by kind, that each act on the single
 * data slot. The actions are showing an in-app message from push data, resuming or disconnecting
 * an API connection, reporting a sign-in failure, and clicking a text field's view. The
 * companion's showInAppMessage can also be called directly; it presents the overlay at once or
 * defers it until an activity exists. Services come from ServiceLocator.instance(), which must be
 * set up before run.
 */
package app.tasks3

import android.view.View
import charsets.CharsetHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.textfield.TextInputLayout
import core.ServiceLocator
import push.permission.AppComponent
import download.DownloadUtils
import inapp.NotificationData
import inappaction.PresentOverlayAction
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import lifecycletasks.IndexedTask
import org.json.JSONException
import org.json.JSONObject
import pending.PendingOperation
import signin.ApiConnection
import signin.SignInHandler
import signin.SignInSession
import signout.SignOutNotice
import workrunner.LoaderCallback

/**
 * Runnable whose work is chosen by [kind] and acts on [data].
 */
class MultiTaskRunnable : Runnable {
    /**
     * Selects run's branch. Values 0 through 4 have their own branches, and any other value clicks
     * a TextInputLayout's view.
     */
    @JvmField
    val kind: Int
    /**
     * The object the chosen branch casts and acts on.
     */
    @JvmField
    val data: Any?

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    /**
     * Stores only operation, with kind 4; session is not kept.
     */
    constructor(session: SignInSession?, operation: PendingOperation?) {
        kind = 4
        data = operation
    }

    /**
     * Kind 0: run shows the in-app message carried by notificationData.
     */
    constructor(notificationData: NotificationData) {
        kind = 0
        data = notificationData
    }

    override fun run() {
        when (kind) {
            0 -> {
                val notificationData = data as NotificationData
                try {
                    // With no inApp JSON there is nothing to show.
                    val inApp = notificationData.inApp ?: return
                    val jSONObject = JSONObject(inApp)
                    val campaignId = LoaderCallback.optStringOrNull(jSONObject, "campaignId")
                    val url = LoaderCallback.optStringOrNull(jSONObject, "url")
                    val fileUrl = LoaderCallback.optStringOrNull(jSONObject, "fileUrl")
                    var body: String? = null
                    // A local file is tried first and deleted after a successful read. An
                    // IOException leaves body null, so the url download runs.
                    if (fileUrl != null) {
                        (ServiceLocator.instance() as AppComponent).fileDownloader
                        try {
                            body = BufferedReader(FileReader(fileUrl)).use { DownloadUtils.readText(it) }
                            File(fileUrl).delete()
                        } catch (e: IOException) {
                            body = null
                        }
                    }
                    // Downloads from url only when the file gave no body. A null stream leaves
                    // body null.
                    if (body == null && url != null) {
                        (ServiceLocator.instance() as AppComponent).fileDownloader
                        val stream = DownloadUtils.openStream(url)
                        val reader = if (stream != null) {
                            BufferedReader(InputStreamReader(stream, CharsetHolder.DEFAULT), 8192)
                        } else {
                            null
                        }
                        body = reader?.use { DownloadUtils.readText(it) }
                    }
                    // Shown only when both campaignId and a body exist. For example, a payload
                    // with a url but no campaignId does nothing.
                    if (campaignId != null && body != null) {
                        showInAppMessage(campaignId, body, notificationData.requestId, url)
                    }
                } catch (e32: JSONException) {
                    // A malformed in-app payload is ignored.
                }
            }
            1 -> {
                (data as ApiConnection).resume()
            }
            2 -> {
                val client = ((data as SignOutNotice).connection as ApiConnection).client
                // Disconnects with a message naming the client's class.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            3 -> {
                (data as SignInHandler).callback.reportFailure(ConnectionResult(4))
            }
            4 -> {
                throw NullPointerException()
            }
            else -> {
                // Clicks the view, then jumps its drawables to their current state so no state
                // transition animation plays.
                val endIconView: View = (data as TextInputLayout).f.j
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
            }
        }
    }

    companion object {

        /**
         * Shows the in-app message now, or once an activity is available.
         */
        @JvmStatic
        fun showInAppMessage(id: String?, body: String?, originalRequestId: String?, url: String?) {
            val overlayInAppPresenter =
                (ServiceLocator.instance() as AppComponent).overlayInAppPresenter

            val timestampProvider = (ServiceLocator.instance() as AppComponent).timestampProvider

            val action = PresentOverlayAction(
                overlayInAppPresenter,
                id,
                body,
                originalRequestId,
                url,
                timestampProvider
            )
            // With no current activity, the action is posted to the registry's scheduler wrapped
            // in IndexedTask with 16. Otherwise it runs immediately on this thread.
            val activity = (ServiceLocator.instance() as AppComponent).currentActivityProvider.get()
            if (activity == null) {
                val activityLifecycleActionRegistry =
                    (ServiceLocator.instance() as AppComponent).activityLifecycleActionRegistry
                activityLifecycleActionRegistry.scheduler.post(
                    IndexedTask(activityLifecycleActionRegistry, 16, action)
                )
                return
            }
            action.execute(activity)
        }
    }
}
