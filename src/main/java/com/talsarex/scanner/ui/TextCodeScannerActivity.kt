package com.talsarex.scanner.ui

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import com.talsarex.hybrid.event.NativeToWebEvent

import app.scanner.ProductDetailViewModel
import app.scanner.ScanResultObserver
import app.scanner.ScannerDialogs
import app.scanner.ScannerScreenContent

import app.scan.ScannerInit
import app.scan.ScannerState
import app.scan.ScannerLifecycleObserver

import app.provider.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.deeplink.DeeplinkPluginHolder
import app.deeplink.DeeplinkType

import analytics.tracking.PermissionHelper
import analytics.tracking.ScanViewModel

import app.scanner3.FlagHolder

import productsearch.LocalPrefs

import flow.EventHolder
import app.events2.EventDispatcher
import app.dispatch.collectScanNavigation
import d.ComposeViewHelper

@AndroidEntryPoint
class TextCodeScannerActivity : BaseActivity(), ScanViewModel {
    private val viewModel: ProductDetailViewModel by viewModels()

    /**
     * A null loading value counts as not processing.
     */
    override val isProcessing: Boolean
        get() = viewModel.loading.value == true

    override fun shouldInterceptBack(): Boolean = false

    @Inject
    lateinit var scannerLifecycleObserver: ScannerLifecycleObserver

    @Inject
    lateinit var scannerDialogs: ScannerDialogs

    @Inject
    lateinit var analytics: ScannerState

    @Inject
    lateinit var barcodeScanState: LocalPrefs

    @Inject
    lateinit var inStoreQuestionCache: FlagHolder

    @Inject
    lateinit var permissionHelper: PermissionHelper

    @Inject
    lateinit var eventDispatcher: EventDispatcher

    @Inject
    lateinit var dispatchDeeplinkUseCase: DeeplinkPluginHolder

    @Inject
    lateinit var productSearchCache: EventHolder

    @Inject
    lateinit var scanResultHandler: ScannerInit

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        ComposeViewHelper.setContent(this) {
            ScannerScreenContent(this@TextCodeScannerActivity)
        }

        viewModel.loading.observe(this, ScanResultObserver(this, 0))

        viewModel.result.observe(this, ScanResultObserver(this, 1))

        // Tied to lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            collectScanNavigation(this@TextCodeScannerActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on rotation so the question survives the recreated activity; cleared only on a
        // real destroy.
        if (!isChangingConfigurations) {
            inStoreQuestionCache.question = null
        }
    }

    suspend fun openProductPage(url: String) {
        val deeplink = Deeplink(url, DeeplinkType.UNIVERSAL_LINK)
        // If no DeeplinkingPlugin is registered, the deeplink is dropped but the activity still
        // finishes.
        val plugin = dispatchDeeplinkUseCase.pluginRegistry.getPlugin(DeeplinkingPlugin::class) as DeeplinkingPlugin?
        plugin?.dispatch(deeplink)
        // If the calling scope is cancelled during this delay, the foreground event and finish()
        // never run.
        delay(500)
        eventDispatcher.dispatch(NativeToWebEvent.GoIntoForeground)
        finish()
    }
}
