/*
 * Suspending helpers that tie coroutine work to locks, lifecycles and shared state. Both mutation
 * runners record the caller's job in the holder's ref, run the block under the holder's mutex, and
 * clear the ref only if it still points to their own entry. The lifecycle and recomposer helpers
 * remove their observers and cancel their child jobs in finally blocks, so cleanup runs even on
 * cancellation. The other helpers push one camera frame per enable, fold preference migrations
 * over a state value, and launch a handler for the newest value in a channel.
 */
package app.dispatch

import android.view.View
import androidx.compose.animation.core.MutationInterruptedException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.b2_2
import androidx.compose.runtime.b_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.r0_2
import androidx.lifecycle.s0
import app.camera.FrameInfo
import app.camera.SylaRexViewModel
import app.gesture.GestureLoop
import app.gesture.PressScope
import app.input.PointerScope
import app.migration.MigrationCleanup
import app.mutation.Mutation
import app.mutation.MutationGuard
import app.mutation.MutationPriority
import app.mutation.ValueTarget
import app.platform.RecomposerObserver
import app.platform.ScaleProvider
import app.platform.scaleFlowFor
import app.recompose.RecomposeRunner
import app.scale.ScaleUpdater
import app.util.repeatGestures
import com.renvivel.perfectlib.CameraFrame
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import preferences.PreferenceState
import preferences.PreferencesView
import java.util.concurrent.CancellationException

suspend fun <R> CoroutineScope.mutate(holder: MutexHolder, block: suspend () -> R): R {
    // The caller's context must contain a Job, or the !! throws. The new entry is bound to that
    // job.
    val mutationJob = MutationJob(DispatcherHolder.Default, coroutineContext[Job]!!)
    MutexHolder.startMutation(holder, mutationJob)
    return holder.mutex.withLock {
        try {
            block()
        } finally {
            // only clear the mutation if we're the current mutation
            holder.ref.compareAndSet(mutationJob, null)
        }
    }
}

suspend fun CoroutineScope.observe(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit
) {
    // A destroyed lifecycle never moves again, so no observer is added and nothing is launched.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    // Filled in by the observer with the job it launches
    val launchedJob = Ref.ObjectRef<Job?>()
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startEvent = Lifecycle.Event.upTo(state)
            val cancelEvent = Lifecycle.Event.downFrom(state)
            val mutex = Mutex()
            val eventObserver = s0(startEvent, launchedJob, scope, cancelEvent, cont, mutex, block)
            observer = eventObserver
            lifecycle.addObserver(eventObserver)
        }
    } finally {
        // This runs on normal exit and on cancellation alike, so the launched job and the observer
        // never outlive this call.
        launchedJob.element?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}

suspend fun CoroutineScope.handleGestures(
    pointerScope: PointerScope,
    onPress: (Any?, Any?, Any?) -> Any?,
    onDoubleTap: (Any?) -> Any?,
    onLongPress: (Any?) -> Any?,
    onTap: (Any?) -> Any?
) {
    val pressScope = PressScope(pointerScope)
    // Each gesture is handled by a GestureLoop that shares this scope and the PressScope built
    // above.
    repeatGestures(pointerScope, GestureLoop(this, onPress, onDoubleTap, onLongPress, onTap, pressScope, null))
}

suspend fun CoroutineScope.runRecomposer(
    scaleRef: Ref.ObjectRef<ScaleProvider?>,
    recomposer: b2_2,
    owner: LifecycleOwner,
    observer: RecomposerObserver,
    view: View
) {
    var scaleJob: Job? = null
    try {
        val scaleProvider = scaleRef.element
        scaleJob = if (scaleProvider != null) {
            val scaleFlow = scaleFlowFor(view.context.applicationContext)
            // The current scale is set before the updater starts, so the provider already has a
            // value when recomposition begins.
            scaleProvider.scaleState.update(scaleFlow.value)
            // Keeps the provider in sync with later scale changes
            launch(block = ScaleUpdater(scaleFlow, scaleProvider, null, 5))
        } else {
            null
        }
        val recomposeTask = a2_2(recomposer, null)
        val frameClock = b_2.t(currentCoroutineContext())
        // This suspends until the RecomposeRunner finishes, and the finally block below runs after
        // it.
        withContext(recomposer.a, RecomposeRunner(recomposer, recomposeTask, frameClock, null, 1))
    } finally {
        scaleJob?.cancel()
        owner.lifecycle.removeObserver(observer)
    }
}

suspend fun CoroutineScope.pushCameraFrame(
    viewModel: SylaRexViewModel,
    luminanceNv21: ByteArray,
    width: Int,
    height: Int,
    state: MutableState<Boolean>,
    rotationInDegrees: Int,
    collectionEnabled: MutableState<Boolean>
) {
    // The flag is a one-shot gate. The frame is sent and the flag is cleared, so nothing more is
    // pushed until someone sets it true again.
    if (collectionEnabled.value) {
        viewModel.manager.skinCare.engine().sendCameraBuffer(
            CameraFrame(
                luminanceNv21,
                width,
                height,
                state.value
            )
        )
        val pending = viewModel.pending
        // The frame is still sent to the engine when pending is closed, but it is not stored.
        if (!pending.closed) {
            pending.frame = FrameInfo(
                width,
                height,
                rotationInDegrees,
                luminanceNv21
            )
        }
        collectionEnabled.value = false
    }
}

suspend fun savePreferences(
    preferences: List<PreferenceState>,
    mutations: ArrayList<Any>,
    state: Any?
): Any? {
    var state1 = state

    // Migrations chain in list order. If the first preference migrates state S to S1, the second
    // one is checked and migrated against S1. Each migrating preference adds one MigrationCleanup,
    // in that same order.
    for (preference in preferences) {
        if (preference.shouldMigrate(state1)) {
            mutations.add(MigrationCleanup(preference, null, 0))
            state1 = preference.migrate(
                PreferencesView(preference.lazyPreferences.value, preference.keys),
                state1
            )
        }
    }
    return state1
}

suspend fun CoroutineScope.collectResults(
    channel: Channel<Any?>,
    target: ValueTarget,
    state: MutableState<Any?>,
    otherState: MutableState<Any?>
) {
    for (value in channel) {
        // Prefer a value that is already waiting over the one just received
        val latest = channel.tryReceive().getOrNull() ?: value
        launch(block = r0_2(latest, target, state, otherState, null, 15))
    }
}

suspend fun <R> CoroutineScope.mutateWithPriority(
    holder: MutationGuard,
    block: suspend () -> R
): R {
    val priority = MutationPriority.Default
    val mutation = Mutation(coroutineContext[Job]!!)
    // Replace the current mutation, cancelling the one it interrupts
    while (true) {
        val current = holder.ref.get()
        if (current != null && priority < priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // If another mutation replaced current after the get, the compare-and-set fails and the
        // loop reads the ref again.
        if (holder.ref.compareAndSet(current, mutation)) {
            if (current != null) {
                // The interrupted block still holds the mutex until its cancellation unwinds. Only
                // then can withLock below proceed.
                current.job.cancel(MutationInterruptedException())
            }
            break
        }
    }
    return holder.mutex.withLock {
        try {
            block()
        } finally {
            // only clear the mutation if we're the current mutation
            holder.ref.compareAndSet(mutation, null)
        }
    }
}
