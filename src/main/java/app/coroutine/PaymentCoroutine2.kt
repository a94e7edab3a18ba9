/*
 * Runs one of eleven unrelated coroutine bodies inside a single suspend lambda, chosen by
 * caseIndex, which each constructor fixes: starting an in-app payment from a plugin call, running
 * a recomposer, drag tracking, press-gesture detection, text-field input collection, bringing the
 * cursor into view, lifecycle-bound flow collection, an image interceptor chain, an input session,
 * a seekable transition, and back-gesture handling. Callers invoke the lambda with one argument,
 * and invoke passes it to create, which copies the captured fields into a fresh instance and
 * stores the argument in first or second before invokeSuspend runs. The fields first, second and
 * third carry a body's locals across suspension, while label records where to resume. A resume
 * with an unexpected label throws IllegalStateException.
 */
package app.coroutine

import android.graphics.Bitmap
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.x0_2
import androidx.compose.runtime.x1
import androidx.lifecycle.s_2
import androidx.lifecycle.z0_2
import app.background.BackgroundJob
import chain.EndOfChain
import collectors.BackProgressCollector
import com.talsarex.main.payment.PaymentInitMode.Post
import com.talsarex.main.payment.PaymentPlugin
import checkout.OpenBrowserWithPostAction
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.google.common.util.concurrent.b_2
import coroutines.CoroutineLauncher
import coroutines.CoroutineScope
import coroutines.Job
import debug.DebugFlags
import detection.GestureDetection
import push.permission.AppComponent
import events.UiEventCoroutine
import flow.Flow
import geometry.Rect
import gestures.DragConfig
import gestures.DragNode
import gestures.DragScope
import gestures.DragStartLambda
import gestures.DragTracker
import gestures.PressCallbacks
import gestures.PressGestureLambda
import ime.InputMethodManagerWrapper
import ime.InputRequest
import ime.InputService
import ime.InputServiceCallback
import ime.InputSessionHolder
import input.GestureState
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.KotlinNothingValueException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.roundToLong
import lambdas.CollectorBlock
import lambdas.SuspendBlock
import loader.EventListener
import loader.ImageLoader
import locator.ServiceLocator
import navigation.ScreenNavigator
import observers.ObserverHandle
import orderedset.Links
import orderedset.PersistentOrderedSet
import org.json.JSONException
import pointer.PointerInputScope
import relocation.BringIntoViewRequester
import request.ImageRequest
import screens.ScreenParams
import size.ImageSize
import snapshots.SnapshotGlobals
import sync.MutexImpl
import textfield.TextFieldState
import textfield.TextFieldStates
import textfield.TextLayoutProxy
import textfield.TextSizing
import textinput.ImeOptions
import textinput.OffsetMapping
import textinput.TextInputService
import textinput.TextValue
import textlayout.TextRanges
import transition.FloatVector
import transition.SeekAnimation
import transition.SeekableState
import transition.TransitionController
import v1.EditProcessor

