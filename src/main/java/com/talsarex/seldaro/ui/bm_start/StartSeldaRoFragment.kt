/*
 * Starts the beauty mirror screen by loading a look, taken from the repository cache when it holds
 * a valid value or fetched and converted otherwise. The result stream, preceded by a LOADING item,
 * goes to the screen's view model, while a Compose view renders StartScreenContent. Each resume
 * subscribes to the loading handler's state, sets the title and sends an Adjust event whose token
 * comes from the injected tracking helper. onPause clears those resume-time subscriptions. The
 * context wrapper is created once, the component lazily under a lock, and injection once behind a
 * flag, which must happen before onResume reads the helper.
 */
package com.talsarex.seldaro.ui.bm_start

import analytics.AnalyticsScreen
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import checks.StateChecks
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.talsarex.seldaro.util.Consumable
import com.pictime.nocibe.R
import components.ComponentManager
import components.FragmentContextWrapper
import contextfix.ContextFix
import binding.CameraBinding
import app.di.ComponentImpl
import events.AdjustEvents
import app.coroutine2.SwitchFlow
import generated.GeneratedComponentOwner
import app.util2.MultiTypeHolder
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.resource.LoadedResource
import looks.LookResult
import screenflow.Flow
import app.welrotia.SeldaRoViewModel
import app.ui.actions.StartSeldaRoViewModel
import app.ui.actions.StartScreenContent
import tracking.TrackingScreen
import app.util.BindingAdapters

class StartSeldaRoFragment : Fragment(), TrackingScreen, GeneratedComponentOwner<Any?> {
	private lateinit var binding: CameraBinding

	private var contextWrapper: FragmentContextWrapper? = null
	private var contextFixDisabled = false
	@Volatile
	private var componentManager: ComponentManager? = null
	private val componentManagerLock = Any()
	private var injected = false
	/**
	 * Holds only subscriptions made in onResume. onPause clears rather than disposes it, so the
	 * same container can be reused on the next resume.
	 */
	private val resumeDisposables = CompositeDisposable()

	override val flow: Flow = SwitchFlow(AnalyticsScreen("Beauty Mirror Start Page"), 2)

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		StateChecks.checkState(
			contextWrapper == null || ComponentManager.findActivity(contextWrapper) === activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		)
		initContextWrapper()
		// Both onAttach overloads can run for one attach, so the injection guard prevents a second
		// lookup. seldaRoTrackingHelper is lateinit, and onResume reads it, so it must be set
		// here.
		if (!injected) {
			injected = true
			(generatedComponent() as ComponentImpl).also {
				seldaRoTrackingHelper = it.trackingHelperProvider.provide()
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		initContextWrapper()
		// Same guard as the other overload, so whichever runs first does the injection.
		if (!injected) {
			injected = true
			(generatedComponent() as ComponentImpl).also {
				seldaRoTrackingHelper = it.trackingHelperProvider.provide()
			}
		}
	}

	private val viewModel: StartSeldaRoViewModel by viewModels()
	/**
	 * Reading this before an onAttach overload has run throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var seldaRoTrackingHelper: MultiTypeHolder
	private val seldaRoViewModel: SeldaRoViewModel by activityViewModels()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = DataBindingUtil.inflate<CameraBinding>(
			inflater, R.layout.fragment_start_beauty_mirror, container, false
		).apply {
			// Binding expressions in the layout read this view model. The lifecycle owner set
			// below lets LiveData in those expressions update with the view's lifecycle.
			setViewModel(this@StartSeldaRoFragment.viewModel)
		}
		val seldaRoViewModel = seldaRoViewModel
		binding.apply {
			setLifecycleOwner(viewLifecycleOwner)
		}

		viewModel.errorEvent.observe(viewLifecycleOwner, this::onError)

		val loadingHandler = viewModel.loadingHandler
		// The handler is reset before the new stream below is attached to it.
		loadingHandler.reset()

		val lookRepository = viewModel.lookRepository
		val cache = lookRepository.cache

		// Example: if the cache holds a value and isValid() is true, one LoadedResource is
		// emitted. If the value is null or stale, fetchLook runs and each fetched item is mapped
		// through toLookResult.
		val observable: Observable<LookResult> =
			cache.value?.takeIf { cache.isValid() }?.let {
				Observable.just<LookResult>(LoadedResource(it))
			} ?: lookRepository.fetchLook()
				.flatMap { lookRepository.toLookResult(it) }
		// startWith puts LOADING first, so the loading handler and onReceiveLook see LOADING
		// before any result. An upstream error ends the stream through viewModel.onError. The
		// subscription lives in the view model's disposables, so it can outlive this view.
		observable.subscribeOn(Schedulers.io())
			.startWith(Observable.just(LookResult.LOADING))
			.compose(ObservableTransformer<LookResult, LookResult> { upstream ->
				loadingHandler.attach(upstream)
			})
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onNext = {
					viewModel.onReceiveLook(it)
				},
				onError = {
					viewModel.onError()
				},
			).addTo(viewModel.disposables)

		binding.composeView.let {
			it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			it.setContent {
				StartScreenContent(startSeldaRoFragment = this)
			}
		}

		return binding.root
	}

	private fun onError(event: Consumable<*>) {
	}

	override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
		return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
	}

	override fun onResume() {
		super.onResume()
		with(activity as AppCompatActivity) {
			supportActionBar?.setTitle(R.string.beauty_mirror_title)
		}

		viewModel.apply {
			// This subscription is made on every resume and cleared on pause, so at most one is
			// active while resumed.
			loadingHandler.subject
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { onLoadingStateChanged(it) }
				.addTo(this@StartSeldaRoFragment.resumeDisposables)
		}

		arguments?.getString("args_impression_trigger")

		// Assumes the helper's first slot holds AdjustEvents, otherwise ClassCastException. The
		// start event is sent on every resume, not only the first.
		val adjustEvents = seldaRoTrackingHelper.first as AdjustEvents
		Adjust.trackEvent(AdjustEvent(adjustEvents.seldaRoStart.token))
	}

	override fun onPause() {
		// Subscriptions are cleared before the superclass pauses, so no loading-state callbacks
		// arrive once the fragment is paused.
		resumeDisposables.clear()
		super.onPause()
	}

	override fun generatedComponent(): Any? {
		// Double-checked lazy creation, following the same pattern as the selfie fragment.
		if (componentManager == null) {
			synchronized(componentManagerLock) {
				if (componentManager == null) {
					componentManager = ComponentManager(this)
				}
			}
		}
		return componentManager!!.generatedComponent()
	}

	override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
		return BindingAdapters.createFactory(this, super.getDefaultViewModelProviderFactory())
	}

	private fun initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentContextWrapper(super.getContext(), this)
			contextFixDisabled = ContextFix.isDisabled(
				super.getContext()
			)
		}
	}


	/**
	 * Returns the wrapper created once, or null while detached unless the context fix is disabled.
	 */
	override fun getContext(): Context? {
		// A detached fragment has no context unless the fix is disabled
		if (super.getContext() == null && !contextFixDisabled) {
			return null
		}
		initContextWrapper()
		return contextWrapper
	}

	companion object

}
