package app.dispatch3

import actionbar.ToolbarMenuHost
import app.glue.CallbackAdapter
import app.analytics.EventType
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.e_2
import androidx.fragment.app.b0_2
import androidx.fragment.app.t_2
import androidx.fragment.app.v0_2
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.work.Worker
import autoscroll.AutoScroller
import binding.Listener
import binding.WeakBinding
import callbacks.DeviceNameCallback
import channels.BufferedOutbox
import channels.FailedResult
import channels.Outbox
import channels.ResultBox
import com.aldabex.mobile.fortersdk.i0_2
import com.aldabex.mobile.fortersdk.t0_2
import com.aldabex.mobile.fortersdk.v_2
import com.aldabex.mobile.fortersdk.x_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import database.AppLogger
import concurrency.CoroutineLauncher
import coroutinecontext.EmptyContext
import device.DeviceInfo
import diagnostics.WarningLogger
import dragging.SheetState
import executor.PendingCallback
import executor.SerialExecutor
import extractor.StreamExtractor
import holders.ReferencePair
import input.TouchOwner
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import lambdas.SuspendBlock
import listutil.ArrayListUtils
import loading.LoaderCallback
import logs.LogHelper
import media.MediaLoaderHost
import menu.MenuModel
import org.apache.cordova.NativeToJsMessageQueue.OnlineEventsBridgeMode
import org.apache.cordova.engine.SystemWebViewEngine
import refs.ValueRef
import rpc.ApplyFlingContinuation
import rpc.CompletionListener
import rpc.RequestCompletion
import runnables.PriorityRunnable
import scheduling.TaskScheduler
import scrollbar.ScrollbarFader
import sheet.SideSheetTask
import tasks.ResultTask
import views.ViewRegistry
import wakelock.WakeLockWrapper
import widget.PopupListView

/**
 * Runnable that performs one of several actions, chosen by [kind], on [payload].
 */
