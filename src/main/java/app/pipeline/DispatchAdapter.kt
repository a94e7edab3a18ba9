/*
 * Runs several unrelated callbacks from one class: each call casts `target` to the type that
 * callback needs, and `kind` picks the branch in methods that serve more than one use. `execute`
 * performs four units of work against an `SqlEventStore`. Branch 0 reads the dropped-event
 * metrics. Branch 1 purges events past the clean-up age and records them as dropped. Branch 2
 * clears the drop log and stamps the upload time. Any other kind schedules every transport the
 * store returns. Each database branch wraps its work in one transaction, and the remaining methods
 * forward to their target with little logic of their own.
 */
package app.pipeline

import app.dispatch.ResultCallback

import app.dispatch2.DeferredTask
import app.dispatch2.MultiTaskHandler
import app.dispatch2.TripleTaskHandler

import android.app.Activity

import app.stream.ContextFunction

import app.activityresult.ActivityOutcome
import app.activityresult.OutcomeCallback
import app.async.FutureFactory
import app.callbacks.BinaryCallback
import app.callbacks.UnaryCallback
import app.camera.CaptureSession
import app.camera.CompletionTracker
import app.camera.ZslControl
import app.cameraview.TextureViewSurface
import app.collections.ListOps
import app.components.InstanceFactory
import app.container.ComponentLookup
import app.eventstore.SqlEventStore
import app.extractor.SampleOutput
import app.extractor.SeekTimeConverter
import app.extractor.SeiUtil
import app.extractor.StreamInfo
import app.function.ValueTransform
import app.futures.AsyncTransform
import app.guard.CriticalSection
import app.listeners.ListenerEvent
import app.logging.CameraLog
import app.media.MathUtil
import app.media.ParsableBytes
import app.media.SampleConsumer
import app.metrics.DropReason
import app.playback.PlaybackInfoUpdate
import app.player.PlaybackIssue
import app.player.PlayerSnapshot
import app.queries.StoreQuery
import app.results.ResultHolder
import app.routes.RouteOptions
import app.scaling.ScaleHolder
import app.sei.SeiOutputs
import app.tasks.SessionTask
import app.transport.TransportTarget
import app.values.Outcome

import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import com.zenvoto.core.api.result.ResultListener

import app.camerareader.ImageReaderHandle
import app.camerareader.SuspendTaskLambda

import app.upload.ActionHolder

import app.AppContext

import app.registry.Listener

import app.util.FieldKeys

/**
 * `target` is not checked on construction; if `kind` and the called interface do not match its
 * real type, the cast inside the method throws ClassCastException.
 */
