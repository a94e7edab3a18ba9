/*
 * Runs one of many unrelated deferred tasks through a single Runnable, chosen by an integer kind.
 * The primary constructor stores a target object and a kind without checking them. run() switches
 * on the kind and casts the target to the type that branch expects, so a mismatched pair fails
 * with ClassCastException only when the task runs. Most branches read or clear fields on the
 * target, often under its own lock, and several null a field after using it so that a repeated run
 * does nothing. Any kind outside 0 to 28 falls to the last branch, which casts the target to
 * RunningState and clears its running flag.
 */
package app.dispatch2

import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.d1_2
import androidx.camera.core.o0_2
import androidx.camera.core.y0_2
import androidx.compose.foundation.lazy.layout.x0_2
import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.k
import androidx.fragment.app.b0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.Lifecycle.Event
import androidx.work.CoroutineWorker
import androidx.work.impl.utils.futures.a_2
import app.actions.BottomSheetAction
import app.activity.DelayedRunnable
import app.activity.ScheduledTaskRunner
import app.component.AppComponent
import app.coroutines.CoroutineLauncher
import app.di.ServiceLocator
import app.dispatch.ResultCallback
import app.emoji.FontRequestWorker
import app.flow.CollectJob
import app.flow.FlowCollector
import app.fontfile.FontFileUtils
import app.futures.FutureHolder
import app.geofence.TriggeringZenvotoGeofence
import app.ui.common.UiHelpers
import app.interop.ValueHolder
import app.keyboard.KeyboardAction
import app.keyboard.KeyboardRequest
import app.latch.CountDownLatchHolder
import app.listeners.ListenerHandle
import app.log.LoggingHolder
import app.logging.AnalyticsLogEntry
import app.media.ServiceBridge
import app.platform.GeofenceEventRequest
import app.player.MediaSessionHolder
import app.player.PlayerState
import app.push.PushPreferenceKeys
import app.release.Releasable
import app.resources.ResourceEntry
import app.resources.ResourceHandler
import app.services.AppContext
import app.services.ServiceIntentHandler
import app.sheet.BottomSheetBehaviorHolder
import app.sheet.BottomSheetController
import app.state.RunningState
import app.transition.GeofenceTransitionType
import app.typeface.TypefaceBuilder
import app.util.InputBinding
import app.wrapper.ControllerWrapper
import com.capacitorjs.plugins.keyboard.KeyboardPlugin
import com.zenvoto.mobileengage.geofence.GeofenceBroadcastReceiver
import com.zenvoto.mobileengage.geofence.GeofenceInternal
import com.google.android.gms.location.Geofence
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.timepicker.e_2
import database.LazyViewModel
import java.util.Collections
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Each caller must pair a target with the kind whose branch casts to that target's type, because
 * nothing here ties the two together before run().
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Only the event is kept and the kind is fixed at 28; the receiver argument is not stored.
     */
    constructor(receiver: GeofenceBroadcastReceiver, event: GeofenceEventRequest) : this(event, 28)

    /**
     * Returns before any fetch when no callback is set, and in that case skips cleanUp. Otherwise
     * it fetches the font, builds a typeface and a memory-mapped buffer, reads metadata from the
     * buffer and reports to the callback. Any Throwable, including the RuntimeExceptions raised
     * here, goes to onFailed, and cleanUp runs after either outcome.
     */
    private fun loadFontMetadata() {
        val e2 = target as FontRequestWorker
        synchronized(e2.lock) {
            if (e2.callback == null) {
                return
            }
        }
        try {
            val fontsResult = e2.fetchFont()
            val code = fontsResult.resultCode
            if (code == 2) {
                synchronized(e2.lock) {
                }
            }
            // A result code such as 1 throws "fetchFonts result is not OK. (1)", which the catch
            // below turns into an onFailed call.
            if (code != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($code)")
            }
            val emoji: AppContext
            try {
                // The two trace sections nest: the inner finally closes MetadataRepo.create and
                // the outer one closes buildTypeface, so begin and end calls stay balanced even
                // when an exception escapes.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceBuilder.create(e2.context, arrayOf(fontsResult), 0)
                val buffer = FontFileUtils.mapFile(e2.context, fontsResult.uri)
                // If either the typeface or the mapped file is missing, the exception thrown here
                // is reported through onFailed.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                emoji = try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    AppContext(
                        typeface,
                        FontFileUtils.readMetadata(buffer)
                    )
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock because the fetch ran unlocked and the
            // callback may have been cleared meanwhile; if it is null, the result is dropped and
            // cleanUp still runs.
            synchronized(e2.lock) {
                val initCallback = e2.callback
                if (initCallback != null) {
                    initCallback.onLoaded(emoji)
                }
            }
            e2.cleanUp()
        } catch (t: Throwable) {
            synchronized(e2.lock) {
                val initCallback = e2.callback
                if (initCallback != null) {
                    initCallback.onFailed(t)
                }
            }
            e2.cleanUp()
        }
    }

    /**
     * Snapshots the marked entry's data under both the holder lock and the entry lock, clears the
     * mark, and then persists the snapshot outside the locks. If the entry is not marked, map
     * stays null and nothing is persisted.
     */
    private fun flushPendingMap() {
        val e2 = target as x0_2
        val pending = e2.c as AtomicReference<*>
        var map: Map<*, *>? = null
        pending.set(null)
        synchronized(e2) {
            @Suppress("UNCHECKED_CAST")
            val marked = e2.b as AtomicMarkableReference<ResourceEntry>
            if (marked.isMarked) {
                val entry = marked.reference
                synchronized(entry) {
                    // The HashMap copy, taken under the entry lock, keeps later changes to
                    // entry.data out of the map that is handed to persist.
                    map = Collections.unmodifiableMap(HashMap(entry.data))
                }
                // Clearing the mark means a second run with no newly marked data finds isMarked
                // false and writes nothing.
                marked.set(marked.reference, false)
            }
        }
        // Persisting after the synchronized block keeps the write from holding the lock on the
        // holder.
        if (map != null) {
            val keys = e2.d as PushPreferenceKeys
            (keys.handler as ResourceHandler).persist(keys.key as String, map, e2.a)
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val e2 = target as SettingsAction
                e2.update(e2.currentState(), 1028, ResultCallback(4))
                e2.listener.notifyChanged()
            }

            // Under the lock, X is cleared, and any stored y is taken and the field nulled before
            // f receives it, so each stored value is handed to f only once.
            1 -> {
                val e2 = target as o0_2
                synchronized(e2.x) {
                    e2.X = null
                    val y = e2.y
                    if (y != null) {
                        e2.y = null
                        e2.f(y)
                    }
                    Unit
                }
            }

            2 -> {
                (target as d1_2).n()
            }

            3 -> {
                val e2 = target as b0_2
                val fragmentManager = e2.Q0
                val g = e2.g
                fragmentManager.i.M(g)
                e2.g = null
            }

            4 -> {
                val e2 = target as androidx.fragment.app.v0_2
                for (o in e2.n) {
                    // only checks the type of each element
                    o as ListenerHandle
                }
            }

            // ON_PAUSE is sent when e is 0, and that step also sets f. ON_STOP needs both a equal
            // to 0 and f, so when both are zero in one run, pause is dispatched before stop and g
            // is then set.
            5 -> {
                val e2 = target as q0_2
                val i = e2.i
                if (e2.e == 0) {
                    e2.f = true
                    i.f(Event.ON_PAUSE)
                }
                if (e2.a == 0 && e2.f) {
                    i.f(Event.ON_STOP)
                    e2.g = true
                }
            }

            // The completer is completed with null and then dropped, so running this task again
            // finds null and does nothing.
            6 -> {
                val e2 = target as FutureHolder
                val h = e2.completer as h_2?
                if (h != null) {
                    h.a(null)
                    e2.completer = null
                }
            }

            // Clearing pendingRunnable first lets a later request schedule a new run. The queued
            // actions are then folded into two final decisions, whether to start input and whether
            // the keyboard should show, and each is applied once.
            7 -> {
                val e2 = target as KeyboardRequest
                val controller = e2.controller
                e2.pendingRunnable = null
                val commandQueue = e2.commandQueue
                val view = e2.view
                var startInput: Boolean? = null
                var keyboardWillShow: Boolean? = null
                if (!view.isFocused()) {
                    val viewRoot = view.rootView
                    val currentFocus = viewRoot.findFocus()
                    // another text editor holds the focus: drop the queued actions
                    if (currentFocus != null && currentFocus.onCheckIsTextEditor()) {
                        commandQueue.clear()
                        return
                    }
                }
                val a = commandQueue.items
                for (i2 in 0..<commandQueue.size) {
                    val c0 = a[i2] as KeyboardAction
                    // apply the events in order
                    when (c0) {
                        KeyboardAction.StartInput -> {
                            startInput = true
                            keyboardWillShow = true
                        }
                        KeyboardAction.StopInput -> {
                            startInput = false
                            keyboardWillShow = false
                        }
                        // Show or hide only takes effect while startInput is not false. For
                        // example, [StartInput, HideKeyboard] gives true/false, [StopInput,
                        // ShowKeyboard] gives false/false, and [ShowKeyboard] alone gives
                        // null/true.
                        KeyboardAction.ShowKeyboard, KeyboardAction.HideKeyboard -> {
                            if (startInput != false) {
                                keyboardWillShow = c0 == KeyboardAction.ShowKeyboard
                            }
                        }
                    }
                }
                // The queue is cleared after folding so the same actions are not applied again on
                // the next run.
                commandQueue.clear()

                // When input starts, restartInput runs before the keyboard is shown; when input
                // stops, it runs after the keyboard is hidden.
                if (startInput == true) {
                    ((controller.imeManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view as View)
                }

                when (keyboardWillShow) {
                    true -> ((controller.keyboardController as ControllerWrapper).delegate as ValueHolder).show()
                    false -> ((controller.keyboardController as ControllerWrapper).delegate as ValueHolder).hide()
                    // A null value means no show or hide action was queued, so the keyboard is
                    // left as it is.
                    null -> Unit
                }

                if (startInput == false) {
                    ((controller.imeManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view as View)
                }
            }

            8 -> {
                val e2 = target as MediaSessionHolder
                // 300000 ms is five minutes. At 299999 nothing happens; at 300000 or above the
                // state is flagged for refresh and the counter restarts from 0.
                if (e2.elapsedMillis >= 300000L) {
                    val playerState = e2.session.state as PlayerState
                    playerState.needsRefresh = true
                    e2.elapsedMillis = 0L
                }
            }

            9 -> {
                val e2 = target as DelayedRunnable
                val a = e2.pending
                // The field is nulled only after run() returns, so if the runnable throws, it
                // stays pending.
                if (a != null) {
                    a.run()
                    e2.pending = null
                }
            }

            10 -> {
                ScheduledTaskRunner.runPending(target as ScheduledTaskRunner)
            }

            11 -> {
                val e2 = target as y0_2
                // only checks the type of the bound value
                e2.b as InputBinding
            }

            12 -> {
                val e2 = target as Releasable
                e2.release()
            }

            13 -> {
                KeyboardPlugin.e(target as KeyboardPlugin)
            }

            14 -> {
                val e2 = target as e_2
                e2.l()
            }

            15 -> {
                val e2 = target as CarouselLayoutManager
                e2.l0()
            }

            16 -> {
                val e2 = target as BottomSheetBehaviorHolder
                val b = e2.controller
                // The controller is completed with false only in state 4; any other state leaves
                // it untouched.
                if (b.state == 4) {
                    b.complete(false)
                }
            }

            17 -> {
                val e2 = target as BottomSheetAction
                val e = e2.controller as BottomSheetController
                // Reset happens only when the controller is in state 9.
                if (e.state == 9) {
                    e.reset()
                }
            }

            18 -> {
                val e2 = target as k
                e2.cancel(true)
            }

            19 -> {
                val e2 = target as CoroutineWorker
                if (e2.i.a is a_2) {
                    e2.h.d(null)
                }
            }

            20 -> {
                loadFontMetadata()
            }

            21 -> {
                // Under the lock, a cancelled holder is left unchanged. Otherwise remaining is
                // decremented: exactly 0 releases, and below 0 records an IllegalStateException as
                // the failure. For example, 1 drops to 0 and releases, and one more run reaches -1
                // and stores the failure. The nested synchronized on the same lock is reentrant,
                // so it cannot block.
                val e2 = target as CountDownLatchHolder
                val mutex = e2.lock
                synchronized(mutex) {
                    if (!e2.cancelled) {
                        e2.remaining--
                        if (e2.remaining <= 0L) {
                            if (e2.remaining < 0L) {
                                val exception = IllegalStateException()
                                synchronized(e2.lock) {
                                    e2.failure = exception
                                }
                            } else {
                                e2.release()
                            }
                        }
                    }
                    Unit
                }
            }

            22 -> {
                val e2 = target as ScheduledFuture<*>
                e2.cancel(true)
            }

            23 -> {
                val e2 = target as h_2
                e2.a(null)
            }

            24 -> {
                val e2 = target as FlowCollector
                // The subscriber count is read before the compare-and-set. The compare-and-set
                // lets only the first run that flips started from false to true launch collection,
                // and that run launches only if subscribers were present.
                val isSharingStarted = e2.subscriberCount > 0
                if (e2.started.compareAndSet(false, true)) {
                    if (isSharingStarted) {
                        CoroutineLauncher.launch(
                            e2.scopeOwner.scope(),
                            e2.context,
                            CollectJob(e2, null, 0),
                            2
                        )
                    }
                }
            }

            25 -> {
                flushPendingMap()
            }

            26 -> {
                val e2 = target as LazyViewModel
                val deque = e2.queue
                // Building and committing happen while the deque is locked, so the stored string
                // matches one consistent snapshot. Every element is followed by the separator, so
                // [a, b] with "," is stored as "a,b,". commit() writes synchronously before the
                // lock is released.
                synchronized(deque) {
                    val sb = StringBuilder()
                    for (element in deque) {
                        sb.append(element)
                        sb.append(e2.separator)
                    }
                    e2.preferences.edit()
                        .putString(e2.key, sb.toString())
                        .commit()
                }
            }

            // After logging the timeout warning, the completion is completed with null so that
            // anything waiting on it can proceed.
            27 -> {
                val e2 = target as ServiceIntentHandler
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + e2.intent.action + " finishing."
                )
                e2.completion.setResult(null)
            }

            // Each Play services transition constant is mapped to the app's enum, and unrecognized
            // values default to ENTER. A null geofence list becomes an empty list, which is still
            // passed to onGeofenceTriggered but produces no log entries.
            28 -> {
                val e2 = target as GeofenceEventRequest
                val context = GeofenceBroadcastReceiver.b
                val geofenceInternal: GeofenceInternal = (ServiceLocator.component() as AppComponent).geofenceInternal
                val triggeredGeofences: List<TriggeringZenvotoGeofence> =
                    e2.geofences?.map { geofence ->
                        TriggeringZenvotoGeofence(
                            geofence.requestId,
                            when (e2.transitionType) {
                                Geofence.GEOFENCE_TRANSITION_ENTER -> GeofenceTransitionType.ENTER
                                Geofence.GEOFENCE_TRANSITION_EXIT -> GeofenceTransitionType.EXIT
                                Geofence.GEOFENCE_TRANSITION_DWELL -> GeofenceTransitionType.DWELLING
                                else -> GeofenceTransitionType.ENTER
                            },
                        )
                    } ?: listOf()
                geofenceInternal.onGeofenceTriggered(
                    triggeredGeofences
                )
                // One debug entry is logged for each triggered geofence. It carries the caller's
                // method name and a map with the transition type and geofence id.
                triggeredGeofences.forEach { geofence ->
                    val logging = LoggingHolder.instance
                    ServiceBridge.logDebug(
                        AnalyticsLogEntry(
                            GeofenceBroadcastReceiver::class.java,
                            UiHelpers.getCallerMethodName(),
                            emptyMap(),
                            mapOf(
                                "triggerType" to geofence.triggerType,
                                "geofenceId" to geofence.id,
                            )
                        )
                    )
                }
            }

            else -> {
                (target as RunningState).running = false
            }
        }
    }
}