class TaskRunnable(val payload: Any?, val kind: Int) : Runnable {
    /**
     * Dispatches on kind: values 0 through 28 each cast payload to a different type and act on it,
     * and any other value treats payload as a list of runnables. A payload whose type does not
     * match its kind fails with a ClassCastException at the first cast.
     */
    override fun run() {
        when (kind) {
            0 -> { val pager = payload as ViewPager
                pager.setScrollState(0)
                pager.q()
            }
            1 -> { val target = payload as t_2
                target.b1.onDismiss(target.j1)
            }
            2 -> { val owner = payload as b0_2
                if (owner.K0 != null) owner.n().javaClass
            }
            3 -> { val holder = payload as v0_2
                holder.z(true)
            }
            4 -> { val task = payload as SideSheetTask
                // Clearing isPosted before acting lets the task be posted again from this point
                // on.
                task.isPosted = false
                val behavior = task.owner as BottomSheetBehavior<*>
                val state = behavior.M
                // If the drag state is settling, settling continues toward targetState; otherwise
                // targetState goes through K only when L equals 2, and any other L does nothing.
                if (state != null && state.isSettling()) task.continueSettling(task.targetState)
                else if (behavior.L == 2) behavior.K(task.targetState)
            }
            5 -> { val client = payload as com.aldabex.mobile.fortersdk.c_2
                // m runs and j is cleared only when g returns true; j is written while holding the
                // client's monitor.
                if (client.g()) {
                    client.m()
                    synchronized(client) { client.j = false }
                }
            }
            6 -> { val intent = payload as Intent?
                intent?.let { cd ->
                    try {
                        // The check is true when the lookup returns null or isBlocked returns
                        // false, so a missing entry does not stop the event.
                        val referrerEnabled = i0_2.a("referralEvent")?.isBlocked() != true
                        if (referrerEnabled) {
                            val referrer = cd.data
                            // Only the intent's data URI is sent, as a string in a REFERRER event;
                            // an intent without data sends nothing.
                            if (referrer != null) x_2.d.h(
                                t0_2(EventType.REFERRER, referrer.toString())
                            )
                        }
                    } catch (t: Throwable) {
                        // Any failure, including one while reporting it, is swallowed, so nothing
                        // thrown inside the try escapes run.
                        try { x_2.d.e("generateAndQueueReferralEvent failed: $t") } catch (_: Throwable) {}
                    }
                }
            }
            7 -> { val worker = payload as Worker
                try {
                    // Whatever f returns goes to h.h; a throwable from f, including an Error, goes
                    // to h.i instead.
                    val result = worker.f()
                    worker.h.h(result)
                } catch (t: Throwable) {
                    worker.h.i(t)
                }
            }
            8 -> { val holder = payload as AppLogger
                // getAndSet(null) makes removal happen at most once: only the call that finds
                // target non-null removes the callback from the handler.
                if ((holder.callback as PendingCallback).target.getAndSet(null) != null) {
                    (holder.handler as Handler).removeCallbacks(holder.callback as PendingCallback)
                }
            }
            // An Error escaping the worker loop leaves workerState set to 1 under the queue lock
            // before it propagates; RuntimeExceptions thrown by tasks are logged inside
            // runSequentially instead.
            9 -> { try { runSequentially() } catch (th: Error) { val executor = payload as SerialExecutor
                synchronized(executor.queue) { executor.workerState = 1 }
                throw th
            } }
            10 -> { val fader = payload as ScrollbarFader
                val anim = fader.animator
                val s = fader.animationState
                // Only states 1 and 2 start a fade, and state 1 also cancels the running animation
                // first. The fade goes from the current animated value to 0 over 500 ms and sets
                // state 3, so a repeat run in state 3 does nothing.
                if (s == 1 || s == 2) {
                    if (s == 1) anim.cancel()
                    fader.animationState = 3
                    anim.setFloatValues(anim.animatedValue as Float, 0f)
                    anim.setDuration(500L)
                    anim.start()
                }
            }
            11 -> { (payload as StaggeredGridLayoutManager).A0() }
            12 -> { (payload as com.google.common.util.concurrent.d_2).cancel(true) }
            13 -> { val pair = payload as ReferencePair
                // Both references are dropped.
                pair.second = null
                pair.first = null
            }
            14 -> { val task = payload as ResultTask
                val result = task.result
                // A null result does nothing. A result with a non-null value goes to the success
                // listeners; otherwise its exception goes to the failure listeners, so a null
                // value counts as a failure.
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        // Listeners are copied under the task's lock and the copy is iterated, so
                        // a callback that changes the listener list does not affect this pass.
                        synchronized(task) { ArrayList(task.successListeners).forEach { it.onResult(value) } }
                    } else {
                        val ex = result.exception
                        synchronized(task) {
                            val listeners = ArrayList(task.failureListeners)
                            // With no failure listener the exception is logged as a warning
                            // instead of being dropped.
                            if (listeners.isEmpty()) WarningLogger.warning("Lottie encountered an error but no failure listener was added:", ex)
                            else listeners.forEach { it.onResult(ex) }
                        }
                    }
                }
            }
            15 -> { drainQueue() }
            16 -> { val host = payload as ToolbarMenuHost
                val cb = host.windowCallback
                val menu = host.obtainMenu()
                val mb = menu as? MenuModel
                // Updates are suspended while the menu is rebuilt and resumed in finally even if a
                // callback throws; a menu that is not a MenuModel is rebuilt without suspension.
                mb?.suspendUpdates()
                try {
                    menu.clear()
                    // If either callback returns false, the menu is cleared again so no partly
                    // built items remain; onPreparePanel is skipped when onCreatePanelMenu returns
                    // false.
                    if (!cb.onCreatePanelMenu(0, menu) || !cb.onPreparePanel(0, null, menu)) menu.clear()
                } finally { mb?.resumeUpdates() }
            }
            17 -> { val callback = payload as LoaderCallback; val host = callback as MediaLoaderHost
                val buffers = host.sampleBuffers
                val n = buffers.size
                var i = 0
                // Each buffer is reset with true, and any session is released with the buffer's
                // event sink; session and sessionData are nulled so a later pass does not release
                // them twice.
                while (i < n) { val buffer = buffers[i]
                    buffer.reset(true)
                    buffer.session?.let { it.release(buffer.eventSink); buffer.session = null; buffer.sessionData = null }
                    i++
                }
                val holder = host.extractorHolder
                val extractor = holder.resource as StreamExtractor?
                if (extractor != null) { extractor.release(); holder.resource = null }
                holder.callback = null
            }
            18 -> { val owner = payload as TouchOwner
                // Removing this runnable first drops any other pending post of it on the owner, so
                // one trigger yields one resend.
                owner.removeCallbacks(this)
                val event = owner.lastMotionEvent
                if (event != null) {
                    var isMouse = false
                    if (event.getToolType(0) == 3) isMouse = true
                    val action = event.getActionMasked()
                    // For a mouse (tool type 3) actions 10 and 1 stop the resend; for other tools
                    // only action 1 does.
                    val shouldResend = if (isMouse) action != 10 && action != 1 else action != 1
                    if (shouldResend) {
                        // Actions 7 and 9 are resent as 7 and every other action as 2; for example
                        // a last event with action 0 is resent as 2, stamped with lastEventTime.
                        val resendAction = if (action != 7 && action != 9) 2 else 7
                        val target = payload as TouchOwner
                        target.sendSimulatedEvent(event, resendAction, target.lastEventTime, false)
                    }
                }
            }
            19 -> { val source = payload as v_2
                val callback = source.f as DeviceNameCallback
                val info = source.g as DeviceInfo?
                val outbox = callback.channel as Outbox
                val nameRef = callback.nameRef as ValueRef
                val buffered = outbox as BufferedOutbox
                // A null info or a null name gives "Unknown device".
                val name = (info?.name ?: "Unknown device")
                val offered = buffered.offer(name)
                // Falls back to a blocking send when the immediate offer failed.
                if (offered is FailedResult) {
                    val block = SuspendBlock(buffered, name, null, 22)
                    val sent = (CoroutineLauncher.launchBlocking(EmptyContext.INSTANCE, block) as ResultBox).value
                }
                // nameRef gets the name and the outbox is closed whether the immediate offer
                // succeeded or the blocking send ran.
                nameRef.value = name
                buffered.close(null)
            }
            20 -> { val list = payload as PopupListView; list.pendingHighlight = null; list.drawableStateChanged() }
            21 -> { (payload as Toolbar).v() }
            22 -> { val bridgeMode = payload as OnlineEventsBridgeMode
                bridgeMode.b = false
                bridgeMode.c = true
                val engine = (bridgeMode.a as CallbackAdapter).delegate as SystemWebViewEngine
                // The WebView, when the engine has one, is marked network-available; with no
                // WebView only the two flags change.
                val resetNetworkAccessMessageToTrue = true
                val webView = engine.a
                webView?.setNetworkAvailable(resetNetworkAccessMessageToTrue)
            }
            23 -> { val scroller = payload as AutoScroller
                val view = scroller.targetView
                val ramp = scroller.ramp
                if (scroller.animating) {
                    // A reset restarts the ramp at the current time with no stop time and
                    // stopValue 0.5; needsReset is cleared so this happens once per request.
                    if (scroller.needsReset) {
                        scroller.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        ramp.startTime = now; ramp.stopTime = -1L; ramp.lastTime = now; ramp.stopValue = 0.5f
                    }
                    // Scrolling ends once a stop time is set and its ramp-down has fully elapsed,
                    // or when shouldAnimate returns false; in that case this runnable is not
                    // reposted.
                    if ((ramp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration) || !scroller.shouldAnimate()) {
                        scroller.animating = false
                    } else {
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false
                            val uptime = SystemClock.uptimeMillis()
                            // A cancel event at the current uptime is sent once to the target view
                            // and then recycled.
                            val cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0)
                            view.onTouchEvent(cancelEvent); cancelEvent.recycle()
                        }
                        // lastTime stays 0 only if the ramp was never started, so the delta below
                        // needs a prior reset.
                        if (ramp.lastTime == 0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        val value = ramp.valueAt(now)
                        val elapsed = now - ramp.lastTime
                        ramp.lastTime = now
                        // The factor 4v − 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                        // Example: 16 ms elapsed, value 0.5 and velocity 2 give 16 × 1 × 2 = 32,
                        // truncated by toInt.
                        val amount = (elapsed * (value * 4.0f + -4.0f * value * value) * ramp.velocity).toInt()
                        scroller.targetList.scrollListBy(amount)
                        val viewMap = ViewRegistry.viewMap
                        // Reposting on the view's next animation frame repeats this case until the
                        // stop check above ends it.
                        view.postOnAnimation(this)
                    }
                }
            }
            24 -> { releaseWakeLockOnTimeout() }
            25 -> { flushPending() }
            26 -> { val completion = payload as RequestCompletion
                // The completion is failed with a TIMEOUT IOException, and the warning is logged
                // only when tryFail returns true.
                if (completion.tryFail(IOException("TIMEOUT"))) Log.w("Rpc", "No response")
            }
            27 -> { (payload as SheetState).updateState(0) }
            28 -> { processPendingReferences() }
            else -> { val q = payload as ArrayList<*>
                // Priority runnables run first, then everything else in the list.
                val res = q.filterIsInstance<PriorityRunnable>()
                res.forEach { it.run() }
                // Non-priority entries are cast to Runnable, so any other element type throws
                // ClassCastException after the priority ones have already run.
                ArrayListUtils.without(q, res).forEach { (it as Runnable).run() }
            }
        }
    }

    /**
     * Runs tasks until none is ready; if a task throws, this runnable is handed
     * back to the executor before the error is rethrown.
     */
    private fun drainQueue() {
        while (true) {
            val taskQueue = payload as TaskScheduler
            // nextTask is taken under the scheduler's lock and the loop returns when it yields
            // null; the task itself runs outside the lock.
            val submittedTask = synchronized(taskQueue) { taskQueue.nextTask() } ?: return
            // The task's queue must be non-null here, or !! throws before the task runs.
            val currentlyExecuting = submittedTask.queue!!
            val loggingRuns = TaskScheduler.logger.isLoggable(Level.FINE)
            var oldRunCount: Long = -1L
            // Timing and log calls happen only when FINE logging is enabled at the start of each
            // task; oldRunCount holds the nanoTime start.
            if (loggingRuns) { oldRunCount = System.nanoTime()
                e_2.y(submittedTask, currentlyExecuting, "starting")
            }
            try {
                TaskScheduler.runTask(taskQueue, submittedTask)
            } catch (t: Throwable) {
                try {
                    (taskQueue.backend.executor as ThreadPoolExecutor).execute(this)
                    throw t
                } finally {
                    if (loggingRuns) { e_2.y(submittedTask, currentlyExecuting, "failed a run in " + e_2.b0(System.nanoTime() - oldRunCount)) }
                }
            }
            if (loggingRuns) { e_2.y(submittedTask, currentlyExecuting, "finished run in " + e_2.b0(System.nanoTime() - oldRunCount)) }
        }
    }

    /**
     * Worker loop: marks the executor as running (4), runs queued tasks until the
     * queue is empty and then marks it idle (1). An interrupt seen while working
     * is restored on exit.
     */
    fun runSequentially() {
        val executor = payload as SerialExecutor
        var interrupted = false
        var hasSetRunning = false
        try {
            while (true) {
                val task = synchronized(executor.queue) {
                    if (!hasSetRunning) {
                        // On the first pass a workerState of 4 makes the call return without
                        // running anything; otherwise workerRunCount grows by one per call that
                        // enters the running state.
                        if (executor.workerState == 4) return
                        executor.workerRunCount = executor.workerRunCount + 1
                        executor.workerState = 4
                        hasSetRunning = true
                    }
                    val next = executor.queue.poll() as Runnable?
                    if (next == null) { executor.workerState = 1; return }
                    next
                }
                // Thread.interrupted clears the flag before each task, so one task's interrupt
                // does not reach the next; every interrupt seen is accumulated and restored in
                // finally.
                interrupted = interrupted or Thread.interrupted()
                // RuntimeExceptions are logged and the loop goes on with the next task; Errors
                // propagate out to case 9.
                try { task.run() } catch (t: RuntimeException) { LogHelper.error("SequentialExecutor", "Exception while executing runnable $task", t) }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    private fun releaseWakeLockOnTimeout() {
        val wakeLock = payload as WakeLockWrapper
        synchronized(wakeLock.lock) {
            // The whole check runs under the wrapper's lock, so held and refCount are read and
            // changed together.
            var held = wakeLock.isHeld()
            if (held) {
                Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                wakeLock.forceRelease()
                held = wakeLock.isHeld()
                // If forceRelease left the lock held, refCount is set to 1 and release is called
                // once more.
                if (held) { wakeLock.refCount = 1; wakeLock.release() }
            }
        }
    }

    private fun flushPending() {
        val continuation = payload as ApplyFlingContinuation
        // notifyComplete runs while holding continuation.lock.
        synchronized(continuation.lock) { (continuation.listener as CompletionListener).notifyComplete() }
    }

    private fun processPendingReferences() {
        val listener = payload as Listener
        // pendingRebind is cleared under this runnable's monitor, not the listener's.
        synchronized(this) { listener.pendingRebind = false }
        var ref = Listener.referenceQueue.poll()
        // Every cleared reference in the shared queue is drained; those that are WeakBinding are
        // unregistered and others are discarded.
        while (ref != null) { val queued = ref; if (queued is WeakBinding) queued.unregister(); ref = Listener.referenceQueue.poll() }
        // When the root is detached, the attach listener is removed and added again so it stays
        // registered once, and pending work waits; when attached, pending work runs now.
        if (!listener.root.isAttachedToWindow) { val view = listener.root; val viewListener = Listener.attachListener
            view.removeOnAttachStateChangeListener(viewListener)
            listener.root.addOnAttachStateChangeListener(viewListener)
        } else listener.executePending()
    }
}
