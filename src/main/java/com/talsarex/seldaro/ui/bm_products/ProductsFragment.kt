/*
 * Shows product lists as tabs in a bottom sheet. onCreateView binds ProductsVM, observes its
 * error, dismiss and list LiveData, and subscribes two Rx chains to the repository's updates: one
 * saves render state, the other turns updates into product lists. The selected tab is stored in
 * the injected RenderStateHolder on pause and reselected whenever lists arrive. onStart expands
 * the sheet and connects snackbar web messages, which onStop disconnects.
 */
package com.talsarex.seldaro.ui.bm_products

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import base.BottomSheetFragment
import com.talsarex.seldaro.util.Consumable
import com.talsarex.hybrid.plugins.SnackbarPlugin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pictime.nocibe.R
import dagger.hilt.android.AndroidEntryPoint
import app.seldaro.RenderStateHolder
import binding.ProductListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import navigation.ResourceProvider
import app.plugins.PluginProvider
import products.ProductsTabListener
import products.ProductsVM
import screen.ScreenName
import tracking.ScreenTrackable

@AndroidEntryPoint
class ProductsFragment : BottomSheetFragment(), ScreenTrackable {
    @Inject
    lateinit var sharedDataRepository: RenderStateHolder

    @Inject
    lateinit var navigator: ResourceProvider

    @Inject
    lateinit var pluginProvider: PluginProvider

    @Inject
    lateinit var analytics: Analytics

    private val screenEvents = MutableSharedFlow<ScreenName>()

    override val screenTracker: Flow<ScreenName> = screenEvents

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    private val viewModel: ProductsVM by viewModels()

    private lateinit var binding: ProductListBinding

    /**
     * Lazy and kept as one instance, so removeOnTabSelectedListener in onPause removes the same
     * object that was added.
     */
    private val tabSelectedListener by lazy { ProductsTabListener(this) }

    /**
     * Read once on first access; it is null when there are no arguments or the key is absent.
     */
    private val selectedListId: String? by lazy { arguments?.getString(ARG_SELECTED_LIST_ID) }

    private var isFirstLoad = true

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can hold the
     * subscriptions of a recreated view.
     */
    private val viewDisposables = CompositeDisposable()

    private var webMessages: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductListBinding.inflate(inflater, container, false).apply {
            viewModel = this@ProductsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        viewModel.error.observe(viewLifecycleOwner, ::onError)
        viewModel.dismissView.observe(viewLifecycleOwner, ::onDismissView)
        viewModel.productLists.observe(viewLifecycleOwner, ::onProductListsLoaded)
        // Added on view creation and on each resume, and removed again in onPause.
        binding.classMap.addOnTabSelectedListener(tabSelectedListener)
        binding.buttonBarContainer.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PprButtonBar(viewModel.buttonClickTrigger::onTrigger)
            }
        }

        // The repository here comes from the view model, while the tab position and pprData use
        // the injected sharedDataRepository. renderViewType is read once, so both chains keep the
        // value seen at view creation.
        val repository = viewModel.sharedDataRepository
        val renderViewType = repository.renderViewType
        // keeps the shared render state in sync with incoming updates
        repository.updates
            .map { update -> repository.toRenderState(update, renderViewType) }
            .map { renderState -> repository.saveRenderState(renderState) }
            .ignoreElements()
            .subscribe()
            .addTo(viewDisposables)
        // A second, separate subscription to updates; hide() keeps the source's identity from
        // downstream. Results are moved to the main thread before they reach the view model.
        repository.updates.hide()
            .map { update -> viewModel.toProductLists(update, renderViewType) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { viewModel.onProductListsError(it) },
                onNext = { viewModel.onProductListsUpdate(it) }
            )
            .addTo(viewDisposables)
        viewModel.clickDispatcher.onClick = viewModel::performClick

        return binding.root
    }

    private fun onProductListsLoaded(consumer: Consumable<List<ProductList>>) {
        consumer.handle {
            // The list contents are not used; only the stored tab is reselected. A position with
            // no tab gives null, so the selection stays unchanged.
            binding.classMap.getTabAt(sharedDataRepository.lastSelectedTabPosition)?.select()
        }
    }

    private fun onError(consumer: Consumable<Error>) {
        consumer.handle { error ->
            viewModel.handleError(error)
        }
    }

    private fun onDismissView(consumer: Consumable<Unit>) {
        consumer.handle {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
    }

    override fun onResume() {
        super.onResume()
        binding.classMap.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun onPause() {
        super.onPause()
        binding.classMap.removeOnTabSelectedListener(tabSelectedListener)
        // Stores the position that onProductListsLoaded reselects after the next list emission.
        sharedDataRepository.lastSelectedTabPosition = binding.classMap.selectedTabPosition
    }

    override fun onStart() {
        super.onStart()
        // Requires the view to exist and to have a parent; otherwise the cast throws.
        val behavior = BottomSheetBehavior.from(view?.parent as View)
        val snackbarPlugin = pluginProvider.getPlugin(SnackbarPlugin::class)
        if (snackbarPlugin != null) {
            // Without a SnackbarPlugin, no web messages are shown; the LiveData collects the flow
            // only while its observer is active.
            webMessages = snackbarPlugin.getWebMessageToShow().asLiveData().also {
                it.observe(viewLifecycleOwner) { message ->
                    viewModel.showWebMessage(message)
                }
            }
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStop() {
        // Removing the observers and dropping the reference lets the next onStart build a fresh
        // LiveData instead of stacking observers.
        webMessages?.removeObservers(viewLifecycleOwner)
        webMessages = null
        super.onStop()
    }

    fun refreshProductLists() {
        // the first call is skipped when a list was requested and the shared data is already there
        if (isFirstLoad && selectedListId != null && sharedDataRepository.pprData != null) {
            isFirstLoad = false
            return
        }
        // lifecycleScope follows the fragment's lifecycle, not the view's, so the load is
        // cancelled only when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.loadProductLists()
        }
    }

    companion object {
        const val ARG_SELECTED_LIST_ID = "selected_list_id"
    }
}