class DispatchAdapter(
    val target: Any?,
    val kind: Int,
) :
    CriticalSection,
    AsyncTransform,
    ValueTransform,
    androidx.concurrent.futures.i_2,
    SeekTimeConverter,
    ListenerEvent,
    OutcomeCallback,
    SuspendTaskLambda,
    ResultListener<ResultHolder>,
    SampleConsumer,
    InstanceFactory {

    /**
     * Kinds 0, 1 and 2 each have their own branch; every other kind, including negative ones,
     * falls through to the transport-scheduling branch.
     */
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val store = target as SqlEventStore
                // The builder starts with null slots, an empty list and an empty label, and is
                // handed to the cursor handler together with the empty map; they are how the
                // handler receives its working state.
                val builder = AppContext()
                builder.first = null
                builder.second = ArrayList<Any?>()
                builder.third = null
                builder.label = ""
                val map = HashMap<Any?, Any?>()
                val database = store.database()
                // The transaction keeps the read consistent; `setTransactionSuccessful` is reached
                // only if the query and handler finish without throwing, and `endTransaction` in
                // the finally block then commits, or otherwise rolls back.
                database.beginTransaction()
                val metrics: Any?
                try {
                    metrics = SqlEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>(),
                        ),
                        TripleTaskHandler(store, 8, map, builder),
                    )
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Whatever `tryWithCursor` produced from the handler is returned unchanged.
                return metrics
            }

            1 -> {
                val store = target as SqlEventStore
                // Cutoff example: a clock at 1,000,000 ms and a clean-up age of 600,000 ms give
                // 400,000, so only rows with timestamp_ms below 400,000 are counted and deleted.
                val cutoff = store.wallClock.time() - store.config.eventCleanUpAgeMs
                val database = store.database()
                database.beginTransaction()
                val deleted: Int
                try {
                    // The same argument array feeds both the SELECT and the DELETE, so inside this
                    // one transaction the rows reported as dropped are exactly the rows removed.
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args,
                    )
                    try {
                        // Record every event about to be purged as dropped for being too old.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed before the delete runs, even if
                        // `recordDroppedEvents` throws.
                        cursor.close()
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // The deleted-row count is returned boxed; it is 0 when nothing is older than the
                // cutoff.
                return deleted
            }

            2 -> {
                val store = (target as ActionHolder).metricsStore as SqlEventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // The drop log is emptied and the upload time is written in one transaction,
                    // so a failure leaves both unchanged.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.time()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // The holder's `first` slot must hold the store and its `second` slot the
                // scheduler; each transport from query 5 is scheduled with 1 and false, and an
                // empty result schedules nothing.
                val holder = target as AppContext
                @Suppress("UNCHECKED_CAST")
                val transports = (holder.first as SqlEventStore).runQuery(StoreQuery(5)) as Iterable<TransportTarget>
                for (transport in transports) {
                    (holder.second as FieldKeys).schedule(transport, 1, false)
                }
                return null
            }
        }
    }

    override fun toTargetTime(timeUs: Long): Long {
        val info = target as StreamInfo
        // Microseconds become a sample index: at 44,100 Hz, 2,000,000 µs gives 88,200, then the
        // result is clamped into 0..totalSamples-1. Multiplying before dividing keeps sub-second
        // precision.
        return MathUtil.clamp(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    override fun apply(input: Any?): com.google.common.util.concurrent.d_2 =
        (target as FutureFactory).invoke(input) as com.google.common.util.concurrent.d_2

    override fun onImageAvailable(reader: ImageReaderHandle) {
        val ctrl = target as ZslControl
        try {
            // `acquireLatestImage` may return null when no frame is ready; only non-null images
            // reach the ring buffer, and an IllegalStateException is logged instead of rethrown.
            val image = reader.acquireLatestImage()
            if (image != null) {
                ctrl.imageRingBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            CameraLog.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
        }
    }

    override fun consume(presentationTimeUs: Long, buffer: ParsableBytes) {
        SeiUtil.consume(presentationTimeUs, buffer, (target as SeiOutputs).outputs as Array<SampleOutput>)
    }

    fun addListener() {
        val listener = target as BinaryCallback
        synchronized(Listener.lock) {
            // The listener list is replaced by a new list inside the lock instead of being changed
            // in place, so registrations made at the same time cannot lose each other.
            Listener.listeners = ListOps.plusElement(listener, Listener.listeners as Iterable<*>)
        }
    }

    override fun e(completer: androidx.concurrent.futures.h_2): Any? =
        // Hands over the completer and returns the label of the pending future.
        when (kind) {
            // The stored completer lets a later frame callback resolve the future this call
            // creates.
            9 -> {
                (target as TextureViewSurface).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }

            13 -> {
                val session = target as CaptureSession
                // The completer is handed to a `SessionTask` on the session's executor, so the
                // future completes on that executor, not on the calling thread.
                session.executor.execute(SessionTask(session, 5, completer))
                "updateSessionConfigAsync"
            }

            else -> {
                val tracker = target as CompletionTracker
                // Storing the completer overwrites any earlier one held by the tracker.
                tracker.completer = completer
                "RequestCompleteListener[$tracker]"
            }
        }

    fun scale(value: Float): Float =
        (target as ScaleHolder).collectWhenScope.current() * value

    /**
     * The container is ignored; the same prebuilt `target` instance is returned on every lookup.
     */
    override fun create(container: ComponentLookup): Any? = target

    override fun invoke(listener: Any?) {
        when (kind) {
            // Kinds 21 and 22 post with the listener's reading context; any other kind posts with
            // its playing context, each with its own numeric code.
            21 -> {
                val update = target as PlaybackInfoUpdate
                val result = listener as DeferredTask
                update.info
                result.post(result.readingContext(), 14, ResultCallback(2))
            }

            22 -> {
                val snapshot = target as PlayerSnapshot
                val result = listener as DeferredTask
                val context = result.readingContext()
                result.post(context, 28, MultiTaskHandler(context, 5, snapshot))
            }

            else -> {
                val issue = target as PlaybackIssue
                val result = listener as DeferredTask
                val context = result.playingContext()
                result.post(context, 25, MultiTaskHandler(context, 7, issue))
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // A result of -1 (RESULT_OK) navigates only when the returned intent carries a true
            // "result" extra. A missing intent or extra does nothing, 0 (RESULT_CANCELED) closes
            // the activity, and any other code is ignored.
            12 -> {
                val activity = target as SkinCareActivity
                val outcome = result as ActivityOutcome
                val resultCode = outcome.resultCode
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        activity.finish()
                    }
                } else {
                    val data = outcome.data
                    if (data?.getBooleanExtra("result", false) == true) {
                        activity.navController.navigate("skin_analysis_with_intro_overlay", RouteOptions(4))
                    }
                }
            }

            else -> {
                val activity: Activity = target as NoPermissionActivity
                val outcome = result as ActivityOutcome
                // A cancelled child result makes this activity report -1 (RESULT_OK) to its own
                // caller before it finishes.
                if (outcome.resultCode == 0) {
                    activity.setResult(-1)
                    activity.finish()
                }
            }
        }
    }

    override fun onResult(result: ResultHolder) {
        val callback = target as UnaryCallback
        callback.invoke(result)
    }

    /**
     * The function's result is cast to `Outcome`; any other type throws here instead of being
     * returned.
     */
    override fun map(input: Any?): Any? =
        (target as ContextFunction).invoke(input) as Outcome
}
