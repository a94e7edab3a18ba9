// LiveDataScopeImpl and CoroutineLiveData are internal to lifecycle-livedata.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import adapters.CloseHandlerAdapter
import android.content.Intent
import android.net.wifi.SupplicantState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.m_2
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveDataScopeImpl
import androidx.lifecycle.l_2
import callbacks.CloseCallback
import callbacks.GestureCallback
import callbacks.StateCollector
import app.camera.SylaRexViewModel
import closing.CloseAction
import app.colorpicker.TestMeUiState
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.NewlyAvailableLocaleModel
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.settings.SettingsCommand
import com.talsarex.main.ui.settings.SettingsViewModel
import com.renvivel.perfectlib.SkinType
import commands.CommandHandler
import constraints.ConstraintStateListener
import constraints.TrackedConstraint
import coroutines.AppDispatchers
import effects.HolderEffects
import app.galdazo.ZenvotoHolder
import finder.FinderResult
import finder.FinderUseCase
import flows.BlockFlow
import gestures.GestureDetection
import gestures.GestureDistances
import gestures.GestureSession
import gestures.GestureStep
import gestures.ScrollTarget
import gestures.StepController
import inbox.TagChange
import inbox.TagOperation
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import loaders.LoadTask
import logging.LogSink
import ly.i0_2
import ly.r_2
import messaging.MessagingSdk
import app.newlocale.ui.NewLocaleViewModel
import observers.FlowObserver
import payload.TaskPayload
import pointer.PointerScope
import pointer.TimeoutTask
import press.PressHandler
import pressstate.PressState
import runner.LiveDataRunner
import scrolling.ListScrollState
import sylarex.AnalysisProgressBlock
import sylarex.AnalysisStateBlock
import sylarex.ConcernScoreBlock
import app.sylarex.SylaRexManager
import sylarex.SkinResultTransform
import app.sylarex.SkinTypeCallback
import skineffects.CameraClosedEffect
import skineffects.CameraOpenedEffect
import skineffects.CameraPausedEffect
import skineffects.CaptureFailedEffect
import skineffects.CaptureFinishedEffect
import skineffects.CaptureStartedEffect
import skineffects.ClosedEffect
import skineffects.DistanceChangedEffect
import skineffects.FaceDetectedEffect
import skineffects.FaceLostEffect
import skineffects.LightingChangedEffect
import skineffects.PermissionDeniedEffect
import skineffects.PositionChangedEffect
import skineffects.ResultsFailedEffect
import skineffects.ResultsReadyEffect
import skineffects.SessionCancelledEffect
import skineffects.SessionStartedEffect
import skineffects.SylaRexCommand
import skineffects.SylaRexEffect
import skinevents.CameraStateChanged
import skinevents.CaptureFailed
import skinevents.CaptureFinished
import skinevents.CaptureStarted
import skinevents.Closed
import skinevents.DistanceChanged
import skinevents.EventOrigin
import skinevents.FaceDetected
import skinevents.FaceLost
import skinevents.LightingChanged
import skinevents.PermissionDenied
import skinevents.PositionChanged
import skinevents.ResultsFailed
import skinevents.ResultsReady
import skinevents.SessionCancelled
import skinevents.SessionStarted
import app.skin.model.SylaRexEvent
import sorting.ResultComparator
import sync.SetLoader
import tasks.CapturingTask
import trackers.TrackerLog
import units.ScreenDensity
import network.wifi.WifiStateMonitor

/**
 * Coroutine body shared by several call sites; [switchId] selects which one runs.
 * Bodies that take the lambda argument read it from [invoke]'s parameter, the others
 * use [receiver] and [captured] given at construction.
 */
