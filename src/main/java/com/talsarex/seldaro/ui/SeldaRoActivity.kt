/*
 * Hosts the make-up try-on screen and ties the make-up engine to the activity's lifecycle: pause,
 * resume, configuration changes and close. View model live data drive section navigation (events),
 * the engine's rendered items (lookupEvents) and product removal (captureEvents). Between onStart
 * and onStop, products from the shared render state and throttled clicks flow into the view model.
 * Compose panels read view model state. A new intent with a variant id finishes this instance and
 * starts a fresh one, marked as a relaunch.
 */
package com.talsarex.seldaro.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.talsarex.seldaro.model.PictureCompletionResult
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.util.Consumable
import com.pictime.nocibe.R
import databinding.ActivityBeautyMirrorBinding
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.makeup.LookMode
import makeup.MakeupEngineHost
import app.makeup.MakeupRenderer
import app.makeup.MakeupRendererContract
import app.welrotia.BeforeAfterUiState
import app.welrotia.SeldaRoActivityBase
import app.welrotia.SeldaRoViewModel
import mirror.ClickEvent
import app.provider.ResultProvider
import app.seldaro.RenderStateHolder
import resource.ResourceErrorInfo
import state.RelaunchStateProvider
import toolbar.Listener
import app.context.ContextHolder

/**
 * Activity that displays the "Beauty Mirror" screen.
 */
