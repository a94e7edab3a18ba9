/*
 * Runs one of many small deferred jobs, chosen by the integer type passed alongside an untyped
 * target, so a single Runnable class can be posted to handlers, executors or future listeners.
 * Each branch casts target to the type that branch expects, so a mismatched pair of target and
 * type fails with a ClassCastException when run, not when built. Branches also create further
 * instances of this class (type 13 from type 12) or of DispatchAdapter, so jobs chain through the
 * same dispatcher. Most branches clear a pending or in-progress flag on the target before or after
 * the work, which lets the target schedule the job again.
 */
package app.runnable

import actions.ActionHolder
import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.view.MotionEvent
import androidx.lifecycle.e1_2
import androidx.lifecycle.q0_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.dispatch2.Closeable2
import app.glue.CounterHolder
import app.interop.ValueHolder
import app.logging.ErrorEvent
import app.media.ServiceBridge
import app.pipeline.DispatchAdapter
import app.ui.compose.OutOfFrameAction
import app.util.WorkSpec
import app.util.WorkSpecDao
import app.work.WorkerTags
import beacons.BeaconQueue
import callbacks.WorkCallback
import camera.BottomSheetBehaviorHolder
import camera.CameraListener
import camera.CameraQueue
import camera.CameraRequest
import camera.CameraStates
import capture.ContentCaptureEvent
import capture.ContentCaptureSession2
import capture.ContentCaptureType
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.journeyapps.barcodescanner.BarcodeView
import components.AppComponent
import config.BeaconConfig
import constraints.ConstraintListening
import constraints.ConstraintTracker
import context.AppContext
import database.AppLogger
import database.HandlerRegistry
import diagnostics.LoggingHolder
import dispatch.WorkJob
import drag.SheetState
import dropdown.PopupSetter
import dropdown.PopupTask
import executors.InlineExecutor
import kotlin.Function0 as ActionCallback
import jobs.ResultFailure
import jobs.ResultRetry
import jobs.WorkLogger
import jobs.WorkerDelegate
import jobs.WorkerDelegates
import jobs.WorkerStrings
import layout.LayoutPass
import layout.TouchOwner
import logs.Logger2
import manager.WorkManagerImpl
import messages.MessageLoadedNotifier
import nodes.SemanticsNode
import owners.SemanticsOwner
import refresh.RefreshTrigger
import scanner.BarcodeViewHelper
import sheets.SideSheetTask
import startup.AppHolder
import tasks.LifecycleTask
import app.scanner3.HostActivity

/**
 * target is only ever read through a cast in run(); type selects the branch, and any value not
 * matched by 0 to 28 falls to the else branch, which treats target as a TextInputLayout.
 */
