/*
 * Runs one of many unrelated coroutine bodies behind a single suspend function of one argument,
 * chosen by an integer kind. The bodies cover mutex-guarded work, a main-thread lifecycle block,
 * scroll mutation, back progress, flow sharing, a remote settings fetch and parse, scroll capture,
 * text classifier loading, camera binding and animation loops. Each constructor fixes kind and
 * fills some of receiver, context, firstCapture and secondCapture. invoke casts those fields back
 * to the types its branch expects, so a constructor paired with the wrong kind fails with
 * ClassCastException. p1 carries the branch's own argument, such as a CoroutineScope, a
 * ChannelResult, a SharingCommand or a JSONObject. Branches 6 and 9 call into other
 * SuspendTaskLambda instances: 6 builds a kind 5 instance per collection, and 9 passes parsed JSON
 * to the instance held in firstCapture.
 */
package androidx.lifecycle

import android.graphics.Rect
import android.os.Trace
import android.util.Log
import android.util.Size
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.lazy.layout.y_2
import androidx.compose.material3.internal.h0_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.y1
import animation.AnimatedValue
import animation.AnimationSpec
import animation.Animations
import animation.ChildAnimation
import animation.FrameDriver
import animation.SeekBlock
import animation.StopPredicate
import animation.TransitionRunner
import animation.TransitionState
import back.BackCallback
import back.CompletionMarker
import blocks.ContextBlock
import blocks.CountPredicate
import callbacks.HandlerQueue
import camera.CameraPreviewConfig
import camera.SizeCallback
import capture.ScrollCaptureHandler
import chaining.FutureChains
import classification.ClassifierTask
import config.ImageOptions
import functions.FunctionAdapter
import futures.InitializerBlock
import geometry.IntBounds
import gestures.DragConfig
import gestures.DragState
import graphics.RectConversions
import handlers.HandlerTask
import input.AnimationPolicy
import input.PointerScope
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import layout.LayoutState
import layout.StateCollector
import layout.StateSnapshot
import listeners.ContinuationListener
import loaders.LoaderBlock
import mutation.MutationPriority
import app.dispatch.ResumableTask
import mutation.ScopedBlock
import org.json.JSONException
import org.json.JSONObject
import provider.CameraProvider
import readers.ScopeReader
import remote.SettingsFetcher
import scrolling.ScrollNode
import scrolling.ScrollRequest
import scrolling.ScrollTarget
import sessions.Session
import settings.SettingsSource
import settings.SettingsStore
import state.TargetState
import text.ClassifierHolder
import threading.Threads
import tracing.TraceNames

/**
 * Shared body for several coroutine blocks; [kind] selects which one runs and the
 * capture fields hold that block's values.
 */