class SeldaRoActivity :
    SeldaRoActivityBase(),
    ResultProvider,
    MakeupEngineHost, RelaunchStateProvider {

    /**
     * A blank extra counts as absent; a present variant makes test-me the first section.
     */
    private var variantId: String? = null
    /**
     * Set just before finish() on a relaunch, so isFinishingForRelaunch tells that apart from a
     * normal close.
     */
    private var isRelaunching = false
    /**
     * Looked up on first use, not at construction, when the activity has no views yet.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.nav_host_seldaro)
    }
    /**
     * Holds the onStart subscriptions and the picture-save chain; clearing it in onStop also
     * disposes a save still in flight.
     */
    private val disposables = CompositeDisposable()

    val viewModel: SeldaRoViewModel by viewModels()
    private val clickSubject = PublishSubject.create<Any>()

    @Inject
    lateinit var sharedDataRepository: RenderStateHolder
    private var pendingDisposable: Disposable? = null
    @Inject
    lateinit var bitmapStorage: ContextHolder
    @Inject
    lateinit var seldaRoManager: MakeupRendererContract

    override val layoutId: Int = R.layout.activity_beauty_mirror

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // A section goes back to the one before it; the first one closes the try-on.
            override fun handleOnBackPressed() {
                if (!navController.popBackStack()) finish()
            }
        })

        isRelaunching = false

        variantId = intent.getStringExtra(EXTRA_VARIANT_ID)
            ?.takeIf { it.isNotBlank() }

        // Engine configuration runs in a lifecycle-bound coroutine and may finish after the view
        // setup below.
        lifecycleScope.launch {
            seldaRoManager.configure(this@SeldaRoActivity)
        }
        setupBeforeAfterView()

        val activityBinding = binding as ActivityBeautyMirrorBinding
        with(viewModel) {
            // Observed with this activity as owner, so handlers run only while it is started.
            events.observe(this@SeldaRoActivity, this@SeldaRoActivity::onHandleClickEvent)
            lookupEvents.observe(this@SeldaRoActivity, this@SeldaRoActivity::updateRenderedItems)
            captureEvents.observe(this@SeldaRoActivity, this@SeldaRoActivity::removeProduct)
        }

        showStartScreen()

        with(activityBinding.bottomSheetContainer) {
            // These two compositions are disposed with the view tree's lifecycle; the intensity
            // container keeps its default strategy.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BottomSheetContent() }
        }

        with(activityBinding.colorsContainer) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ColorContent() }
        }

        with(activityBinding.intensityContainer) {
            setContent { IntensityContent() }
        }

        // Start screen when no variant is given or restoration data is present, otherwise test-me:
        // variant "123" with no restoration data opens SHOW_TESTME.
        val initialFragmentTag = if (variantId.isNullOrEmpty() || !intent.getStringExtra(EXTRA_PERSISTED_RESTORATION_DATA).isNullOrBlank()) ClickEvent.SHOW_START else ClickEvent.SHOW_TESTME
        // A section saved by onSaveInstanceState wins over the intent-based choice.
        viewModel.showSection(savedInstanceState?.let { it.getSerializable(CURRENT_FRAGMENT_TAG) as ClickEvent } ?: initialFragmentTag)
    }

    private fun navigateToDestination(@IdRes destinationId: Int) {
        // Navigating to the current destination would push a second copy onto the back stack.
        val isDestinationAlreadySelected = navController.currentDestination?.id == destinationId
        if (isDestinationAlreadySelected) return

        navController.navigate(destinationId, null, null)
    }

    private fun setupBeforeAfterView() {
        (binding as ActivityBeautyMirrorBinding).mfeBeforeAfterView.apply {
            // The view shows the engine's camera picture with the make-up.
            setup((seldaRoManager as MakeupRenderer).engine)
            setBeforeVisibleAmount(0.5f) // Initial position of the slider.
            setBeforeViewVisible(viewModel.beforeAfterVisible)

            // Only real changes update the view model's before/after state.
            setBeforeVisibleAmountChangeListener { oldAmount, newAmount ->
                if (oldAmount != newAmount) {
                    viewModel.beforeAfterState.update { BeforeAfterUiState.copy(it, newAmount, 1) }
                }
            }
        }
    }

    fun onPictureCompleted(result: PictureCompletionResult) {
        // A cancelled look discards the result, so neither a save nor an error follows.
        if ((seldaRoManager as MakeupRenderer).status == LookMode.CANCELLED) return

        // process engine output
        if (result.throwable == null && result.bitmapWithMakeUp != null) {
            // Saving runs on the IO scheduler, then after 500 ms the saved result reaches the view
            // model on the main thread. A save error shows the same message as a failed render. A
            // null from save completes the Maybe without calling either handler.
            val bitmapWithMakeUp = result.bitmapWithMakeUp!!
            Maybe.fromCallable { bitmapStorage.save(bitmapWithMakeUp) }.subscribeOn(Schedulers.io())
                .delay(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { viewModel.onPictureSaved(it) },
                    { viewModel.showError(ResourceErrorInfo(R.string.beauty_mirror_image_processing_error)) },
                )
                .addTo(disposables)
        } else {
            // Posting to the view shows the error on the main thread, whichever thread delivered
            // the result.
            val error = ResourceErrorInfo(R.string.beauty_mirror_image_processing_error)
            (binding as ActivityBeautyMirrorBinding).navHostContainer.post { viewModel.showError(error) }
        }
    }

    private fun showStartScreen() {
        // The taken-picture section, matched by class name as the nav host's primary fragment,
        // keeps its own header and toolbar.
        if (supportFragmentManager.findFragmentById(R.id.nav_host_seldaro)?.childFragmentManager?.primaryNavigationFragment?.javaClass?.name == TAKEN_PICTURE_FRAGMENT) return

        viewModel.setHeaderText(getString(R.string.beauty_mirror).uppercase(Locale.ROOT))
        viewModel.setSubtitle(getString(R.string.a11y_beauty_mirror_start_screen_content_description_screenreader))
        viewModel.setToolbar(DEFAULT_LISTENER)
        // The bottom sheet's tab slot shows the brand logo.
        viewModel.selectedTab.value = { BrandLogo() }
        viewModel.loading.value = true
    }

    override fun onStart() {
        super.onStart()
        // Products from the shared render state reach the view model on the main thread, and
        // clicks pass a 300 ms throttleFirst: clicks at 0, 100 and 350 ms give two events.
        sharedDataRepository.clicks
            .hide()
            .observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.setProduct(it) }.addTo(disposables)

        // Throttle rapid clicks
        clickSubject.throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe { viewModel.onClickEvent(it) }.addTo(disposables)
    }

    override fun onStop() {
        // clear() rather than dispose() keeps the container usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up button goes through the same back callback as the system back
                // key.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getResult(): NavController = navController

    override fun isFeatureEnabled(): Boolean = false

    override fun isFinishingForRelaunch(): Boolean = isRelaunching

    /**
     * The platform calls this only for configuration changes the activity handles itself, so the
     * engine must adjust without a recreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (seldaRoManager as MakeupRenderer).engine.onConfigurationChanged(this)
    }

    /**
     * The engine is closed before the base teardown runs.
     */
    override fun onDestroy() {
        (seldaRoManager as MakeupRenderer).engine.close()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Relaunch this activity when a new variant id arrives
        intent.getStringExtra(EXTRA_VARIANT_ID)
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // The shared current look is cleared before the replacement instance starts.
                sharedDataRepository.currentLook = null

                // Set before finish() so isFinishingForRelaunch already returns true during this
                // instance's teardown.
                isRelaunching = true
                finish()
                // The replacement instance reads the new variant from this intent in its onCreate.
                startActivity(intent)
            }
    }

    override fun onPause() {
        super.onPause()
        (seldaRoManager as MakeupRenderer).engine.onPause()
    }

    override fun onResume() {
        super.onResume()
        (seldaRoManager as MakeupRenderer).engine.onResume(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the last posted section's content, consumed or not, falling back to the start
        // screen; onCreate reads it back.
        outState.putSerializable(CURRENT_FRAGMENT_TAG, viewModel.events.value?.content ?: ClickEvent.SHOW_START)
        super.onSaveInstanceState(outState)
    }

    /** A section posted by the view model opens its destination in the try-on's navigation host. */
    private fun onHandleClickEvent(event: Consumable<ClickEvent>) {
        // Null content, as for an already handled event, does nothing; TAKE_PICTURE has no
        // destination here.
        when (event.getContentIfNotHandled()) {
            ClickEvent.SHOW_START -> navigateToDestination(R.id.startSeldaRoFragment)
            ClickEvent.SHOW_LOOKS -> navigateToDestination(R.id.selectLookFragment)
            ClickEvent.SHOW_PRODUCTS -> navigateToDestination(R.id.productsFragment)
            ClickEvent.SHOW_TESTME -> navigateToDestination(R.id.testMeFragment)
            ClickEvent.TAKE_PICTURE, null -> Unit
        }
    }

    /** The items to render go to the make-up engine; none resets the look. */
    private fun updateRenderedItems(event: Consumable<List<RenderItem>>) {
        val items = event.getContentIfNotHandled() ?: return
        if (items.isEmpty()) seldaRoManager.resetLook() else seldaRoManager.applyRenderItems(items)
    }

    /** A product taken off the look: the remaining rendered items are rendered again. */
    private fun removeProduct(event: Consumable<String>) {
        val productCode = event.getContentIfNotHandled() ?: return
        // With no current value the list is empty. Every item with this product code is dropped,
        // and the rest are pushed back to the same stream.
        val items = sharedDataRepository.items.value.orEmpty()
        sharedDataRepository.items.onNext(items.filter { it.product.productCode != productCode })
    }

    @Composable
    fun BottomSheetContent() {
        val header by viewModel.headerText.collectAsState()
        val subtitle by viewModel.subtitle.collectAsState()
        val tab by viewModel.selectedTab.collectAsState()
        Column {
            tab()
            Text(header)
            Text(subtitle)
        }
    }

    @Composable
    fun ColorContent() {
        val slider by viewModel.sliderState.collectAsState()
        if (slider.isEnabled) Text("${slider.position}")
    }

    @Composable
    fun IntensityContent() {
        val intensity by viewModel.intensityState.collectAsState()
        // The percentage is truncated: 0.756 shows "75 %".
        if (intensity.isVisible) Text("${(intensity.intensity * 100).toInt()} %")
    }

    @Composable
    fun BrandLogo() {
        Box(
            modifier = Modifier
                .size(40.dp)
                .padding(
                    start = 16.dp,
                    end = 8.dp,
                )
                .semantics {},
        ) {
            Image(
                painter = painterResource(id = R.drawable.toolbar_brand_icon),
                contentDescription = "Acme logo",
                modifier = Modifier.semantics {},
            )
        }
    }

    companion object {
        /**
         * showStartScreen sets this as the toolbar listener.
         */
        private val DEFAULT_LISTENER = Listener()
        val ADJUSTED_LISTENER = Listener(1.0f, -1.0f, -0.5f)

        const val EXTRA_VARIANT_ID = "variantId"
        const val EXTRA_PERSISTED_RESTORATION_DATA = "persistedRestorationData"
        const val CURRENT_FRAGMENT_TAG = "currentFragmentTag"
        // By its name until the taken-picture section builds.
        private const val TAKEN_PICTURE_FRAGMENT = "com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment"
    }
}
