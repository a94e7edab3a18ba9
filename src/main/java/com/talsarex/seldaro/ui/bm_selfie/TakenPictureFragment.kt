/*
 * Shows a selfie that is decoded from the file path passed in the "localImagePath" argument and
 * hands the bitmap to the screen's view model, while a Compose view renders PreviewContent for
 * this fragment. When the view is created, the fragment sets the activity-scoped headline and
 * accessibility description. On resume it sets the action bar title and focuses the Compose view.
 * On attach it builds a context wrapper once and resolves a generated component once, so either
 * onAttach overload can run first without repeating work. isEnabled shows a discard confirmation
 * only while the selfie is unhandled and the view model is idle.
 */
package com.talsarex.seldaro.ui.bm_selfie

import analytics.AnalyticsScreen
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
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
import com.talsarex.seldaro.util.Consumable
import com.pictime.nocibe.R
import components.ComponentManager
import components.FragmentContextWrapper
import contextfix.ContextFix
import binding.ResultBinding
import app.di.ComponentImpl
import dialogs.ConfirmDialogFragment
import app.coroutine2.SwitchFlow
import generated.GeneratedComponentOwner
import ui.contracts.Toggleable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import repository.BeautyMirrorRepository
import screenflow.Flow
import seldaro.PreviewContent
import seldaro.StoreStateViewModel
import app.welrotia.SeldaRoViewModel
import tracking.TrackingScreen
import app.util.BindingAdapters

class TakenPictureFragment : Fragment(), Toggleable, TrackingScreen,
	GeneratedComponentOwner<Any?> {
	private lateinit var binding: ResultBinding
	/**
	 * Reset to false on every view creation, and isEnabled offers the discard dialog only while
	 * this is false.
	 */
	private var selfieHandled = false
	/**
	 * Created once by initContextWrapper, and getContext returns it in place of the base context.
	 */
	private var contextWrapper: FragmentContextWrapper? = null
	private var contextFixDisabled = false
	/**
	 * Volatile so that the unlocked first check in generatedComponent sees a manager published by
	 * another thread.
	 */
	@Volatile
	private var componentManager: ComponentManager? = null
	private val componentManagerLock = Any()
	/**
	 * Keeps inject from resolving dependencies twice when both onAttach overloads run for one
	 * attach.
	 */
	private var injected = false

	override val flow: Flow = SwitchFlow(AnalyticsScreen("Beauty Mirror Photo Page"), 2)

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		// The first attach passes because no wrapper exists yet, and a later attach must come from
		// the activity the existing wrapper resolves to.
		StateChecks.checkState(
			contextWrapper == null || ComponentManager.findActivity(contextWrapper) === activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		)
		initContextWrapper()
		inject()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		initContextWrapper()
		inject()
	}

	private val viewModel: StoreStateViewModel by viewModels()
	private val seldaRoViewModel: SeldaRoViewModel by activityViewModels()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = DataBindingUtil.inflate(
			inflater, R.layout.fragment_taken_picture, container, false
		)
		// A re-created view starts unhandled, so the discard dialog becomes available again.
		selfieHandled = false
		seldaRoViewModel.updateHeadline(getString(R.string.beauty_mirror_took_selfie_headline).uppercase())
		seldaRoViewModel.updateContentDescription(getString(R.string.a11y_beauty_mirror_took_selfie_content_description_save_and_share_screenreader).uppercase())

		viewModel.progressVisibleData.observe(
			viewLifecycleOwner, this::onHandleClickEvent
		)
		viewModel.storeStateData.observe(viewLifecycleOwner, this::onShowImage)
		viewModel.events.observe(viewLifecycleOwner, this::onError)
		// A missing argument gives an empty path, and a file that cannot be decoded yields null,
		// so the Maybe completes without calling onImageLoaded.
		val localImagePath = arguments?.getString("localImagePath") ?: ""
		// Decoding runs on the io scheduler and delivery on the main thread. The subscription is
		// tied to the view model's disposables, not to the view.
		Maybe.fromCallable { BitmapFactory.decodeFile(localImagePath) }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { viewModel.onImageLoaded(it) }
			.addTo(viewModel.disposables)
		binding.composeView.let {
			// The composition is released when the view tree's lifecycle owner is destroyed, which
			// follows the fragment's view lifecycle.
			it.setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			it.setContent {
				PreviewContent(takenPictureFragment = this)
			}
		}
		return binding.root
	}

	private fun onHandleClickEvent(event: Consumable<*>) {
	}

	private fun onShowImage(event: Consumable<*>) {
	}

	private fun onError(event: Consumable<*>) {
	}

	override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
		// Views inflated through this inflater receive a FragmentContextWrapper as their context.
		return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
	}

	override fun onResume() {
		super.onResume()
		// Assumes the host is an AppCompatActivity; any other host throws ClassCastException here.
		with(activity as AppCompatActivity) {
			supportActionBar?.setTitle(R.string.beauty_mirror_your_look)
		}

		binding.composeView.requestFocus()
	}

	override fun generatedComponent(): Any? {
		// Double-checked creation: after the first call no lock is taken, and the inner check
		// stops two racing threads from each building a manager.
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
		// The viewModels and activityViewModels delegates use this wrapped factory.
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

	private fun inject() {
		if (!injected) {
			injected = true
			(generatedComponent() as ComponentImpl).also {
				// The provided instances are resolved but not kept by this fragment
				it.trackingHelperProvider.provide()
				it.singletonComponent.seldaRoRepositoryProvider.get() as BeautyMirrorRepository
			}
		}
	}

	override fun getContext(): Context? {
		// A detached fragment has no context unless the fix is disabled
		if (super.getContext() == null && !contextFixDisabled) {
			return null
		}
		initContextWrapper()
		return contextWrapper
	}

	/**
	 * Example: with selfieHandled false, isBusy false and isLoading false, the dialog is shown and
	 * true is returned. If any one of these is true, nothing is shown and false is returned.
	 * Confirming the dialog calls onDiscardSelfie.
	 */
	override fun isEnabled(): Boolean {
		return if (!selfieHandled && !viewModel.isBusy && !viewModel.isLoading) {
			ConfirmDialogFragment(
				requireContext(),
				R.string.beauty_mirror_discard_selfie_dialog_title,
				R.string.beauty_mirror_selfie_dialog_message,
				R.string.beauty_mirror_abort_selfie,
				R.string.beauty_mirror_discard_selfie
			) { viewModel.onDiscardSelfie() }.show(childFragmentManager, "")
			true
		} else {
			false
		}
	}

	companion object

}