/**
 * The arity 2 passed to super matches Function2, so invoke receives the lambda argument and the
 * completion continuation. Every unchecked cast below relies on the constructor path for that case
 * having stored the type the branch reads back.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class PaymentCoroutine2 : SuspendLambda, Function2<Any?, Any?, Any?> {

	/**
	 * Builds the payment body (case 0) from the plugin call in fourth and the plugin in fifth. The
	 * body fills first, second and third with the url, the post data and the use case only when it
	 * is about to suspend.
	 */
	constructor(
		call: PluginCall,
		plugin: PaymentPlugin,
		completion: Continuation<Any?>?
	) : super(2, completion) {
		caseIndex = 0
		fourth = call
		fifth = plugin
	}

	/**
	 * Builds the press-gesture body (case 3). first stays empty so that create can store the
	 * lambda argument there, and the body reads it as its CoroutineScope.
	 */
	constructor(
		pointerScope: PointerInputScope,
		suspendCallback: Function3<*, *, *, *>,
		callback: Function1<*, *>,
		callbacks: PressCallbacks,
		completion: Continuation<Any?>?
	) : super(2, completion) {
		caseIndex = 3
		second = pointerScope
		third = suspendCallback
		fourth = callback
		fifth = callbacks
	}

	/**
	 * Used by create for cases 4, 5, 7 and 9's siblings that copy all five fields unchanged. The
	 * ci argument keeps the copy on the same body.
	 */
	constructor(
		first: Any?,
		second: Any?,
		third: Any?,
		fourth: Any?,
		fifth: Any?,
		completion: Continuation<Any?>?,
		ci: Int
	) : super(2, completion) {
		caseIndex = ci
		this.first = first
		this.second = second
		this.third = third
		this.fourth = fourth
		this.fifth = fifth
	}

	/**
	 * Leaves first null so that create can put the lambda argument there afterwards, which it does
	 * for cases 2, 6, 8 and 10.
	 */
	constructor(
		second: Any?,
		third: Any?,
		fourth: Any?,
		fifth: Any?,
		completion: Continuation<Any?>?,
		ci: Int
	) : super(2, completion) {
		caseIndex = ci
		this.second = second
		this.third = third
		this.fourth = fourth
		this.fifth = fifth
	}

	/**
	 * Leaves first and second null. Case 1 then stores the lambda argument in second, while case 9
	 * ignores the argument.
	 */
	constructor(
		third: Any?,
		fourth: Any?,
		fifth: Any?,
		completion: Continuation<Any?>?,
		ci: Int
	) : super(2, completion) {
		caseIndex = ci
		this.third = third
		this.fourth = fourth
		this.fifth = fifth
	}

	/**
	 * Holds the lambda argument for cases 2, 3, 6, 8 and 10. It is also reused as suspension
	 * storage: the url in case 0, the observer handle in case 1, the mutex in case 9 and the top
	 * entry in case 10.
	 */
	@JvmField
	var first: Any? = null

	/**
	 * Holds the lambda argument for case 1, read there as a CoroutineScope. Otherwise it holds a
	 * captured input or saved state, such as the post data, the job or the locked state.
	 */
	@JvmField
	var second: Any? = null

	@JvmField
	var third: Any? = null

	/**
	 * fourth and fifth are read-only captured inputs. No body reassigns them, so every resumed
	 * step sees the values create copied. label, declared below, starts at 0 on each fresh
	 * instance.
	 */
	@JvmField
	val fourth: Any?

	@JvmField
	val fifth: Any?

	@JvmField
	var label = 0

	/**
	 * Selects the body in create, invoke and invokeSuspend. Any value above 9 falls to the
	 * back-gesture branch, and create always passes 10 for that branch.
	 */
	@JvmField
	val caseIndex: Int

	/**
	 * Returns a new instance for every invocation, so separate runs of the same lambda never share
	 * label or saved fields. Cases 0, 4, 5, 7 and 9 discard value, and the other cases place it in
	 * the field their body reads.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val continuation = completion as Continuation<Any?>
		return when (caseIndex) {
			0 -> PaymentCoroutine2(
				fourth as PluginCall,
				fifth as PaymentPlugin,
				continuation
			)

			1 -> PaymentCoroutine2(third, fourth, fifth, continuation, 1).also { it.second = value }

			2 -> PaymentCoroutine2(second, third, fourth, fifth, continuation, 2).also { it.first = value }

			3 -> PaymentCoroutine2(
				second as PointerInputScope,
				third as Function3<*, *, *, *>,
				fourth as Function1<*, *>,
				fifth as PressCallbacks,
				continuation
			).also { it.first = value }

			4 -> PaymentCoroutine2(first, second, third, fourth, fifth, continuation, 4)

			5 -> PaymentCoroutine2(first, second, third, fourth, fifth, continuation, 5)

			6 -> PaymentCoroutine2(second, third, fourth, fifth, continuation, 6).also { it.first = value }

			7 -> PaymentCoroutine2(first, second, third, fourth, fifth, continuation, 7)

			8 -> PaymentCoroutine2(second, third, fourth, fifth, continuation, 8).also { it.first = value }

			9 -> PaymentCoroutine2(third, fourth, fifth, continuation, 9)

			else -> PaymentCoroutine2(second, third, fourth, fifth, continuation, 10).also { it.first = value }
		} as Continuation<Unit>
	}

	/**
	 * For case 8 the result of invokeSuspend is dropped and COROUTINE_SUSPENDED is returned. That
	 * body either returns COROUTINE_SUSPENDED or throws, so the two agree.
	 */
	override fun invoke(value: Any?, completion: Any?): Any? = when (caseIndex) {
		8 -> {
			(create(value, completion as Continuation<*>) as PaymentCoroutine2).invokeSuspend(Unit)
			COROUTINE_SUSPENDED
		}

		else -> (create(value, completion as Continuation<*>) as PaymentCoroutine2).invokeSuspend(Unit)
	}

	/**
	 * Every branch follows the same pattern. At label 0 it passes result to b_2.J, does its work,
	 * and sets label before a suspending call. If that call returns COROUTINE_SUSPENDED, the
	 * branch returns it and is re-entered later, with the saved label and the call's outcome in
	 * result.
	 */
	public override fun invokeSuspend(result: Any?): Any? {
		when (caseIndex) {
			0 -> {
				val call = fourth as PluginCall
				val plugin = fifth as PaymentPlugin
				val suspendToken = COROUTINE_SUSPENDED
				val startUseCase: StartInAppPaymentUseCase
				val url: String?
				val postData: String?
				val paymentToken: Any?

				when (label) {
					0 -> {
						b_2.J(result)

						// When readOptions yields null the method returns without resolving the
						// call. Otherwise url and postData are the first and second of the
						// returned pair.
						val options = OpenBrowserWithPostAction.readOptions(call) ?: return Unit
						url = options.first
						postData = options.second

						startUseCase = plugin.startInAppPaymentUseCase

						// These are saved before suspending because the label 1 path rebuilds its
						// locals from these fields.
						first = url
						second = postData
						third = startUseCase
						label = 1

						// Runs BackgroundJob in the application scope's coroutine context. Its
						// result, direct or delivered on resume, becomes the payment token string.
						paymentToken = CoroutineLauncher.withContext(
							(ServiceLocator.get() as AppComponent).applicationScope().coroutineContext,
							BackgroundJob(plugin, null, 18),
							this
						)
						if (paymentToken === suspendToken) return suspendToken
					}

					1 -> {
						startUseCase = third as StartInAppPaymentUseCase
						postData = second as String?
						url = first as String?
						b_2.J(result)
						// On resume the token arrives as result.
						paymentToken = result
					}

					else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}

				// paymentToken is cast to a non-null String, so a null token throws here, before
				// anything is launched.
				val post = Post(url, paymentToken as String, postData)

				// The payment coroutine is launched in the use case's own scope and is not
				// awaited. call.resolve runs as soon as launch returns.
				CoroutineLauncher.launch(
					startUseCase.scope,
					null,
					StartPaymentCoroutine(startUseCase, post, null, 0),
					3
				)

				call.resolve()
				return Unit
			}

			1 -> {
				val recomposer = third as b2_2
				val suspendToken = COROUTINE_SUSPENDED
				val job: Job
				val observerHandle: ObserverHandle
				var failure: Throwable? = null
				// Under recomposer.b the branch refuses to start in three cases: a stored cause in
				// d is thrown, a state in t at or below x1.ShuttingDown throws, and an existing
				// job in c throws. Otherwise this coroutine's job is recorded in c.
				if (label == 0) {
					b_2.J(result)
					job = CoroutineLauncher.jobOf((second as CoroutineScope).coroutineContext)
					synchronized(recomposer.b) {
						val cause = recomposer.d
						if (cause != null) {
							throw cause
						}
						if ((recomposer.t.value as x1) <= x1.ShuttingDown) {
							throw IllegalStateException("Recomposer shut down")
						}
						if (recomposer.c != null) {
							throw IllegalStateException("Recomposer already running")
						}
						recomposer.c = job
						recomposer.w()
					}
					// The global snapshot is advanced, then the observer is appended to
					// SnapshotGlobals.applyObservers under the global lock. The handle wrapping it
					// is disposed on the shared exit path below.
					val applyObserver = androidx.compose.foundation.layout.r1_2(recomposer, 4)
					SnapshotGlobals.advanceGlobalSnapshot(SnapshotGlobals.globalAdvanceAction)
					synchronized(SnapshotGlobals.lock) {
						SnapshotGlobals.applyObservers = (SnapshotGlobals.applyObservers as Collection<Any?>) + applyObserver
					}
					observerHandle = ObserverHandle(applyObserver, 4)
					val recomposerInfo = recomposer.x
					// adds this recomposer to the shared ordered set of running recomposers
					while (true) {
						val runningRecomposers = b2_2.y
						val current = runningRecomposers.value
						var updated = current as PersistentOrderedSet
						val end = EndOfChain.instance
						val hashMap = updated.hashMap
						// The set is a persistent map from each element to its previous/next
						// Links, plus first and last ends, and appending links the old last
						// element forward. Example: {A}, with A at (end, end), becomes {A, R},
						// with A at (end, R), R at (A, end), first A and last R.
						if (!hashMap.containsKey(recomposerInfo)) {
							if (updated.isEmpty()) {
								val map = hashMap.put(recomposerInfo, Links(end, end))
								updated = PersistentOrderedSet(recomposerInfo, recomposerInfo, map)
							} else {
								val last = updated.lastElement
								val lastLinks = hashMap.get(last)!! as Links
								val map = hashMap.put(last, Links(lastLinks.previous, recomposerInfo))
									.put(recomposerInfo, Links(last, end))
								updated = PersistentOrderedSet(updated.firstElement, recomposerInfo, map)
							}
						}
						// If another thread replaced the set after it was read, compareAndSet
						// fails and the loop retries from a fresh read. When the element was
						// already present, updated is current and nothing is written.
						if (current !== updated && !runningRecomposers.compareAndSet(current, updated)) {
							continue
						}
						try {
							// t() is called on each composition that z() returns under the lock,
							// before the main block starts.
							val compositions = synchronized(recomposer.b) {
								recomposer.z()
							}
							val size = compositions.size
							for (index in 0 until size) {
								(compositions.get(index) as androidx.compose.runtime.y_2).t()
							}
							// The job and the handle are saved in second and first because the
							// label 1 path needs them for cleanup.
							val block = SuspendBlock(fourth as a2_2, fifth as x0_2, null, 4)
							second = job
							first = observerHandle
							label = 1
							// Any throwable from the block, whether thrown now or delivered on
							// resume, is captured rather than propagated, so the cleanup below
							// still runs.
							if (CoroutineLauncher.coroutineScope(block, this) === suspendToken) {
								return suspendToken
							}
						} catch (e: Throwable) {
							failure = e
						}
						break
					}
				} else {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					observerHandle = first as ObserverHandle
					job = second as Job
					try {
						b_2.J(result)
					} catch (e: Throwable) {
						failure = e
					}
				}
				// Cleanup runs after normal completion and after a captured failure. It disposes
				// the observer handle, clears c only if it still holds this job, and then rethrows
				// the captured failure.
				observerHandle.dispose()
				synchronized(recomposer.b) {
					if (recomposer.c === job) {
						recomposer.c = null
					}
					recomposer.w()
				}
				androidx.compose.runtime.w0_2.b(recomposer.x)
				if (failure != null) {
					throw failure
				}
				return Unit
			}

			2 -> {
				val config = fourth as DragConfig
				val node = third as DragNode
				val tracker = second as DragTracker
				val suspendToken = COROUTINE_SUSPENDED
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					b_2.J(result)
				} else {
					b_2.J(result)
					val scope = first as DragScope
					// The tracker's current value is reset from the node and config before
					// tracking. onStart captures the job from fifth and the drag scope from first,
					// and both callbacks close over the tracker.
					tracker.current = DragNode.initialValue(node, config)
					val job = fifth as Job
					val onStart = DragStartLambda(node, tracker, job, scope)
					val onEnd = m_2(node, 1, tracker, config)
					label = 1
					if (tracker.track(onStart, onEnd, this) === suspendToken) {
						return suspendToken
					}
				}
				return Unit
			}

			3 -> {
				val suspendToken = COROUTINE_SUSPENDED
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					b_2.J(result)
				} else {
					b_2.J(result)
					val scope = first as CoroutineScope
					val pointerScope = second as PointerInputScope
					// Builds one gesture handler from the scope in first and the callbacks in
					// third, fourth and fifth. It hands the handler to awaitEachGesture on the
					// pointer scope, and the branch ends when that call completes.
					val gesture = PressGestureLambda(
						scope,
						third as Function3<*, *, *, *>,
						fourth as Function1<*, *>,
						fifth as PressCallbacks,
						null
					)
					label = 1
					if (GestureDetection.awaitEachGesture(pointerScope, gesture, this) === suspendToken) {
						return suspendToken
					}
				}
				return Unit
			}

			4 -> {
				val textState = first as TextFieldState
				val suspendToken = COROUTINE_SUSPENDED
				var failure: Throwable? = null
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					try {
						b_2.J(result)
					} catch (e: Throwable) {
						failure = e
					}
				} else {
					b_2.J(result)
					try {
						val state = second as b1_2
						// Collects a flow built from the state in second. The collector also holds
						// the text state, the input service, the edit processor and the IME
						// options.
						val flow = androidx.compose.runtime.b_2.A(
							androidx.compose.foundation.lazy.layout.x_2(state, 8)
						)
						val collector = CollectorBlock(
							textState,
							third as TextInputService,
							fourth as EditProcessor,
							fifth as ImeOptions,
							1
						)
						label = 1
						if (flow.collect(collector, this) === suspendToken) {
							return suspendToken
						}
					} catch (e: Throwable) {
						failure = e
					}
				}
				// Runs whether collection completes or fails inside the try, or fails on resume.
				// The captured failure is rethrown only after the dispose.
				TextFieldStates.dispose(textState)
				if (failure != null) {
					throw failure
				}
				return Unit
			}

			5 -> {
				val suspendToken = COROUTINE_SUSPENDED
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					b_2.J(result)
				} else {
					b_2.J(result)
					val requester = first as BringIntoViewRequester
					val textValue = second as TextValue
					val layoutDelegate = (third as TextFieldState).layoutDelegate
					val layoutResult = (fourth as TextLayoutProxy).layoutResult
					val offsetMapping = fifth as OffsetMapping
					label = 1
					// The cursor offset is the selection end, mapped into the transformed text.
					// Example: with 5 characters laid out, offset 3 uses the rect at 3, offset 5
					// uses the rect at 4, and offset 0 with empty text falls through to the
					// default rect.
					val offset = offsetMapping.originalToTransformed(TextRanges.end(textValue.selection))
					val rect: Rect = if (offset < layoutResult.input.text.content.length) {
						layoutResult.cursorRect(offset)
					} else if (offset != 0) {
						layoutResult.cursorRect(offset - 1)
					} else {
						val defaultSize = TextSizing.defaultSize(
							layoutDelegate.style,
							layoutDelegate.density,
							layoutDelegate.fontResolver
						)
						// The fallback rect is 1 wide, and its height is the low 32 bits of the
						// packed value from TextSizing.defaultSize.
						Rect(0.0F, 0.0F, 1.0F, (defaultSize and 0xffffffffL).toInt().toFloat())
					}
					if (requester.bringIntoView(rect, this) === suspendToken) {
						return suspendToken
					}
				}
				return Unit
			}

			6 -> {
				val suspendToken = COROUTINE_SUSPENDED
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					b_2.J(result)
				} else {
					b_2.J(result)
					val producer = first as t1_2
					val lifecycle = second as androidx.lifecycle.t_2
					val minActiveState = third as s_2
					// Builds a block from the context in fourth, the flow in fifth and the
					// producer from first. It passes the block to z0_2.l together with the
					// lifecycle and the minimum state taken from second and third.
					val block = SuspendBlock(fourth as CoroutineContext, fifth as Flow, producer, null, 23)
					label = 1
					if (z0_2.l(lifecycle, minActiveState, block, this) === suspendToken) {
						return suspendToken
					}
				}
				return Unit
			}

			7 -> {
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					b_2.J(result)
					return result
				}
				b_2.J(result)
				val request = first as ImageRequest
				// Builds a chain that starts at interceptor index 0, with the request as both the
				// initial and the current request. The last argument is true only when fifth holds
				// a Bitmap.
				val chain = androidx.camera.core.g1_2(
					request,
					(second as ImageLoader).interceptors,
					0,
					request,
					third as ImageSize,
					fourth as EventListener,
					(fifth as Bitmap?) != null
				)
				label = 1
				// Returns whatever the chain returns, either a value or COROUTINE_SUSPENDED. A
				// later resume at label 1 returns result unchanged.
				return chain.i(request, this)
			}

			8 -> {
				val sessionHolder = fourth as InputSessionHolder
				val gestureState = second as GestureState
				val suspendToken = COROUTINE_SUSPENDED
				lateinit var failure: Throwable
				if (label == 0) {
					b_2.J(result)
					val scope = first as CoroutineScope
					val view = gestureState.view
					val inputMethodManager = InputMethodManagerWrapper(view)
					// Creates an input service over the gesture state's view, with a callback
					// wrapping the request in fifth. The optional callback in third receives it
					// before it is published in sessionHolder.service.
					val inputService = InputService(
						gestureState.view,
						InputServiceCallback(fifth as InputRequest),
						inputMethodManager
					)
					// The UI-event coroutine is launched only when DebugFlags.enabled is set.
					if (DebugFlags.enabled) {
						CoroutineLauncher.launch(
							scope,
							null,
							UiEventCoroutine(sessionHolder, inputMethodManager, null, 23),
							3
						)
					}
					val onServiceCreated = third as Function1<Any?, Any?>?
					onServiceCreated?.invoke(inputService)
					sessionHolder.service = inputService
					try {
						label = 1
						// The branch returns COROUTINE_SUSPENDED whatever startInput returns. A
						// resume then ends in a throw, either the resumed failure or
						// KotlinNothingValueException.
						gestureState.startInput(inputService, this)
						return suspendToken
					} catch (e: Throwable) {
						failure = e
					}
				} else {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					try {
						b_2.J(result)
						throw KotlinNothingValueException()
					} catch (e: Throwable) {
						failure = e
					}
				}
				// Both failure paths clear sessionHolder.service before rethrowing.
				sessionHolder.service = null
				throw failure
			}

			9 -> {
				// Moves the seekable state to target in steps, with labels 1 to 5 as resume
				// points. The nested named runs let each resume label jump past the steps it has
				// already completed.
				val transition = fifth as TransitionController
				var velocity = SeekableState.defaultVelocity
				val target = fourth!!
				val state = third as SeekableState
				val suspendToken = COROUTINE_SUSPENDED
				run targetReached@{
					run compositionAwaited@{
						run frameAwaited@{
							val mutex: MutexImpl
							val lockedState: SeekableState
							if (label != 0) {
								if (label != 1) {
									if (label != 2) {
										if (label != 3) {
											if (label != 4) {
												if (label != 5) {
													throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
												}
												b_2.J(result)
												state.setFraction(0.0F)
												return Unit
											}
											b_2.J(result)
											return@targetReached
										}
										b_2.J(result)
										return@compositionAwaited
									}
									b_2.J(result)
									return@frameAwaited
								}
								lockedState = second as SeekableState
								mutex = first as MutexImpl
								b_2.J(result)
							} else {
								b_2.J(result)
								val current = state.currentState.value
								// When the target differs from the current state, running
								// animations are cancelled and the fraction and play time go to
								// zero. The old state is then reapplied before target becomes the
								// current value.
								if (target != current) {
									SeekableState.cancelAnimations(state)
									state.setFraction(0.0F)
									transition.updateTarget(target)
									transition.setPlayTime(0L)
									state.applyState(current)
									state.currentState.value = target
								}
								val stateMutex = state.mutex
								first = stateMutex
								second = state
								label = 1
								if (stateMutex.lock(this) === suspendToken) {
									return suspendToken
								}
								mutex = stateMutex
								lockedState = state
							}
							// pendingTarget is read while holding the state's mutex. The finally
							// block releases the mutex even if the read throws.
							val pending = try {
								lockedState.pendingTarget
							} finally {
								mutex.unlock(null)
							}
							// If the target is already pending, both the frame wait and the
							// composition wait are skipped, and control goes straight to the
							// target check.
							if (target == pending) {
								return@compositionAwaited
							}
							first = null
							second = null
							label = 2
							// When frameTimeNanos is Long.MIN_VALUE, the wait goes through
							// state.frameCallback on the object taken from this coroutine's
							// context. Otherwise state.awaitFrame is used.
							if (state.frameTimeNanos == Long.MIN_VALUE) {
								val frameCallback = state.frameCallback
								if (androidx.compose.runtime.b_2.t(context).o(this, frameCallback) === suspendToken) {
									return suspendToken
								}
							} else {
								if (state.awaitFrame(this) === suspendToken) {
									return suspendToken
								}
							}
						}
						label = 3
						if (SeekableState.awaitComposition(state, this) === suspendToken) {
							return suspendToken
						}
					}
					val targetValue = state.targetValue
					val fraction = state.fraction
					// If the composed target already equals target, the method returns without
					// applying state or waiting for idle.
					if (targetValue.value == target) {
						return Unit
					}
					// A new seek animation is prepared only when the fraction is below 1, and
					// either no animation exists or the current one has a spec. In that case the
					// velocity is carried over from the spec at the current play time.
					if (fraction.j() < 1.0F) {
						var animation = state.seekAnimation
						if (animation == null || animation.spec != null) {
							val spec = animation?.spec
							if (animation != null && spec != null) {
								val playTime = animation.playTimeNanos
								val startVector = animation.startVector
								var initialVelocity = animation.velocityVector
								if (initialVelocity == null) {
									initialVelocity = velocity
								}
								velocity = spec.velocityAt(
									playTime,
									startVector,
									SeekableState.endVector,
									initialVelocity
								) as FloatVector
							} else if (animation != null && animation.playTimeNanos != 0L) {
								val duration = animation.durationNanos
								val seconds = (if (duration == Long.MIN_VALUE) state.totalDurationNanos else duration) / 1.0E9F
								if (!(seconds <= 0.0F)) {
									velocity = FloatVector(1.0F / seconds)
								}
							}
							if (animation == null) {
								animation = SeekAnimation()
							}
							val start = animation.startVector
							animation.spec = null
							animation.complete = false
							animation.startFraction = fraction.j()
							start.set(fraction.j(), 0)
							val totalDuration = state.totalDurationNanos
							animation.durationNanos = totalDuration
							animation.playTimeNanos = 0L
							animation.velocityVector = velocity
							// remainingNanos covers only the unfinished part. Example: at fraction
							// 0.25 with a total of 400,000,000 ns, it is 300,000,000 ns.
							animation.remainingNanos = ((1.0 - fraction.j()) * totalDuration).roundToLong()
							state.seekAnimation = animation
						}
					}
					first = null
					second = null
					label = 4
					if (SeekableState.animateToTarget(state, this) === suspendToken) {
						return suspendToken
					}
				}
				// After the animation the target is applied, the branch waits for idle, and the
				// fraction is reset to 0, just as on the label 5 resume path.
				state.applyState(target)
				label = 5
				if (SeekableState.awaitIdle(state, this) === suspendToken) {
					return suspendToken
				}
				state.setFraction(0.0F)
				return Unit
			}

			else -> {
				// Handles a back gesture with a progress value, a popping flag, a navigator and a
				// back stack. Events from the flow in first are collected into a progress
				// collector.
				val progress = fourth as g1_2
				val isPopping = fifth as b1_2
				val navigator = second as ScreenNavigator
				val backStack = third as b1_2
				val suspendToken = COROUTINE_SUSPENDED
				run finished@{
					run cancelled@{
						val entry: ScreenParams?
						if (label != 0) {
							if (label != 1) {
								throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
							}
							entry = first as ScreenParams?
							try {
								b_2.J(result)
							} catch (e: CancellationException) {
								// A cancelled collection leaves the stack unpopped.
								return@cancelled
							}
						} else {
							b_2.J(result)
							val backEvents = first as Flow
							// With more than one entry, progress is reset to 0 and both the top
							// entry and the one below it are prepared for a transition. The top
							// entry must be non-null, or the !! throws.
							if ((backStack.value as List<*>).size > 1) {
								progress.k(0.0F)
								entry = (backStack.value as List<*>).lastOrNull() as ScreenParams?
								navigator.state().prepareForTransition(entry!!)
								val previous = (backStack.value as List<*>)
									.get((backStack.value as List<*>).size - 2) as ScreenParams?
								navigator.state().prepareForTransition(previous)
							} else {
								entry = null
							}
							try {
								val collector = BackProgressCollector(backStack, 8, isPopping, progress)
								first = entry
								label = 1
								if (backEvents.collect(collector, this) === suspendToken) {
									return suspendToken
								}
							} catch (e: CancellationException) {
								return@cancelled
							}
						}
						// After collection completes, isPopping is cleared and the top entry saved
						// before suspending is popped, but only while the stack still has more
						// than one entry.
						try {
							if ((backStack.value as List<*>).size > 1) {
								isPopping.value = false
								navigator.popBackStack(entry!!, false)
							}
							return@finished
						} catch (e: CancellationException) {
							// cancellation only resets the popping flag below
						}
					}
					if ((backStack.value as List<*>).size > 1) {
						isPopping.value = false
					}
				}
				return Unit
			}
		}
	}
}
