/*
 * Runs a screen where the user picks makeup colors per category and sees the chosen colors and
 * matching products in three Compose views. Both attach callbacks wrap the host context once and
 * inject through a lazily created component manager. onCreateView fills the activity-shared color
 * view model's header and starts a catalog load. That load feeds the product view model through an
 * Rx chain whose subscription lives in that view model's disposables. The picker calls
 * selectColor, which updates the product view model's UI state, records the option in
 * selectedColors and loads render items. The selected-colors view draws from the same
 * selectedColors map.
 */
package com.talsarex.seldaro.ui.bm_colors

import analytics.flows.SwitchFetchingTracker
import analytics.pages.TrackedPage
import analytics.tracking.TrackedScreen
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.seldaro.RenderItemMapper
import app.seldaro.RenderStateHolder
import app.seldaro.RepositoryMapper
import app.seldaro.ResourceTransformer
import app.welrotia.SeldaRoViewModel
import app.callbacks.TitleUpdateLambda
import app.di.ComponentImpl
import app.lambdas.SwitchLambda
import app.makeup.ui.MakeUpViewModel
import app.makeup.ui.SelectColorFragmentInjector
import app.makeup.ui.StateUpdateLambda
import app.resource.LoadResult
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.talsarex.seldaro.util.Consumable
import com.pictime.nocibe.R
import components.GeneratedComponentOwner
import composeui.CompositionStrategies
import contextfix.GetContextFix
import databinding.FragmentSelectColorBinding
import injection.ComponentManager
import injection.FragmentContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.update
import ui.contracts.Labeled
import ui.contracts.Toggleable
import viewmodelfactory.ViewModelFactories
import java.util.Locale

class SelectColorFragment : Fragment(), Labeled, Toggleable, TrackedScreen, GeneratedComponentOwner {

    companion object

    private var componentContext: FragmentContextWrapper? = null
    /**
     * Captured only when the wrapper is first created; when true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    private var disableGetContextFix = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private lateinit var binding: FragmentSelectColorBinding
    private val componentManagerLock = Any()
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to one run per fragment
     * instance.
     */
    private var injected = false

    private val screenTracker = SwitchFetchingTracker(TrackedPage("Beauty Mirror Discover Products Page"), 2)

    private val productViewModel: MakeUpViewModel by viewModels()
    private val colorViewModel: SeldaRoViewModel by activityViewModels()

    /**
     * Maps each category to the picker option chosen for it; SelectedColorsContent reads it.
     * selectColor adds an entry only for a non-zero option with a valid color and a color code,
     * and removes the entry on option 0.
     */
    private val selectedColors = HashMap<MakeUpCategoryListItem, Int>()

    private var title = ""

