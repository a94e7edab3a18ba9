package checkout

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.talsarex.main.payment.PaymentInitMode.Post
import com.talsarex.main.payment.PaymentPlugin
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import qc.CoroutinesEntryPoint as AppComponent

/** Opens the payment page with a POST of the call's `postData` object, form-encoded, to its `url`. */
internal class OpenBrowserWithPostAction(
    val call: PluginCall,
    val plugin: PaymentPlugin,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val (url, postData) = readOptions(call) ?: return

        val startUseCase = plugin.startInAppPaymentUseCase
        // The web view's user agent is read on the UI scope's context; without a web view the
        // app's own name is sent.
        val userAgent = withContext(AppComponent.get().mainScope().coroutineContext) {
            plugin.bridge?.webView?.settings?.userAgentString ?: "ExampleAppNTS"
        }
        val post = Post(url, userAgent, postData)

        // The payment runs on the use case's own scope, so the call resolves without waiting for
        // it to finish.
        startUseCase.uiScope.launch(block = StartInAppPaymentJob(startUseCase, post))
        call.resolve()
    }

    companion object {
        /** The call's url and form-encoded postData; null once the call is rejected for lacking either. */
        fun readOptions(call: PluginCall): Pair<String, String>? {
            val url = call.getData()?.optString("url")
            val postData = encodePostData(call)

            // A missing url, an empty postData object or malformed postData JSON all
            // end here. The call is rejected and the coroutine finishes without
            // fetching a token.
            if (url.isNullOrBlank() || postData.isNullOrBlank()) {
                call.reject(
                    "invalid browser options: ${call.getData()}",
                    IllegalArgumentException()
                )

                return null
            }
            return url to postData
        }

        fun encodePostData(call: PluginCall): String? {
            // Keys are joined with "&" and values are URL-encoded as UTF-8, while keys
            // are left as given. For example, {"a":"x y","b":1} becomes "a=x+y&b=1".
            // Malformed JSON yields null.
            return try {
                val json = call.getData()?.optString("postData")
                if (json != null) {
                    val obj = JSObject(json)

                    val sb = StringBuilder("")
                    val it = obj.keys()
                    while (it.hasNext()) {
                        val key = it.next()
                        val value = obj.get(key).toString()

                        var encodedPair = key + "=" + URLEncoder.encode(value, Charsets.UTF_8.name())
                        if (it.hasNext()) {
                            encodedPair += "&"
                        }

                        sb.append(encodedPair)
                    }

                    sb.toString()
                } else null
            } catch (_: JSONException) {
                null
            }
        }
    }
}
