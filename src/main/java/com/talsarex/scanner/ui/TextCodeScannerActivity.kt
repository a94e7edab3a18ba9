/*
 * Hosts the text-code scanner screen. Its dependencies are injected through a Hilt entry point as
 * soon as a context is available. Its view models are built with the injected factory. The
 * activity then sets Compose content, observes the loading and result LiveData, and collects scan
 * navigation. openProductPage dispatches a universal-link deeplink, waits, tells the web side to
 * return to the foreground, and closes. The in-store flag is cleared only when the activity is
 * destroyed for good.
 */
package com.talsarex.scanner.ui

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkingPlugin
import flow.EventHolder
import com.talsarex.hybrid.event.NativeToWebEvent

import app.scanner.ProductDetailViewModel
import app.scanner.ScanResultObserver
import app.scanner.ScannerDialogs
import app.scanner.ScannerScreenContent

import app.scan.ScannerInit
import app.scan.ScannerState
import app.scan.ScannerLifecycleObserver

import androidx.appcompat.app.AppCompatActivity as BaseActivity

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.deeplink.DeeplinkPluginHolder
import deeplink.DeeplinkType

import permissions.PermissionsHelper as PermissionHelper
import analytics.tracking.ScanViewModel

import app.scanner3.FlagHolder

import productsearch.LocalPrefs

import app.events2.EventDispatcher
import app.dispatch.collectScanNavigation
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsEvent
import app.navigator.Navigator
import app.settings.DebugLog

@AndroidEntryPoint
class TextCodeScannerActivity : BaseActivity(), ScanViewModel {
    val viewModel: ProductDetailViewModel by viewModels()

    /** The in-store question's state, asked before the camera when no answer is known. */
    val inStoreQuestionViewModel: app.instore.question.InStoreQuestionViewModel by viewModels()
    val productScannerViewModel: app.onboarding.ProductScannerViewModel by viewModels()

    init {
        addOnContextAvailableListener {
            // Context-available listeners run inside the activity's onCreate before any view model
            // is read, so viewModelFactory is already set when the viewModels() delegates first
            // resolve.
            EntryPointAccessors.fromApplication(this, TextCodeScannerActivityInjector::class.java).injectTextCodeScannerActivity(this)
        }
    }

    /** Creates this screen's view models with their use cases. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * If this is read before injection assigns viewModelFactory, it throws
     * UninitializedPropertyAccessException.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * Only a loading value of true counts as processing; false or null does not.
     */
    override val isProcessing: Boolean
        get() = viewModel.loading.value == true

    /**
     * Back presses are never intercepted here.
     */
    override fun shouldInterceptBack(): Boolean = false

    /**
     * Analytics events are only written to the debug log.
     */
    override fun track(event: AnalyticsEvent) {
        DebugLog.logDebug("TextCodeScanner", "track $event")
    }

    @Inject
    lateinit var textCodeScanner: ScannerLifecycleObserver

    @Inject
    lateinit var scannerDialogs: ScannerDialogs

    @Inject
    lateinit var scannerState: ScannerState

    @Inject
    lateinit var localPrefs: LocalPrefs

    @Inject
    lateinit var inStoreQuestionCache: FlagHolder

    @Inject
    lateinit var permissionHelper: PermissionHelper

    @Inject
    lateinit var eventDispatcher: EventDispatcher

    @Inject
    lateinit var dispatchDeeplinkUseCase: DeeplinkPluginHolder

    // Typed Any until flow.EventHolder builds; nothing reads it.
    lateinit var productSearchCache: EventHolder

    @Inject
    lateinit var scannerInit: ScannerInit

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContent {
            ScannerScreenContent(this@TextCodeScannerActivity)
        }

        // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed;
        // codes 0 and 1 tell the loading observer from the result observer.
        viewModel.loading.observe(this, ScanResultObserver(0, this))

        viewModel.result.observe(this, ScanResultObserver(1, this))

        // lifecycleScope cancels the navigation collection when the activity is destroyed.
        lifecycleScope.launch {
            collectScanNavigation(this@TextCodeScannerActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a rotation isChangingConfigurations is true, so the cached answer survives the
        // recreation. It is cleared only on a real finish.
        if (!isChangingConfigurations) {
            inStoreQuestionCache.flag = null
        }
    }

    suspend fun openProductPage(url: String) {
        val deeplink = Deeplink(url, DeeplinkType.UNIVERSAL_LINK)
        // If the plugin is not found, the cast gives null and the deeplink is skipped. The delay,
        // the foreground event and finish() still run.
        val plugin = dispatchDeeplinkUseCase.pluginProvider.getPluginInstance(DeeplinkingPlugin::class) as DeeplinkingPlugin?
        plugin?.dispatch(deeplink)
        // This pauses the coroutine for 500 ms after dispatching. Because the function suspends,
        // it must be called from a coroutine, and finish() runs only after the pause.
        delay(500)
        EventDispatcher.dispatch(NativeToWebEvent.GoIntoForeground)
        finish()
    }
}