class SuspendTaskLambda : suspend (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 through 16 have their own branches, and any other
     * value runs the transition code in the else branch.
     */
    @JvmField val kind: Int
    /**
     * Read only by kinds 6, 9, 10, 13, 14 and 15. It stays null for every constructor except the
     * six-argument one.
     */
    @JvmField var receiver: Any? = null
    /**
     * Holds a block, flow, node or callback depending on kind. For kind 1 it is the user block,
     * and for kind 7 the factory that builds each session's value.
     */
    @JvmField var context: Any? = null
    /**
     * Declared var, while secondCapture is val. Every constructor assigns secondCapture, but kinds
     * 8 and 12 leave this field null.
     */
    @JvmField var firstCapture: Any? = null
    @JvmField val secondCapture: Any?

    constructor(lifecycle: t_2, state: s_2, block: suspend CoroutineScope.() -> Unit, completion: Continuation<*>?) {
        kind = 1
        firstCapture = lifecycle
        secondCapture = state
        context = block
    }

    /**
     * Used by the kinds that also need receiver. These are 6 (SharingStarted), 9 (fetcher), 10
     * (capture handler), 13 (camera config), 14 (layout state) and 15 (target value).
     */
    constructor(receiver: Any?, context: Any?, firstCapture: Any?, secondCapture: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.context = context
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Same as the general constructor except that receiver stays null, so kinds read through
     * receiver cannot be built with it.
     */
    constructor(context: Any?, firstCapture: Any?, secondCapture: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.context = context
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Leaves both receiver and context null. Only branches that read firstCapture and
     * secondCapture alone, such as kind 4, can use it.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Builds kind 8, which reads only secondCapture for the settings cache and takes the JSON from
     * p1.
     */
    constructor(settings: SettingsSource, completion: Continuation<*>?) {
        kind = 8
        secondCapture = settings
    }

    /**
     * Builds kind 0: the mutex goes in secondCapture and the guarded block in firstCapture.
     */
    constructor(mutex: Mutex, block: suspend (Any?) -> Any?, completion: Continuation<*>?) {
        kind = 0
        secondCapture = mutex
        firstCapture = block
    }

    /**
     * Builds kind 12: the holder goes in secondCapture, which supplies both the mutex and the
     * cached classifier, and the classification block goes in context.
     */
    constructor(owner: ClassifierHolder, block: suspend (Any?) -> Any?, completion: Continuation<*>?) {
        kind = 12
        secondCapture = owner
        context = block
    }

    /**
     * Builds kind 7: the factory goes in context, the shared slot in firstCapture and the block
     * run with each session's value in secondCapture.
     */
    constructor(
        factory: (CoroutineScope) -> Any?,
        current: AtomicReference<Any?>,
        block: suspend (Any?) -> Any?,
        completion: Continuation<*>?
    ) {
        kind = 7
        context = factory
        firstCapture = current
        secondCapture = block
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? {
        // Every branch returns Unit except 7, 11 and 12, which return their inner call's result,
        // and 16, which never returns normally.
        when (kind) {
            0 -> {
                val mutex = secondCapture as Mutex
                // The lock is held for the whole nested call, so two kind 0 runs sharing this
                // mutex never overlap. The unlock sits in finally so a throw or cancellation still
                // releases it.
                mutex.lock()
                try {
                    jy.a0_2.j(ScopedBlock(firstCapture, null, 7))
                } finally {
                    mutex.unlock()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as CoroutineScope
                // Dispatchers.Main.immediate runs the task on the main thread and skips a
                // redispatch when the caller is already there. The caller's scope from p1 is
                // passed into ResumableTask.
                withContext(
                    Dispatchers.Main.immediate,
                    ResumableTask(firstCapture as t_2, secondCapture as s_2, scope, context, null)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            2 -> {
                val node = context as ScrollNode
                val requests = node.requests
                val job = (p1 as CoroutineScope).coroutineContext.job
                // Holds a CancellationException only so the finally block can pass it to
                // requests.finish. Any other failure leaves it null.
                var cancellation: CancellationException? = null
                try {
                    // inProgress stays true across both the mutation and the drain, and the
                    // finally block clears it even on failure.
                    node.inProgress = true
                    node.mutationLock.mutate(
                        MutationPriority.Default,
                        HandlerTask(firstCapture as ScrollTarget, node, secondCapture as ScrollRequest, job, null, 2)
                    )
                    requests.drain()
                } catch (e: CancellationException) {
                    cancellation = e
                    // Rethrown after recording, so cancellation still propagates to the caller.
                    throw e
                } finally {
                    node.inProgress = false
                    // Runs before pending is cleared. Queued requests are finished with the
                    // cancellation cause, or with null after a normal or non-cancellation exit.
                    requests.finish(cancellation)
                    node.pending = false
                }
                return Unit
            }
            3 -> {
                // A disabled callback returns at once without touching the channel or calling the
                // handler.
                if (!(context as BackCallback).isEnabled) {
                    return Unit
                }
                // This ref is passed only to CompletionMarker. The check after the handler returns
                // fails unless the ref was set true while the handler ran.
                val collected = Ref.BooleanRef()
                val channel = (secondCapture as androidx.camera.core.d_2).f as ky.h_2
                val progress = ly.o_2(ly.d_2(channel, true), CompletionMarker(collected, null, 0))
                (firstCapture as suspend (Any?) -> Any?).invoke(progress)
                // Throws IllegalStateException when the handler returned without setting the flag.
                check(collected.element) { "You must collect the progress flow" }
                return Unit
            }
            4 -> {
                // p1 is one channel result. Successes replace the remembered value, and only a
                // closed or failed result leads to an emission.
                val result = p1 as ChannelResult<Any?>
                val lastValue = firstCapture as Ref.ObjectRef<Any?>
                val downstream = secondCapture as FlowCollector<Any?>
                if (result.isSuccess) {
                    // Only the newest value is kept. If A and then B arrive before the channel
                    // closes, A is overwritten and only B is emitted.
                    lastValue.element = result.getOrNull()
                } else {
                    val cause = result.exceptionOrNull()
                    if (cause != null) {
                        // A failed channel rethrows its cause and emits nothing.
                        throw cause
                    }
                    val last = lastValue.element
                    if (last != null) {
                        // The sentinel my.b_2.b is turned back into null before emitting.
                        downstream.emit(if (last !== my.b_2.b) last else null)
                    }
                    // Marks the remembered value with the sentinel my.b_2.d once the closing
                    // emission is done.
                    lastValue.element = my.b_2.d
                }
                return Unit
            }
            5 -> {
                val shared = firstCapture as MutableStateFlow<Any?>
                when (p1 as SharingCommand) {
                    // Copies every upstream value into the shared state flow until upstream ends
                    // or the collector is cancelled. In kind 6, collectLatest cancels it when a
                    // new command arrives.
                    SharingCommand.START -> (context as Flow<Any?>).collect(shared)
                    // Stopping leaves the shared flow's current value in place.
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        val initialValue = secondCapture
                        // A secondCapture equal to the ly.t0_2.a sentinel means there is no
                        // initial value to reset to, so resetting throws instead.
                        if (initialValue === ly.t0_2.a) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.value = initialValue as Float?
                    }
                }
                return Unit
            }
            6 -> {
                val upstream = context as Flow<Any?>
                val shared = firstCapture as MutableStateFlow<Any?>
                val started = receiver as SharingStarted
                // Eagerly collects at once with no regard to subscribers.
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                    return Unit
                }
                if (started !== SharingStarted.Lazily) {
                    // For other strategies, builds a flow from the strategy's commands and the
                    // subscriber count. Repeated equal commands are dropped by
                    // distinctUntilChanged.
                    val latest = my.i_2(
                        ly.y0_2(started, null),
                        shared.subscriptionCount,
                        EmptyCoroutineContext,
                        -2,
                        BufferOverflow.SUSPEND
                    )
                    val commands = (ly.r_2(latest, y1(2, null, 1), 1) as Flow<Any?>)
                        .distinctUntilChanged()
                        .distinctUntilChanged()
                    // Each distinct command goes to a new kind 5 instance. collectLatest cancels
                    // that instance's work when the next command arrives, so a START is
                    // interrupted by a following STOP.
                    commands.collectLatest(
                        SuspendTaskLambda(upstream, shared, secondCapture as Float?, null, 5) as suspend (Any?) -> Unit
                    )
                    return Unit
                }
                // Lazily waits until the subscriber count passes CountPredicate, then collects for
                // good and never stops.
                shared.subscriptionCount.first(CountPredicate(2, null, 3) as suspend (Int) -> Boolean)
                upstream.collect(shared)
                return Unit
            }
            7 -> {
                val current = firstCapture as AtomicReference<Any?>
                val scope = p1 as CoroutineScope
                // Each run makes a Session from its own job and a value the factory builds from
                // the scope.
                val session = Session(scope.coroutineContext.job, (context as (CoroutineScope) -> Any?).invoke(scope))
                // getAndSet publishes this session and returns whichever one held the slot before.
                // That earlier session's job is handed to jy.a0_2.i.
                val previous = current.getAndSet(session) as Session?
                if (previous != null) {
                    jy.a0_2.i(previous.job)
                }
                try {
                    // The block receives only the session's value, and its result is returned from
                    // invoke.
                    return (secondCapture as suspend (Any?) -> Any?).invoke(session.value)
                } finally {
                    // Clear the slot only while it still holds this session.
                    while (!current.compareAndSet(session, null) && current.get() === session) {
                    }
                }
            }
            8 -> {
                val settings = secondCapture as SettingsSource
                val json = p1 as JSONObject
                Log.d("SessionConfigFetcher", "Fetched settings: $json")
                // Each setting stays null unless its key is present, and null settings are not
                // written to the cache.
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                if (json.has("app_quality")) {
                    val appQuality = json.get("app_quality") as JSONObject
                    // A JSONException while reading stops the remaining keys in the order shown.
                    // Values read before it are still written below.
                    try {
                        if (appQuality.has("sessions_enabled")) {
                            sessionsEnabled = appQuality.get("sessions_enabled") as Boolean
                        }
                        if (appQuality.has("sampling_rate")) {
                            samplingRate = appQuality.get("sampling_rate") as Double
                        }
                        if (appQuality.has("session_timeout_seconds")) {
                            sessionTimeoutSeconds = appQuality.get("session_timeout_seconds") as Int
                        }
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int
                        }
                    } catch (e: JSONException) {
                        Log.e("SessionConfigFetcher", "Error parsing the configs remotely fetched: ", e)
                    }
                }
                // Each present value overwrites its cache entry. Absent values leave earlier
                // cached values as they were.
                if (sessionsEnabled != null) {
                    settings.cache().update(SettingsStore.SESSIONS_ENABLED, sessionsEnabled)
                }
                if (sessionTimeoutSeconds != null) {
                    settings.cache().update(SettingsStore.SESSION_TIMEOUT, sessionTimeoutSeconds)
                }
                if (samplingRate != null) {
                    settings.cache().update(SettingsStore.SAMPLING_RATE, samplingRate)
                }
                if (cacheDuration != null) {
                    settings.cache().update(SettingsStore.CACHE_DURATION, cacheDuration)
                } else {
                    settings.cache().update(SettingsStore.CACHE_DURATION, 86400)
                }
                // The fetch time is stamped on every call, even when app_quality is missing or
                // parsing failed.
                settings.cache().update(SettingsStore.FETCH_TIME, System.currentTimeMillis())
                return Unit
            }
            9 -> {
                val onFailure = secondCapture as suspend (String) -> Any?
                try {
                    val connection = SettingsFetcher.settingsUrl(receiver as SettingsFetcher).openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    // Headers from the context map are set afterwards, so a map entry named Accept
                    // replaces this one.
                    connection.setRequestProperty("Accept", "application/json")
                    for ((key, value) in context as Map<String, String>) {
                        connection.setRequestProperty(key, value)
                    }
                    val responseCode = connection.responseCode
                    // Only exactly 200 counts as success. Every other code, including other 2xx
                    // codes, goes to onFailure with the code in the message.
                    if (responseCode == 200) {
                        val inputStream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val builder = StringBuilder()
                        try {
                            while (true) {
                                // readLine drops line terminators, so a multi-line body is joined
                                // into one string without newlines before parsing.
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                        } finally {
                            reader.close()
                            inputStream.close()
                        }
                        // A malformed body throws here. That exception, like one from the
                        // following call, is caught below and reported through onFailure.
                        val json = JSONObject(builder.toString())
                        (firstCapture as SuspendTaskLambda).invoke(json)
                    } else {
                        onFailure("Bad response code: $responseCode")
                    }
                } catch (e: Exception) {
                    // Uses the exception's message when present, otherwise its toString, so
                    // onFailure always gets a non-null string.
                    onFailure(e.message ?: e.toString())
                }
                return Unit
            }
            10 -> {
                val rect = firstCapture as Rect
                // The platform Rect is turned into IntBounds for the capture call, and the result
                // is turned back into a Rect for the consumer.
                val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                val captured = ScrollCaptureHandler.captureImage(
                    receiver as ScrollCaptureHandler,
                    context as ScrollCaptureSession,
                    bounds
                ) as IntBounds
                (secondCapture as Consumer<Any?>).accept(RectConversions.toRect(captured))
                return Unit
            }
            11 -> {
                // Returns the nested call's result directly rather than Unit.
                return jy.a0_2.j(
                    HandlerTask(p1 as PointerScope, context as (Any?) -> Any?, firstCapture as DragConfig, secondCapture as DragState, null, 8)
                )
            }
            12 -> {
                val owner = secondCapture as ClassifierHolder
                val mutex = owner.mutex
                // The mutex covers only finding or loading the classifier. The classification call
                // after unlock is not serialized.
                mutex.lock()
                val classifier: TextClassifier?
                try {
                    val current = owner.classifier
                    // A stored classifier is reused only while it is not destroyed. Otherwise a
                    // replacement comes from the LoaderBlock call made with 300L.
                    classifier = if (current != null && !current.isDestroyed) {
                        current
                    } else {
                        jy.a0_2.J(300L, LoaderBlock(owner, null, 13)) as TextClassifier?
                    }
                } finally {
                    mutex.unlock()
                }
                // The classifier may be null here, for example if loading produced no result, and
                // it is passed to ClassifierTask as is.
                return jy.a0_2.J(200L, ClassifierTask(classifier, context, null))
            }
            13 -> {
                val config = receiver as CameraPreviewConfig
                val appContext = config.context
                // Suspends until the camera provider is ready. The continuation is resumed by the
                // listener added below.
                val provider = suspendCoroutine<CameraProvider> { continuation ->
                    val instance = CameraProvider.INSTANCE
                    // Under the instance lock, only the first caller creates the init future.
                    // Every later caller reuses the stored initFuture.
                    val future = synchronized(instance.lock) {
                        var pending = instance.initFuture
                        if (pending == null) {
                            pending = com.google.common.util.concurrent.b_2.B(
                                InitializerBlock(instance, 7, androidx.camera.core.t_2(appContext))
                            )
                            instance.initFuture = pending
                        }
                        pending
                    }
                    val ready = FutureChains.transform(
                        future,
                        HandlerQueue(FunctionAdapter(ContextBlock(appContext, 1), 8)),
                        Threads.sharedExecutor()
                    )
                    // The listener runs on the app's main executor, so the coroutine resumes from
                    // there.
                    ready.addListener(ContinuationListener(continuation, 19, ready, false), appContext.mainExecutor)
                }
                val builder = androidx.camera.core.u_2(1)
                val size = Size(config.width, config.height)
                // Asks for a target resolution of the configured width by height.
                builder.e.o(ImageOptions.TARGET_RESOLUTION, size)
                val useCase = builder.b()
                try {
                    Trace.beginSection(TraceNames.tag("CX:unbindAll"))
                    try {
                        // Unbinding must happen on the main thread. The provider is reset and its
                        // lifecycle cameras cleared before the new bind.
                        Threads.checkMainThread()
                        CameraProvider.resetState(provider, 0)
                        provider.lifecycleCameras.clear()
                    } finally {
                        Trace.endSection()
                    }
                    provider.bind(config.owner, config.selector, config.captureUseCase, config.secondaryUseCase, useCase)
                    // Either callback gets 0 when the capture use case has no output spec or no
                    // resolution yet.
                    val resolution = config.captureUseCase.outputSpec?.resolution
                    (context as SizeCallback).invoke(resolution?.width ?: 0)
                    (firstCapture as SizeCallback).invoke(resolution?.height ?: 0)
                    withContext(
                        Dispatchers.IO,
                        LoaderBlock(secondCapture as m_2, null, 16) as suspend CoroutineScope.() -> Any?
                    )
                } catch (e: Exception) {
                    // Binding errors are logged and swallowed, so invoke still returns Unit.
                    Log.e("CameraPreview", "Use case binding failed", e)
                }
                return Unit
            }
            14 -> {
                (androidx.compose.runtime.b_2.A(StateSnapshot(receiver as LayoutState, 5)) as Flow<Any?>)
                    .collectLatest(
                        StateCollector(context as b1_2, firstCapture as b1_2, secondCapture as b1_2, null)
                            as suspend (Any?) -> Unit
                    )
                return Unit
            }
            15 -> {
                val animatable = context as AnimatedValue
                // Nothing happens when the wanted value already equals the animation's target,
                // even if an earlier animation is still running.
                if (receiver == animatable.targetValueState.value) {
                    return Unit
                }
                // The spec is read from the state at call time, so a change made later affects
                // only the next animation.
                animatable.animateTo(receiver, (firstCapture as b1_2).value as AnimationSpec)
                ((secondCapture as b1_2).value as ((Any?) -> Unit)?)?.invoke(animatable.currentValue())
                return Unit
            }
            16 -> {
                val scope = p1 as CoroutineScope
                // The scale ref is shared with each frame callback, so a value written by the
                // callback is seen by the zero check after the frame.
                val durationScale = Ref.FloatRef()
                durationScale.element = 1.0f
                // Runs frame by frame until cancelled; pauses while the scale is zero.
                while (true) {
                    val onFrame = y_2(firstCapture as b1_2, secondCapture as FrameDriver, durationScale, scope, 10)
                    if (coroutineContext[AnimationPolicy.Key] != null) {
                        throw ClassCastException()
                    }
                    androidx.compose.runtime.b_2.t(coroutineContext).o(onFrame)
                    // A zero scale suspends until the ScopeReader flow yields a value that passes
                    // StopPredicate, then the loop resumes.
                    if (durationScale.element == 0.0f) {
                        (androidx.compose.runtime.b_2.A(ScopeReader(scope, 23)) as Flow<Any?>)
                            .first(StopPredicate(2, null) as suspend (Any?) -> Boolean)
                    }
                }
            }
            else -> {
                val scope = p1 as CoroutineScope
                val transition = context as TransitionState
                val target = firstCapture as TargetState
                val currentState = transition.currentState
                val progress = transition.progress
                // When the current state is not yet the target and a child exists, the child is
                // seeked toward it through the transition's mutator. With no child, nothing runs.
                if (currentState.value != target) {
                    val child = transition.child
                    if (child != null) {
                        TransitionRunner.run(transition.mutator, SeekBlock(child, transition, target, null))
                    }
                } else {
                    // Converts nanoseconds to milliseconds, truncating. For example, 300000000 ns
                    // gives 300 ms.
                    val durationMillis = ((secondCapture as ChildAnimation).durationNanos.value as Number).toLong() / 1000000
                    val start = progress.j()
                    // Animates from the value of progress.j() down to 0 over a share of the full
                    // duration. With j() at 0.5 and 300 ms, the tween lasts 150 ms.
                    Animations.animate(
                        start,
                        0.0f,
                        0.0f,
                        Animations.tween((progress.j() * durationMillis).toInt()),
                        h0_2(scope, 11, transition, target)
                    )
                }
                return Unit
            }
        }
    }
}