class TaskDispatcher(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as ResourceHandle).close()
            1 -> {
                // triggered is set before dispatch() so that code reached from dispatch already
                // sees the action as fired.
                val action = target as PermissionActionCoroutine
                action.triggered = true
                action.dispatch()
            }
            2 -> {
                // A null handler map is skipped silently; otherwise every registered handler gets
                // handle() once, in the map's iteration order.
                val map = (target as AppLogger).handlers
                if (map != null) {
                    for (v in map.values) v.handle()
                }
            }
            3 -> {
                val holder = target as CounterHolder
                // The count is lowered with no lower bound, so running this more times than the
                // count was raised makes it negative.
                holder.count--
            }
            4 -> {
                // The same target is wrapped again, as DispatchAdapter type 3, and posted through
                // the node cast to SemanticsOwner, so the real work runs in a later pass rather
                // than now.
                val semanticsNode = (target as AppContext).node as SemanticsNode
                val adaptor = DispatchAdapter(target, 3)
                (semanticsNode as SemanticsOwner).post(adaptor)
            }
            5 -> {
                val task = target as LifecycleTask
                // Same pattern as type 1: the flag is set first, then dispatch() runs.
                task.triggered = true
                task.dispatch()
            }
            6 -> {
                // Mirrors type 2 for a HandlerRegistry: a null map does nothing, each handler runs
                // once.
                val map = (target as HandlerRegistry).handlers
                if (map != null) {
                    for (v in map.values) v.handle()
                }
            }
            7 -> {
                val touchOwner = target as TouchOwner
                // The received flag is reset before the checks, so it stays cleared even when the
                // event check below throws.
                touchOwner.hoverExitReceived = false
                val event: MotionEvent = touchOwner.lastHoverEvent!!
                // The stored event must still be 10, the ACTION_HOVER_EXIT value named in the
                // message; any other action means the event was replaced or cleared, and the job
                // fails loudly instead of sending a wrong event.
                if (event.actionMasked != 10) throw IllegalStateException(
                    "The ACTION_HOVER_EXIT event was not cleared."
                )
                touchOwner.sendHoverExitEvent(event)
            }
            8 -> {
                val action = target as OutOfFrameAction
                // The trace section is closed in finally, so a throwing action cannot leave the
                // section open.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    action.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            9 -> {
                val layoutPass = target as LayoutPass
                // Layout runs before the semantics check so the check reads positions and sizes
                // from the finished pass.
                Trace.beginSection("measureAndLayout")
                try {
                    layoutPass.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    layoutPass.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }

                // pending is cleared only after both steps return; if either throws, it stays
                // true.
                layoutPass.pending = false
            }
            10 -> {
                val actionCallback =
                    (target as ActionHolder).action as ActionCallback?
                actionCallback?.invoke()
            }
            11 -> {
                val session: ContentCaptureSession2 =
                    target as ContentCaptureSession2

                // A disabled session returns before any layout or event work, and checkPending is
                // left as it was.
                if (!session.isEnabled()) return

                val view: TouchOwner = session.view
                Trace.beginSection("ContentCapture:changeChecker")
                try {
                    // Layout is forced first so currentNodes() below reflects the latest tree.
                    view.measureAndLayout(true)
                    val current = session.trackedIds
                    val idArray: IntArray = current.elements
                    val metadata: LongArray = current.metadata
                    // last is the index of the final metadata group to visit; a metadata array
                    // shorter than 2 makes it negative and the disappear scan is skipped.
                    val last = metadata.size - 2
                    // Walks the set's control bytes group by group; an occupied slot has its high bit clear.
                    if (last >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // range is 8 for every group before last and 7 for the group at
                                // last, because (i - last).inv() is negative only when i equals
                                // last; for example, with last = 2, groups 0 and 1 scan 8 slots
                                // and group 2 scans 7.
                                val range = 8 - (i - last).inv().ushr(31)
                                for (j in 0 until range) {
                                    // Each pass tests the low byte of slot, then shifts by 8 to
                                    // reach the next slot; slot j of group i maps to idArray index
                                    // i * 8 + j, so group 2, slot 3 reads index 19.
                                    if ((slot and 255L) < 128L) {
                                        val virtualId = idArray[(i shl 3) + j]
                                        // A tracked id missing from the current nodes gets a
                                        // VIEW_DISAPPEAR event stamped with the session timestamp,
                                        // and the channel is signalled once per such id.
                                        if (!session.currentNodes().contains(virtualId)) {
                                            session.pendingEvents.add(
                                                ContentCaptureEvent(
                                                    virtualId, session.timestamp, ContentCaptureType.VIEW_DISAPPEAR, null
                                                )
                                            )
                                            session.eventChannel.trySend(Unit)
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // A range below 8 only happens at the final group, so this ends
                                // the scan there.
                                if (range != 8) break
                            }
                            if (i == last) break
                            i++
                        }
                    }

                    Trace.beginSection("ContentCapture:sendAppearEvents")
                    try {
                        val root =
                            view.semanticsOwner.rootNode()

                        // Appear events are computed from the root against previousNodes before
                        // the snapshot is replaced, so the comparison still sees the old state.
                        session.sendAppearEvents(root, session.previousNodes)
                    } finally {
                        Trace.endSection()
                    }

                    // The snapshot is updated after both disappear and appear passes, so the next
                    // run compares against this run's nodes.
                    session.updateSnapshot(session.currentNodes())

                    session.flushEvents()
                    // checkPending is cleared only on a full pass; an exception earlier leaves it
                    // set, while the outer finally still closes the trace section.
                    session.checkPending = false
                } finally {
                    Trace.endSection()
                }
            }
            12 -> {
                val worker = target as ConstraintTrackingWorker
                // The whole delegation runs only when worker.k.a is not an a_2 from the futures
                // package; otherwise the job does nothing.
                if (worker.k.a !is androidx.work.impl.utils.futures.a_2) {
                    val delegateName =
                        worker.e.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = WorkLogger.get()
                    // A null or empty class name argument ends at once with ResultFailure, and no
                    // delegate is created.
                    if (delegateName.isNullOrEmpty()) {
                        logger.error(WorkerTags.TAG, "No worker to delegate to.")
                        worker.k.h(ResultFailure())
                    } else {
                        worker.l = WorkerDelegates.createWorker(
                            worker.a, delegateName,
                            worker.h
                        )
                        // createWorker returning null is also a failure, logged at debug level
                        // rather than as an error.
                        if (worker.l == null) {
                            logger.debug(WorkerTags.TAG, "No worker to delegate to.")
                            worker.k.h(ResultFailure())
                        } else {
                            val workDatabase: WorkManagerImpl =
                                WorkManagerImpl.getInstance(worker.a)
                            val workSpecDao: WorkSpecDao = workDatabase.workDatabase.workSpecDao()
                            val workSpec: WorkSpec? =
                                workSpecDao.getWorkSpec(worker.e.a.toString())
                            // Without a stored WorkSpec for the worker's id there are no
                            // constraints to track, so the job ends with ResultFailure.
                            if (workSpec == null) {
                                val tag = WorkerTags.TAG
                                worker.k.h(ResultFailure())
                            } else {
                                val constraintTracker = ConstraintTracker(workDatabase.trackers)
                                val callback: WorkJob = ConstraintListening.listen(
                                    constraintTracker, workSpec, workDatabase.workTaskExecutor.taskCoroutineDispatcher,
                                    worker
                                )
                                // The listener is this class with type 13, so the WorkJob returned
                                // by ConstraintListening.listen is cancelled through this
                                // dispatcher; InlineExecutor(2) runs it on the completing thread.
                                worker.k.addListener(
                                    TaskDispatcher(
                                        callback, 13
                                    ), InlineExecutor(2)
                                )
                                // Constraints are checked once here; the delegate starts only when
                                // all are met, otherwise the job asks for a retry.
                                if (constraintTracker.areAllConstraintsMet(workSpec)) {
                                    logger.debug(
                                        WorkerTags.TAG,
                                        "Constraints met for delegate $delegateName"
                                    )
                                    try {
                                        val workerDelegate: WorkerDelegate? = worker.l
                                        val startWorkFuture =
                                            workerDelegate!!.startWork()
                                        // WorkCallback type 25 is attached to the delegate's
                                        // future with worker.e.c as executor, so the delegate's
                                        // outcome is handled there, not in this branch.
                                        startWorkFuture.addListener(
                                            WorkCallback(
                                                worker, 25, startWorkFuture
                                            ), worker.e.c
                                        )
                                    } catch (throwable: Throwable) {
                                        val tag = WorkerTags.TAG
                                        val message =
                                            WorkerStrings.concat(
                                                "Delegated worker ",
                                                delegateName, " threw exception in startWork."
                                            )
                                        // The stack trace is logged only when the logger's level
                                        // is at most 3.
                                        if (logger.level <= 3) {
                                            android.util.Log.d(
                                                tag,
                                                message,
                                                throwable
                                            )
                                        }
                                        // The choice between retry and failure reads worker.j
                                        // under the worker.i lock, so it sees a consistent value
                                        // with other code that holds that lock.
                                        synchronized(worker.i) {
                                            if (worker.j) {
                                                logger.debug(
                                                    tag,
                                                    "Constraints were unmet, Retrying."
                                                )
                                                worker.k.h(ResultRetry())
                                            } else {
                                                worker.k.h(ResultFailure())
                                            }
                                        }
                                    }
                                } else {
                                    val tag = WorkerTags.TAG
                                    logger.debug(
                                        tag,
                                        "Constraints not met for delegate $delegateName. Requesting retry."
                                    )
                                    worker.k.h(ResultRetry())
                                }
                            }
                        }
                    }
                }
            }
            // Cancels with a null cause; this is the listener registered by type 12.
            13 -> (target as WorkJob).cancel(null)
            14 -> BarcodeViewHelper.refresh((target as ValueHolder).value as BarcodeView)
            15 -> (target as Closeable2).release()
            16 -> {
                val refresher = (target as RefreshTrigger).refresher
                refresher.pending = false
                // pending is cleared before refresh() so the refresh can request another run.
                refresher.refresh()
            }
            17 -> {
                val application = (target as AppHolder).application
                try {
                    // Each of the three lookups casts the result of a_2.A() to AppComponent again;
                    // the lifecycle observer is handed over first, then two activity callbacks are
                    // registered on the application.
                    val componentObserver =
                        (com.google.common.util.concurrent.a_2.A() as AppComponent).getAppLifecycleObserver()
                    q0_2.k.i.a(componentObserver)
                    application.registerActivityLifecycleCallbacks((com.google.common.util.concurrent.a_2.A() as AppComponent).getActivityLifecycleWatchdog())
                    application.registerActivityLifecycleCallbacks((com.google.common.util.concurrent.a_2.A() as AppComponent).getTransitionSafeCurrentActivityWatchdog())
                } catch (throwable: Throwable) {
                    val logger = LoggingHolder.instance
                    // Any throwable from the lookups or registrations is reported through
                    // ServiceBridge and not rethrown; registrations done before the failure stay
                    // in place.
                    ServiceBridge.logError(ErrorEvent(throwable))
                }
            }
            18 -> {
                val activity = target as HostActivity

                val fm = activity.fragmentManager()
                // The dialog fragment is found by its tag; when none is found, nothing below runs.
                val fragment = fm.E("MOBILE_ENGAGE_IAM_DIALOG_TAG")

                if (fragment is androidx.fragment.app.t_2) {
                    fragment.g0()
                }

                if (fragment != null) {
                    // Removes the dialog fragment and executes the transaction right away.
                    val transaction = androidx.fragment.app.a_2(activity.fragmentManager())
                    transaction.i(fragment)
                    if (transaction.g) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    transaction.h = false
                    transaction.r.A(transaction, false)
                }
            }
            19 -> {
                val canvasHolder = target as MessageLoadedNotifier
                // The notifier's listener is told the message loaded; nothing is checked first.
                canvasHolder.listener.onMessageLoaded()
            }
            20 -> {
                val sideSheetTask = target as SideSheetTask
                // isSettling is cleared first, so a new settle request made while handling this
                // one can schedule again.
                sideSheetTask.isSettling = false
                val sideSheetBehavior =
                    sideSheetTask.behavior as SideSheetBehavior<*>
                val sheetState: SheetState? = sideSheetBehavior.i

                // Settling continues toward targetState while the state object reports more to do;
                // otherwise, only when h equals 2, targetState is handed to x.
                if (sheetState != null && sheetState.continueSettling()) {
                    sideSheetTask.continueSettlingToState(sideSheetTask.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(sideSheetTask.targetState)
                }
            }
            21 -> {
                val r = target as BottomSheetBehaviorHolder
                // Both flags are cleared before the state is inspected, so any branch below may
                // start a new config-and-close cycle.
                r.configAndCloseRunning = false
                r.closePending = false
                r.debugLog("OpenCameraConfigAndClose is done, state: " + CameraStates.nameOf(r.state), null)
                val j = CameraStates.ordinalOf(r.state)
                // Ordinals 1 and 4 finish the close, after passing whether pendingSurfaces is
                // empty to e_2.M; ordinal 6 either reports the error or reopens; any other ordinal
                // only logs the state.
                if (j != 1 && j != 4) {
                    if (j == 6) {
                        val n = r.errorCode
                        // A nonzero errorCode goes to the state callback; zero means no error was
                        // recorded, so the camera is opened again with false.
                        if (n != 0) {
                            r.debugLog(
                                "OpenCameraConfigAndClose in error: " + BottomSheetBehaviorHolder.errorText(
                                    n
                                ), null
                            )
                            r.stateCallback.onCameraError()
                        } else {
                            r.openCamera(false)
                        }
                    } else r.debugLog(
                        "OpenCameraConfigAndClose finished while in state: " + CameraStates.nameOf(
                            r.state
                        ), null
                    )
                } else {
                    androidx.camera.core.e_2.M(null, r.pendingSurfaces.isEmpty())
                    r.finishClose()
                }
            }
            22 -> (target as CameraDevice).close()
            23 -> {
                val e: e1_2 = target as e1_2
                // When e.e is true the job returns without touching the camera.
                if (e.e) {
                    return
                }
                val request = e.g as CameraRequest
                androidx.camera.core.e_2.M(
                    null,
                    request.camera.state == 7 || request.camera.state == 6
                )
                // shouldReopen() picks openWithFallback(true) over openCamera(true); before that,
                // whether the camera state is 7 or 6 is passed to e_2.M.
                if (request.shouldReopen()) {
                    request.camera.openWithFallback(true)
                } else {
                    request.camera.openCamera(true)
                }
            }
            24 -> {
                val cameraQueue: CameraQueue = target as CameraQueue
                // The dispatch and the clear both happen under the lock, so no other holder of the
                // lock sees items that were already dispatched.
                synchronized(cameraQueue.lock) {
                    if (!cameraQueue.pending.isEmpty()) {
                        try {
                            cameraQueue.dispatch(cameraQueue.pending)
                        } finally {
                            // Clearing in finally empties the pending list even when dispatch
                            // throws, so failed items are not dispatched again.
                            cameraQueue.pending.clear()
                        }
                    }
                }
            }
            25 -> {
                val set = target as LinkedHashSet<CameraListener>
                for (listener in set) {
                    // Each listener is passed itself as the argument; iteration follows the set's
                    // insertion order.
                    listener.onNotify(listener)
                }
            }
            26 -> {
                val queue: BeaconQueue = target as BeaconQueue
                // isUpdating is set to true here and not reset in this branch.
                queue.isUpdating = true
                val iterator = queue.items.iterator()
                Logger2.log("Updating " + queue.items.size + " queue items")
                while (iterator.hasNext()) {
                    val queueItem = iterator.next()
                    val str = queueItem.params["bid"] as String?
                    val payload = queueItem.params
                    val flags = queueItem.flags
                    Logger2.log("Updating queue item with: `beaconId` " + str)
                    BeaconConfig.defaults.javaClass
                    BeaconConfig.session.javaClass
                    val check0 = payload["v"]
                    // The ro flag is filled only when absent and when the device's rooted value is
                    // known; an existing value is never overwritten.
                    if (flags["ro"] == null) {
                        val rooted = BeaconConfig.device.rooted
                        if (rooted != null) {
                            flags["ro"] = rooted
                        }
                    }
                    if (flags["gpsm"] == null) BeaconConfig.device.javaClass
                    val aVar = Logger2.toStringMap(BeaconConfig.metadata.attributes)
                    val check = aVar.entries.iterator()
                    while (true) if (check.hasNext()) {
                        val entry = check.next()
                        // Each metadata attribute is added unless the payload already has a key
                        // made of that attribute's name followed by m_, so items keep values they
                        // already carry.
                        if (payload[entry.key + "m_"] == null) {
                            queueItem.putMetadata(entry.key, entry.value)
                        }
                    } else break
                }

                // Every item is persisted only after all items were updated, so none is saved
                // half-updated.
                for (item in queue.items) {
                    queue.persist(item)
                }

                val beacon = queue.workManager()
                // Scheduling is skipped when no work manager is available; the items stay
                // persisted.
                if (beacon != null) {
                    queue.schedule(beacon)
                }
            }
            27 -> (target as PopupSetter).updateIcon(true)
            28 -> {
                val task = target as PopupTask
                // The popup state is read once and used for both the icon and the stored flag, so
                // the two cannot disagree.
                val popup = task.textView.isPopupShowing()
                task.updateIcon(popup)
                task.popupShowing = popup
            }
            else -> (target as TextInputLayout).g.requestLayout()
        }
    }
}
