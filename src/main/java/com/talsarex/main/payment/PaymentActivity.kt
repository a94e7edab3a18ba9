/*
 * Hosts the payment page in a WebView. On creation it takes the pending init mode from the shared
 * cache, applies that mode's user agent and loads the page by GET or POST, then starts a flow
 * observer on the lifecycle scope. Without an init mode it logs the launch data, tells the plugin
 * the browser closed, opens the main screen if needed and finishes. Back presses and cleanup reach
 * the plugin and the WebView through the members here.
 */
package com.talsarex.main.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import checkout.LaunchThirdPartyAppUseCase
import checkout.PaymentFlowObserver
import checkout.PaymentOptionsCache
import checkout.PaymentViewModel
import com.talsarex.main.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import push.permission.ApplicationComponentImpl
import app.binding.PaymentWebViewBinding
import kotlinx.coroutines.launch
import app.settings.DebugLog
import navigation.ActivityStack
import navigation.RootScreen
import app.plugins.PluginProvider
import app.payment.PaymentWebViewClient
import javax.inject.Inject

@AndroidEntryPoint
internal class PaymentActivity : BaseActivity() {

    @Inject
    lateinit var pluginProvider: PluginProvider

    @Inject
    lateinit var paymentWebViewClient: PaymentWebViewClient

    @Inject
    lateinit var paymentViewModel: PaymentViewModel

    @Inject
    lateinit var paymentOptionsCache: PaymentOptionsCache

    @Inject
    lateinit var launchThirdPartyAppUseCase: LaunchThirdPartyAppUseCase

    private val binding by lazy { PaymentWebViewBinding.inflate(layoutInflater) }

    /**
     * Looked up on each access, so it is null whenever the provider has no PaymentPlugin instance;
     * every caller here uses a safe call.
     */
    private val paymentPlugin: PaymentPlugin?
        get() = this.pluginProvider.getPluginInstance(PaymentPlugin::class) as PaymentPlugin?

    fun findPaymentPlugin(): PaymentPlugin? = paymentPlugin

    /** Stops the payment page, whose flow has ended. */
    fun cleanUpPaymentFlow() {
        binding.paymentWebView.stopLoading()
    }

    override fun onBackPressed() {
        // Tells the JavaScript side the browser closed before the default back handling runs.
        this.paymentPlugin?.notifyBrowserClosed()
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection hook: the component fills the fields above.
        ((application as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponentImpl).injectPaymentActivity(this)
        super.onCreate(savedInstanceState)
        val window = this@PaymentActivity.window
        window?.let {
            it.decorView.let { view ->
                WindowInsetsControllerCompat(it, view).also { controller ->
                    controller.isAppearanceLightStatusBars = true
                }
            }
        }

        // The pending init mode is taken out of the cache so it is used only once
        val paymentInitMode = this.paymentOptionsCache.value
        this.paymentOptionsCache.value = null

        // Because the cache is cleared once read, a recreated activity also lands here; the launch
        // URI is logged to show where it came from.
        if (paymentInitMode == null) {
            val deeplinkData = intent.data?.toString()
            DebugLog.logException(
                "PaymentActivity",
                IllegalArgumentException("Payment init mode cannot be null, aborting. Launch data: $deeplinkData")
            )
            this.paymentPlugin?.notifyBrowserClosed()
            this.startMainActivity()
            finish()
            return
        }

        setContentView(binding.root)
        val webView = binding.paymentWebView
        webView.webViewClient = paymentWebViewClient

        // JavaScript and DOM storage are turned on for the payment page, and for GET flows the
        // user agent is the one read from the app's own WebView.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.userAgentString = paymentInitMode.userAgent

        when (paymentInitMode) {
            is PaymentInitMode.Get -> {
                webView.loadUrl(paymentInitMode.url)
            }

            is PaymentInitMode.Post -> {
                // postUrl takes the body as raw bytes, so the POST data is sent UTF-8 encoded.
                val byteArray = paymentInitMode.postData.toByteArray(Charsets.UTF_8)
                webView.postUrl(paymentInitMode.url, byteArray)
            }
        }

        // Back is allowed for every POST flow and for GET flows only when keepBrowserOpen is
        // false; for example Get(url, ua, true) gives false.
        val backPressedEnabled = when (paymentInitMode) {
            is PaymentInitMode.Post -> true
            is PaymentInitMode.Get -> !paymentInitMode.keepBrowserOpen
        }

        // The observer gets this activity and the back flag, and its work is bound to the
        // activity's lifecycle.
        lifecycleScope.launch(block = PaymentFlowObserver(this, backPressedEnabled))
    }

    private fun startMainActivity() {
        // The main screen is only opened when no root screen is running yet
        if (ActivityStack.activityClasses.any { RootScreen::class.java.isAssignableFrom(it) }) {
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
    }

    companion object
}