    /**
     * On the first attach componentContext is null and the check passes; on a later attach it
     * throws if the wrapped context resolves to a different activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        check(context == null || ComponentManager.findActivity(context) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelectColorBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = productViewModel
        }
        colorViewModel.apply {
            setHeaderText(getString(R.string.beauty_mirror_select_color_headline).uppercase(Locale.ROOT))
            setSubtitle(getString(R.string.a11y_beauty_mirror_select_color_content_description_screenreader))
            loading.value = false
            setToolbarOptions(SeldaRoActivity.toolbarOptions)
        }

        productViewModel.colorResult.observe(viewLifecycleOwner, Observer(::onProductLoaded))
        productViewModel.errorEvent.observe(viewLifecycleOwner, Observer(::onError))

        // The tracker is started before the chain is built, and the same tracker is handed to
        // ResourceTransformer.
        val viewModel = productViewModel
        val loadingTracker = viewModel.loadingTracker
        loadingTracker.start()
        val repository = viewModel.lookRepository
        val cache = repository.cache
        // A still valid cached catalog is emitted directly, otherwise it is loaded again
        val cachedData = if (cache.isValid()) cache.data as List<*>? else null
        val catalog = if (cachedData != null) {
            Observable.just(repository.mapCatalog(cachedData))
        } else {
            repository.loadCatalog().flatMap(SwitchLambda(11, RepositoryMapper(repository, 3)))
        }
        // startWith makes LOADING the first emission, so the state shows loading before any
        // catalog result. Work runs on the io scheduler and results arrive on the main thread.
        catalog.startWith(Observable.just(LoadResult.LOADING))
            .compose(ResourceTransformer(loadingTracker, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = StateUpdateLambda(viewModel, 1), onNext = StateUpdateLambda(viewModel, 2))
            .addTo(viewModel.disposables)

        // Kept for onResume and getScreenTitle; it stays empty until onCreateView runs.
        title = requireContext().getString(R.string.beauty_mirror_test_products_title)

        // The same strategy is shared by all three Compose views below.
        val compositionStrategy = CompositionStrategies.LIFECYCLE_BOUND

        binding.selectedColorsView.apply {
            setViewCompositionStrategy(compositionStrategy)
            setContent { SelectedColorsContent(selectedColors) }
        }

        binding.colorPickerView.apply {
            setViewCompositionStrategy(compositionStrategy)
            setContent { SelectColorsContent(color = ::selectColor) }
        }

        binding.productsView.apply {
            setViewCompositionStrategy(compositionStrategy)
            setContent { DiscoverProductsContent() }
        }

        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with the wrapper makes views inflated by this fragment see the wrapped context.
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.title = title
        colorViewModel.setImageProcessingVisible(false)
    }

    override fun generatedComponent(): Any {
        // Double-checked creation of the component manager
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // Non-null here because it was assigned above under the lock.
        return componentManager!!.generatedComponent()
    }

    override fun isToggled(): Boolean = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initializeComponentContext() {
        // Only the first call creates the wrapper; later attaches reuse it.
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = GetContextFix.isDisabled(super.getContext())
        }
    }

    override fun getScreenTitle(): String = title

    private fun inject() {
        if (!injected) {
            injected = true
            // Both casts throw if the component is not of these types; the provider result on the
            // next line is not kept.
            val component = (generatedComponent() as SelectColorFragmentInjector) as ComponentImpl
            component.activityComponent.initialize()
            component.singletonComponent.renderStateHolderProvider.get() as RenderStateHolder
        }
    }

    override fun getTrackingEvents() = screenTracker

    /**
     * Option 0 clears the category: it drops the category from selectedColors, pushes its id to
     * removedCategories, resets intensity to 0 and disables the slider. removeColorsOfCategory is
     * called even when category is null.
     */
    private fun selectColor(option: Int, color: ColorItem, category: MakeUpCategoryListItem?) {
        if (option == 0) {
            category?.let {
                selectedColors.remove(it)
                productViewModel.renderStateHolder.removedCategories.onNext(it.id)
            }
            productViewModel.removeColorsOfCategory(category)
            colorViewModel.setIntensity(0)
            colorViewModel.setSliderEnabled(false)
            return
        }
        // An invalid color with a non-zero option is ignored without touching state.
        if (!color.isValid) {
            return
        }
        // The map is copied so the previous state's map stays unchanged inside the atomic update.
        productViewModel.uiState.update { state ->
            val appliedCategories = state.appliedCategories.toMutableMap()
            if (category != null) {
                // An applied category with the same id keeps its key
                val existing = appliedCategories.keys.firstOrNull { it.id == category.id }
                appliedCategories[existing ?: category] = color
            }
            state.copy(selectedColorOption = color, appliedCategories = appliedCategories)
        }
        // With no category, only the selected color option changes and no render items are loaded.
        if (category == null) {
            return
        }
        // Without a color code the method returns before recording the option in selectedColors.
        val colorCode = color.colorCode ?: return
        selectedColors[category] = option
        val viewModel = productViewModel
        val categoryId = category.id
        val categoryTitle = category.title
        val loadingTracker = viewModel.loadingTracker
        loadingTracker.start()
        val repository = viewModel.lookRepository
        // The catalog is requested again on every selection. There is no subscribeOn, so
        // subscription happens on the calling thread.
        repository.loadCatalog()
            .flatMap(SwitchLambda(2, RenderItemMapper(categoryId, colorCode, repository)))
            .startWith(Observable.just(LoadResult.LOADING))
            .compose(ResourceTransformer(loadingTracker, 1))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = StateUpdateLambda(viewModel, 0), onNext = TitleUpdateLambda(viewModel, 8, categoryTitle))
            .addTo(viewModel.disposables)
    }

    override fun getContext(): Context? {
        // A detached fragment reports no context unless the fix is disabled, in which case the
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    private fun onProductLoaded(event: Consumable<*>) {
        // Both observers only consume their event; no UI reacts to the product or error payload
        // here.
        event.consume()
    }

    private fun onError(event: Consumable<*>) {
        event.consume()
    }

}