class ResumableTask(
	val receiver: Any?,
	val captured: Any?,
	// Accepted for call-site compatibility; the suspend call supplies its own continuation.
	completion: Continuation<Any?>?,
	val switchId: Int,
) : suspend (Any?) -> Any? {

	/**
	 * Leaves receiver null, so this form only suits bodies that never cast receiver to a non-null
	 * type; branch 2, for example, casts it to a nullable Job and skips the join when it is null.
	 */
	constructor(
		captured: Any?,
		completion: Continuation<Any?>?,
		switchId: Int,
	) : this(null, captured, completion, switchId)

	/**
	 * Picks the body by switchId and returns Unit except in four cases: 8 returns the received
	 * GestureStep, 21 the sorted list, and 24 and 25 whatever the wrapped function returns. A
	 * wrong receiver, captured or argument type throws ClassCastException at the first cast.
	 */
	override suspend fun invoke(argument: Any?): Any? {
		when (switchId) {
			0 -> {
				(receiver as MutableInteractionSource).emit(captured as Interaction)
				return Unit
			}
			// Identical to branch 0; both emit the captured interaction on the receiver's source.
			1 -> {
				(receiver as MutableInteractionSource).emit(captured as Interaction)
				return Unit
			}
			// Joins the receiver's job first, so the ScopedTask body 3 run in TaskContext.instance
			// never overlaps that job.
			2 -> {
				(receiver as Job?)?.join()
				withContext(TaskContext.instance, ScopedTask(captured as TaskTarget, null, 3))
				return Unit
			}
			3 -> {
				// The pointer scope comes from the call argument, not from construction; the
				// captured callback is handed to GestureCallback with mode 1.
				GestureDetection.detect(argument as PointerScope, GestureCallback(1, captured as () -> Any?))
				return Unit
			}
			4 -> {
				val pair = captured as LiveDataRunner
				val scope = argument as CoroutineScope
				// Binds a scope to the live data and the caller's coroutine context, then runs the
				// block in it. onDone has no finally around it, so it runs only if the block
				// returns normally.
				val liveDataScope = LiveDataScopeImpl(
					pair.liveData as CoroutineLiveData<Any?>,
					scope.coroutineContext,
				)
				(pair.block as ResumableTask).invoke(liveDataScope)
				(pair.onDone as DoneCallback).invoke()
				return Unit
			}
			5 -> {
				val liveDataScope = argument as LiveDataScopeImpl<Any?>
				(captured as Flow<Any?>).collect(l_2(liveDataScope))
				return Unit
			}
			6 -> {
				val liveDataScope = receiver as LiveDataScopeImpl<Any?>
				// As LiveDataScope.emit does, detaches any source added through emitSource before
				// setting the value, so that source cannot later overwrite it.
				liveDataScope.target.clearSource()
				liveDataScope.target.value = captured
				return Unit
			}
			7 -> {
				(captured as suspend (Any?) -> Any?).invoke(argument as CoroutineScope)
				return Unit
			}
			8 -> {
				// Launches ScopedTask body 2 beside the receive. The finally cancels that job
				// whether receive returns a step, throws or is cancelled.
				val job = (argument as CoroutineScope).launch(block = ScopedTask(2, null))
				try {
					return (captured as ReceiveChannel<*>).receive() as GestureStep
				} finally {
					job.cancel(null)
				}
			}
			9 -> {
				val scope = argument as CoroutineScope
				val controller = captured as StepController
				try {
					// Loops until the scope's job is cancelled. Both distances are converted to
					// pixels on every step, so a change to the controller's density applies from
					// the next step on.
					while (scope.coroutineContext.isActive) {
						val step = (controller.steps as Channel<*>).receive() as GestureStep
						val primaryPx = (controller.density as ScreenDensity).toPx(GestureDistances.primary)
						val secondaryPx = (controller.density as ScreenDensity).toPx(GestureDistances.secondary)
						StepController.handleStep(
							controller,
							controller.target as ScrollTarget,
							step,
							primaryPx,
							secondaryPx,
						)
					}
				} finally {
					// Runs on every exit from the loop, normal, cancelled or failing, so pending
					// never outlives this body.
					controller.pending = null
				}
				return Unit
			}
			10 -> {
				(receiver as ScrollTarget).scroll(MutatePriority.UserInput, captured as suspend (Any?) -> Any?)
				return Unit
			}
			11 -> {
				(receiver as Job).join()
				(captured as GestureSession).finish()
				return Unit
			}
			12 -> {
				val provideState = receiver as TestMeUiState
				// indexOf gives -1 when the selected option is not in the list, and the scroll is
				// skipped. With options [A, B, C] and C selected, the list scrolls to index 2.
				val index = provideState.colorOptions.indexOf(provideState.selectedColorOption)
				if (index >= 0) {
					ListScrollState.scrollTo(captured as ListScrollState, index)
				}
				return Unit
			}
			13 -> {
				val wifiStateMonitor = receiver as WifiStateMonitor
				val supplicantState2 = captured as SupplicantState
				// Collects the flow built from TimeoutTask into a StateCollector in mode 1, which
				// holds the monitor and the captured supplicant state.
				BlockFlow(TimeoutTask(120000L, null))
					.collect(StateCollector(wifiStateMonitor, 1, supplicantState2))
				return Unit
			}
			14 -> {
				val settingsViewModel = receiver as SettingsViewModel
				CommandHandler.handle(settingsViewModel.commandHandler, captured as SettingsCommand)
				return Unit
			}
			15 -> {
				val scope = argument as CoroutineScope
				val observer = captured as FlowObserver
				val flow = observer.repository.source.get().observe() as Flow<*>
				// The flow is fetched from the repository each time this body runs. launchIn
				// returns at once, so the body finishes while collection goes on in the given
				// scope.
				r_2(i0_2(flow, 0), CapturingTask(observer, null, 8), 2).launchIn(scope)
				return Unit
			}
			16 -> {
				val change = captured as TagChange
				val messageId = change.messageId
				val tag = change.tag
				// Acts as the body of a callbackFlow; the listener, in mode 23, is bound to this
				// producer.
				val producer = argument as ProducerScope<Any?>
				// The close handler is passed to awaitClose, so it runs even if the producer
				// closes early.
				val listener = ProducerListener(producer, 23)
				// Any operation other than ADD is treated as a removal.
				if (change.operation == TagOperation.ADD) {
					MessagingSdk.inbox().addTag(tag.value, messageId, listener)
				} else {
					MessagingSdk.inbox().removeTag(tag.value, messageId, listener)
				}
				// Suspends until the producer's channel is closed, which keeps the flow open while
				// the tag request is pending.
				producer.awaitClose { CloseHandlerAdapter(CloseAction.INSTANCE).invoke(null) }
				return Unit
			}
			17 -> {
				val onFinished = captured as () -> Any?
				try {
					// The loaded set is cast and then dropped; onFinished runs whether the load
					// succeeds or throws.
					SetLoader.load(receiver as SetLoader) as Set<*>
				} finally {
					onFinished.invoke()
				}
				return Unit
			}
			18 -> {
				val manager = captured as SylaRexManager
				val progressFlow = callbackFlow<Any?>(AnalysisProgressBlock(manager, null))
				// The skin types are read once, before the later flows are built. This suspends
				// until SkinTypeCallback resumes the continuation and fails if the callback
				// resumes with an error.
				val type = suspendCancellableCoroutine<Any?> { continuation ->
					manager.kit().getSkinTypes(SkinTypeCallback(manager, continuation))
				} as SkinType
				val stateFlow = callbackFlow<Any?>(AnalysisStateBlock(manager, null))
				val moistureFlow = callbackFlow<Any?>(ConcernScoreBlock(manager, listOf("moisture"), null))
				val oilinessFlow = callbackFlow<Any?>(ConcernScoreBlock(manager, listOf("oiliness"), null))
				val wrinkleFlow = callbackFlow<Any?>(ConcernScoreBlock(manager, listOf("wrinkle"), null))
				val flows: Array<Flow<Any?>> = arrayOf(progressFlow, stateFlow, moistureFlow, oilinessFlow, wrinkleFlow)
				// combine emits nothing until all five flows have emitted once, then emits on
				// every new value from any of them with the latest of the rest. Being callback
				// flows, they register their callbacks only when combine collects them.
				combine<Any?, Any?>(*flows, transform = SkinResultTransform(null))
					.collect(StateCollector(type, 3, manager))
				return Unit
			}
			19 -> {
				val androidRecorder2 = receiver as ProducerScope<Any?>
				// send can suspend until the channel has room. Closing right after means a
				// collector sees exactly this one value and then completion.
				androidRecorder2.send(captured)
				androidRecorder2.close(null)
				return Unit
			}
			20 -> {
				val zenvotoHolder = receiver as ZenvotoHolder
				HolderEffects.bind(zenvotoHolder, captured as m_2)
				return Unit
			}
			21 -> {
				val facadeTherapistFinderViewModelImpl = captured as FinderUseCase
				val store = facadeTherapistFinderViewModelImpl.store
				// Loads on the store's IO dispatcher and computes the result from those items on
				// the computation dispatcher.
				val items = withContext(
					store.dispatchers.io as CoroutineDispatcher,
					LoadTask(store, null, 19),
				) as List<*>
				val repository = facadeTherapistFinderViewModelImpl.repository
				val result = withContext(
					(repository.dispatchers as AppDispatchers).computation as CoroutineDispatcher,
					CapturingTask(items, repository, null, 14),
				) as FinderResult
				// Loads again with the same LoadTask; this second list, not the first, is the one
				// sorted and returned.
				val refreshed = withContext(
					facadeTherapistFinderViewModelImpl.store.dispatchers.io as CoroutineDispatcher,
					LoadTask(facadeTherapistFinderViewModelImpl.store, null, 19),
				) as Iterable<Any?>
				// The inner comparator (mode 1) is built around the computed result and then
				// wrapped by the outer one (mode 2).
				return refreshed.sortedWith(ResultComparator(ResultComparator(result, 1), 2))
			}
			22 -> {
				val sylaRexViewModel2 = receiver as SylaRexViewModel
				val event = captured as SylaRexEvent
				// Events from an origin other than CAMERA map to null. A CameraStateChanged maps
				// by its state's ordinal: ordinal 2 gives CameraPausedEffect, and ordinal 0 or
				// anything above 3 gives null.
				val effect: SylaRexEffect? = when (event) {
					is SessionStarted -> SessionStartedEffect
					is SessionCancelled -> SessionCancelledEffect
					is FaceDetected -> when (event.origin) {
						EventOrigin.CAMERA -> FaceDetectedEffect
						else -> null
					}
					is FaceLost -> when (event.origin) {
						EventOrigin.CAMERA -> FaceLostEffect
						else -> null
					}
					is LightingChanged -> when (event.origin) {
						EventOrigin.CAMERA -> LightingChangedEffect
						else -> null
					}
					is PositionChanged -> when (event.origin) {
						EventOrigin.CAMERA -> PositionChangedEffect
						else -> null
					}
					is DistanceChanged -> when (event.origin) {
						EventOrigin.CAMERA -> DistanceChangedEffect
						else -> null
					}
					is CaptureStarted -> CaptureStartedEffect
					is CaptureFinished -> CaptureFinishedEffect
					is CaptureFailed -> CaptureFailedEffect
					is ResultsReady -> ResultsReadyEffect
					is ResultsFailed -> ResultsFailedEffect
					is PermissionDenied -> PermissionDeniedEffect
					is CameraStateChanged -> when (event.state.ordinal) {
						1 -> CameraOpenedEffect
						2 -> CameraPausedEffect
						3 -> CameraClosedEffect
						else -> null
					}
					is Closed -> ClosedEffect
				}
				// A null effect leaves uiEvent as it was, so the event is dropped.
				if (effect != null) {
					sylaRexViewModel2.uiEvent.value = effect
				}
				return Unit
			}
			23 -> {
				val sylaRexViewModel = receiver as SylaRexViewModel
				// Forwards the captured command to the view model's action handler, which does all
				// the work.
				sylaRexViewModel.actionHandler.handle(captured as SylaRexCommand)
				return Unit
			}
			24 -> {
				return (receiver as suspend (Any?) -> Any?).invoke(captured as TaskPayload)
			}
			25 -> {
				// The element is read when the body runs, not at construction, so any value
				// assigned to the ref before then is the one passed.
				return (receiver as suspend (Any?) -> Any?).invoke((captured as Ref.ObjectRef<*>).element)
			}
			26 -> {
				val producer = argument as ProducerScope<Any?>
				val saver = captured as TrackedConstraint
				val listener = ConstraintStateListener(saver, producer)
				val tracker = saver.tracker
				// The lock makes adding, the first-listener start and the initial delivery one
				// step with respect to other callers holding the same lock.
				synchronized(tracker.lock) {
					// A listener already in the set gets nothing. Only the first listener triggers
					// reading the state, the debug log and startTracking.
					if (tracker.listeners.add(listener)) {
						if (tracker.listeners.size == 1) {
							tracker.currentState = tracker.readState()
							LogSink.get().debug(
								TrackerLog.TAG,
								tracker.javaClass.simpleName + ": initial state = " + tracker.currentState,
							)
							tracker.startTracking()
						}
						// Each newly added listener receives the current state at once, so it does
						// not wait for the next change.
						listener.onStateChanged(tracker.currentState)
					}
				}
				// When the producer closes, CloseCallback in mode 8 runs with the saver and this
				// listener.
				producer.awaitClose(CloseCallback(saver, 8, listener))
				return Unit
			}
			27 -> {
				val locale = captured as AppLocale
				val viewModel = receiver as NewLocaleViewModel
				val assetLocales = viewModel.assetLocales
				val stream = assetLocales.assets.open("new_locales.json")
				// use closes the reader, and with it the asset stream, even if reading fails.
				// Malformed JSON makes decodeFromString throw.
				val text = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { it.readText() }
				val models = Json.decodeFromString(ListSerializer(NewlyAvailableLocaleModel.serializer()), text)
				// Every decoded locale is kept as a candidate.
				val available = ArrayList<NewlyAvailableLocaleModel>()
				for (model in models) {
					available.add(model)
				}
				// The first model whose language and country codes both match is used; if none
				// matches, the body fails with IllegalStateException and the main-dispatcher step
				// never runs.
				val newlyAvailableLocaleModel = available.firstOrNull {
					it.language == locale.language.code && it.country == locale.country.code
				} ?: throw IllegalStateException("requested locale $locale is not available")
				// Hands the chosen model and the view model to CapturingTask body 18 on the main
				// dispatcher.
				withContext(
					viewModel.dispatchers.main as CoroutineDispatcher,
					CapturingTask(viewModel, newlyAvailableLocaleModel, null, 18),
				)
				return Unit
			}
			28 -> {
				// The pointer scope comes from the receiver here, unlike branch 3, which reads it
				// from the argument.
				GestureDetection.detect(receiver as PointerScope, PressHandler(captured as PressState, 1))
				return Unit
			}
			else -> {
				// Reached by any switchId outside 0 to 28.
				val useCase = (receiver as TenantSelectionActivity).launchFromCommandLineUseCase
				val data = (captured as Intent).data
				// A null intent data, or data without a query, passes null to the use case.
				useCase.execute(data?.query)
				return Unit
			}
		}
	}
}
