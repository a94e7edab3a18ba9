/*
 * Fragment that shows a single product page from a data-bound layout plus two Compose areas, and
 * manages its own dependency-injection component by hand. Attachment wraps the context and runs
 * injection once. That has to happen before onCreateView, which reads both view models.
 * onCreateView inflates the binding and sets the header, accessibility text and toolbar on the
 * activity-shared model. It then observes product errors and, when a variant id argument is
 * present, starts an Rx load whose results are delivered to productViewModel on the main thread.
 */
package com.talsarex.seldaro.ui.bm_testme

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.colorpicker.ColorSelectionViewModel
import app.colorpicker.Listener
import app.colorpicker.TestMeContent
import app.colorpicker.TestMeResultHandler
import app.coroutine2.SwitchFlow
import app.di.ComponentImpl
import app.seldaro.LookRequestFunction
import app.seldaro.ResourceTransformer
import app.welrotia.SeldaRoViewModel
import app.dispatch.SeldaRoCallback
import app.resource.Resource
import app.rx.RxFunctionAdapter
import app.ui.actions.FunctionObserverAdapter
import binding.PictureResultBinding
import analytics.tracking.AnalyticsScreen
import ui.contracts.Labeled
import ui.contracts.Toggleable
import com.talsarex.seldaro.ui.SeldaRoActivity
import com.pictime.nocibe.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import tracking.ScreenName

class TestMeFragment : Fragment(), Toggleable, Labeled, AnalyticsScreen, GeneratedComponentManager<Any> {

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var binding: PictureResultBinding
    /**
     * Scoped to this fragment, while colorViewModel is scoped to the host activity and shared with
     * its other fragments; both are built through the factory returned by
     * defaultViewModelProviderFactory.
     */
    private val productViewModel: ColorSelectionViewModel by viewModels()
    private val colorViewModel: SeldaRoViewModel by activityViewModels()

    override val analyticsScreen = SwitchFlow(ScreenName("Beauty Mirror Single Product Page"), 2)

    override fun isEnabled(): Boolean = false

    /**
     * Falls back to an empty string while the title LiveData holds no value.
     */
    override val title: String
        get() = productViewModel.title.value ?: ""

    /**
     * Created lazily by initHiltContext and reused for the fragment's lifetime.
     */
    private var hiltContext: FragmentContextWrapper? = null
    private var hasParentContext = false
    /**
     * Guards the one-time initialize call, since both onAttach overloads can run for one attach.
     */
    private var injected = false
    /**
     * Lock and volatile field together implement double-checked creation in generatedComponent.
     */
    private val componentLock = Object()
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Rejects reattaching to a different activity than the one the existing wrapper was built
        // on.
        Preconditions.checkState(
            hiltContext == null || FragmentComponentManager.findActivity(
                hiltContext
            ) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initHiltContext()
        if (!injected) {
            injected = true
            ((generatedComponent() as Listener) as ComponentImpl).parentComponent.initialize()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initHiltContext()
        if (!injected) {
            injected = true
            ((generatedComponent() as Listener) as ComponentImpl).parentComponent.initialize()
        }
    }

    private fun initHiltContext() {
        if (hiltContext == null) {
            // Uses super.getContext rather than the overridden getContext, which would call back
            // into this method.
            hiltContext = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null only when the fragment is detached and the fix flag was false; otherwise it
        // returns the wrapper, creating it on demand.
        return if (super.getContext() == null && !hasParentContext)
            null
        else {
            initHiltContext()
            hiltContext
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated with this inflater see the wrapped context instead of the plain activity
        // one.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // The unlocked check skips locking once the manager exists, and the second check under the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(
                componentLock
            ) {
                if (componentManager == null) {
                    componentManager =
                        FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment machinery.
        binding = PictureResultBinding.inflate(inflater, container, false)
        // Create the shared view model before binding
        colorViewModel
        // Needed so LiveData used in the layout updates with this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(productViewModel)
        colorViewModel.setHeaderText(getString(R.string.beauty_mirror).uppercase())
        colorViewModel.setScreenReaderDescription(getString(R.string.a11y_beauty_mirror_select_color_content_description_screenreader))
        colorViewModel.setToolbar(SeldaRoActivity.toolbarConfig)
        colorViewModel.loading.value = false
        // Register to product related errors
        productViewModel.error.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(
                1,
                SeldaRoCallback(
                    1,
                    this as TestMeFragment,
                    TestMeFragment::class.java,
                    "onError",
                    "onError(Lcom/talsarex/seldaro/util/Consumable;)V",
                    0,
                    7
                )
            )
        )
        // With no variant id argument nothing is loaded and the layout shows only what
        // productViewModel already holds.
        arguments?.getString("args_variant_id")?.let { variantId ->
            // Load the selected variant, starting with a loading state
            val viewModel = productViewModel
            val checker = viewModel.startupChecker
            // The same checker is handed to ResourceTransformer below, so it is checked here
            // before the pipeline starts.
            checker.check()
            val repository = viewModel.lookRepository
            val looks = repository.looks()
                .flatMap(RxFunctionAdapter(3, LookRequestFunction(variantId, repository, 0)))
            // startWith makes LOADING the first emission, ahead of any io-thread result; observeOn
            // main lets both handlers touch UI state. The subscription goes into the view model's
            // disposables, so it is tied to the view model and not to this view.
            looks.startWith(Observable.just(Resource.LOADING))
                .subscribeOn(Schedulers.io())
                .compose(ResourceTransformer(checker, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = TestMeResultHandler(viewModel, 0),
                    onNext = TestMeResultHandler(viewModel, 1)
                )
                .addTo(viewModel.disposables)
        }

        // Disposes each composition when the view tree's lifecycle owner is destroyed, in step
        // with viewLifecycleOwner.
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        binding.composeTop.setViewCompositionStrategy(strategy)
        binding.composeTop.setContent {
            TestMeContent(
                onBackPressed = {
                    activity?.onBackPressed()
                }
            )
        }
        binding.composeBottom.setViewCompositionStrategy(strategy)
        binding.composeBottom.setContent {
            // Same content as the top area but with its container hidden.
            TestMeContent(
                containerVisible = false
            )
        }

        return binding.root
    }

}
