/*
 * Packs many callbacks into one Runnable. Each instance holds an integer kind and two untyped
 * slots, target and payload, and run casts those slots to the types that kind's branch expects
 * before acting on them. Constructors fill the slots, some in swapped order, so the same object
 * can land in target or payload depending on the constructor used, and each branch reads the slot
 * its constructor wrote. Branches cover starting an activity, replacing the object a GLES renderer
 * uses, queuing analytics requests, completing work and task futures, reporting web view timeouts,
 * wiring a messenger connection and finishing a sign-in. A failed cast or an uncaught exception in
 * a branch ends run on the calling thread.
 */
package app.tasks3

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.opengl.GLES20
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import apicommon.AccountAccessor
import apicommon.AccountAccessorProxy
import apicommon.Checks
import api.ApiClient
import app.logging.AnalyticsLogEntry
import app.media.ServiceBridge
import asynctask.CancellationListener
import asynctask.ContinueWithTaskListener
import asynctask.DefaultExecutors
import asynctask.FailureListener
import asynctask.PendingTask
import asynctask.ResultContinuation
import asynctask.TaskListener
import browser.CallbackForwarder
import callbacks.ValueSink
import com.cyberlink.clgpuimage.f_2
import com.cyberlink.clgpuimage.l_2
import com.cyberlink.clgpuimage.q_2
import com.cyberlink.clgpuimage.s_2
import com.zenvoto.mobileengage.push.PushInternal
import com.aldabex.mobile.fortersdk.e1_2
import com.aldabex.mobile.fortersdk.i0_2
import com.aldabex.mobile.fortersdk.n0_2
import com.aldabex.mobile.fortersdk.p_2
import com.aldabex.mobile.fortersdk.t_2
import com.aldabex.mobile.fortersdk.z0_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.RuntimeExecutionException
import constraints.ConstraintWatcher
import extensions.CommonExtensions
import fonts.FontRequestHolder
import foreground.ForegroundRunnable
import foreground.ForegroundUpdateTask
import futures.ChainingFuture
import futures.FutureUtils
import java.net.IDN
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import maps.MapUtils
import messaging.ConnectionRunnable
import messaging.MessengerConnection
import net.sqlcipher.database.SQLiteDatabase
import notification.NotificationInformation
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.NativeToJsMessageQueue
import org.apache.cordova.g0_2
import org.json.JSONException
import org.json.JSONObject
import pairs.NamedValue
import platform.MessengerWrapper
import push.NotificationInformationListenerProvider
import scheduling.ScheduledWorkTracker
import signin.SignInHandler
import signinapi.SignInResult
import typeface.TypefaceCallback
import workcore.ForegroundSpec
import workcore.WorkLogger
import workrunner.WorkRunner

/**
 * Runnable whose work is chosen by [kind]; [target] and [payload] hold the objects that work acts on.
 */
class DispatchRunnable : Runnable {
    /**
     * Chooses the branch run takes. Values 0 through 21 each have their own branch, and every
     * other value falls through to sign-in result handling. It is fixed at construction.
     */
    @JvmField
    val kind: Int
    /**
     * First untyped slot. What it must hold depends on kind, and a value of another type fails the
     * cast in run.
     */
    @JvmField
    var target: Any? = null
    /**
     * Second untyped slot, read by run the same way as target.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Leaves both slots null with kind 1. Target must be assigned before run, which casts it to
     * the renderer type without a null check.
     */
    constructor() {
        kind = 1
    }

    /**
     * General form: run reads target and payload as the branch for kind expects. For example, kind
     * 8 wants a ChainingFuture in target and a future in payload.
     */
    constructor(target: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Same as the constructor above, with the two objects given in the opposite order.
    constructor(payload: Any?, kind: Int, target: Any?, reversed: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Kind 21: run reports a message open for internalId through pushInternal.
     */
    constructor(pushInternal: PushInternal, internalId: String?) {
        kind = 21
        payload = pushInternal
        target = internalId
    }

    /**
     * Kind 20: run hands notificationInformation to the provider's listener if it has one.
     */
    constructor(
        notificationInformationListenerProvider: NotificationInformationListenerProvider,
        notificationInformation: NotificationInformation?
    ) {
        kind = 20
        payload = notificationInformationListenerProvider
        target = notificationInformation
    }

    /**
     * Kind 0: run starts intent from context, and logs a failure instead of throwing it.
     */
    constructor(context: Context, intent: Intent?) {
        kind = 0
        payload = intent
        target = context
    }

    /**
     * Dispatches on kind. A branch that returns leaves run entirely, which the task and connection
     * branches use to stop after reporting an error.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The intent!! below means a null intent throws inside the try, so it is logged
                // along with the exception rather than propagating.
                val intent = payload as Intent?
                try {
                    (target as Context).startActivity(intent!!)
                } catch (exception: Exception) {
                    // Logs at debug level through ServiceBridge with the caller's method name, so
                    // a failed start never reaches the caller.
                    val callerMethodName = CommonExtensions.getCallerMethodName()
                    ServiceBridge.logDebug(
                        AnalyticsLogEntry(
                            DispatchRunnable::class.java, callerMethodName, MapUtils.mapOfValues(
                                NamedValue("intent", intent),
                                NamedValue("exception", exception)
                            ), null
                        )
                    )
                }
            }
            1 -> {
                // Keeps the old object so it is destroyed only after the replacement is installed.
                // A null previous value is simply skipped.
                val previousFilter = (target as q_2).f
                (target as q_2).f = payload as l_2?
                if (previousFilter != null) {
                    previousFilter.destroy()
                }
                (target as q_2).f.init()
                (target as q_2).f.setScaleType((target as q_2).z)
                // This is a GLES20 call, so this branch must run on a thread where the renderer's
                // GL context is current.
                GLES20.glUseProgram((target as q_2).f.getProgram())
                val renderer = target as q_2
                val scaleType = renderer.z
                // Non-camera scale types size the object to q and r. The three camera buffer scale
                // types use s and t instead.
                if (scaleType != f_2.CENTER_CROP_CAMERA_YUV_BUFFER && scaleType != f_2.CENTER_INSIDE_CAMERA_YUV_BUFFER
                    && scaleType != f_2.FIT_XY_CAMERA_YUV_BUFFER
                ) {
                    renderer.f.onOutputSizeChanged(renderer.q, renderer.r)
                } else {
                    // Camera buffers rotated by a quarter turn swap width and height.
                    val rotation = renderer.w
                    // For example, with s=640 and t=480, ROTATION_90 or ROTATION_270 passes 480 by
                    // 640, and any other rotation passes 640 by 480.
                    if (rotation != s_2.ROTATION_270 && rotation != s_2.ROTATION_90) {
                        renderer.f.onOutputSizeChanged(renderer.s, renderer.t)
                    } else {
                        renderer.f.onOutputSizeChanged(renderer.t, renderer.s)
                    }
                }
            }
            2 -> p_2.b(
                target as p_2?,
                payload as com.aldabex.mobile.fortersdk.s_2?
            )
            3 -> if (com.aldabex.mobile.fortersdk.x_2.g(target as com.aldabex.mobile.fortersdk.x_2?)) {
                com.aldabex.mobile.fortersdk.c_2.r.c(payload as z0_2?)
            }
            4 -> if (com.aldabex.mobile.fortersdk.x_2.g(payload as com.aldabex.mobile.fortersdk.x_2?)) {
                val core = com.aldabex.mobile.fortersdk.c_2.r
                val context = target as Context?
                if (core.g() && core.q + 1500L <= System.currentTimeMillis()) {
                    core.q = System.currentTimeMillis()
                    val section = core.b.a("analytics")
                    // Nothing is sent unless the analytics section exists and i0_2.M accepts its
                    // state.
                    if (section != null && i0_2.M(section.state as String?)) {
                        for (entry in section.entries as Array<com.aldabex.mobile.fortersdk.g_2>) {
                            val template = entry.b
                            val dispatcher = core.d
                            try {
                                val current = com.aldabex.mobile.fortersdk.c_2.r
                                val identifiers = current.h()
                                var mobileId: String? = identifiers.mobileId as String?
                                var invalid = true
                                try {
                                    // IDN.toASCII with flag 2 (USE_STD3_ASCII_RULES) throws for a
                                    // null id or one that breaks those rules, so reaching the next
                                    // line marks the id usable.
                                    IDN.toASCII(mobileId, 2)
                                    invalid = false
                                } catch (unused: Exception) {
                                }
                                if (invalid) {
                                    try {
                                        // Falls back to an id computed from the context. If that
                                        // is still unusable, or its lookup throws, a fixed marker
                                        // string is used instead.
                                        mobileId = current.i(context)
                                        var stillInvalid = true
                                        try {
                                            IDN.toASCII(mobileId, 2)
                                            stillInvalid = false
                                        } catch (unused: Exception) {
                                        }
                                        if (stillInvalid) {
                                            mobileId = "error-no-ids"
                                        }
                                    } catch (exception: Exception) {
                                        exception.message
                                        mobileId = "error-ex"
                                    }
                                }
                                // The sessionId!! below throws on null. The outer catch then skips
                                // just this entry, and the loop moves on to the next.
                                val sessionId = identifiers.sessionId as String?
                                val guid = UUID.randomUUID().toString()
                                // Fills the template placeholders. For example,
                                // "a?s=#SID#&m=#MID#&g=#GID#" with session S1 and mobile id M1
                                // becomes "a?s=S1&m=M1&g=" followed by a random UUID, and each
                                // entry gets its own UUID.
                                val url = template.replace("#SID#", sessionId!!).replace("#MID#", mobileId!!)
                                    .replace("#GID#", guid)
                                val client = dispatcher.client as com.aldabex.mobile.fortersdk.l_2
                                // Submits a request built from url and the dispatcher's client. A
                                // failure here is swallowed like any other in the loop.
                                dispatcher.submit(t_2(1, url, client))
                            } catch (unused2: Exception) {
                            }
                        }
                    }
                }
            }
            5 -> {
                // The event's JSON gets action and id always, and name and ownerPkgName only when
                // they are non-empty.
                val event = n0_2(1)
                val jSONObject = event.b
                val action = payload as String?
                val app = target as e1_2?
                try {
                    jSONObject.put("action", action)
                    jSONObject.put("id", app!!.a)
                    val name = app.b
                    if (!TextUtils.isEmpty(name)) {
                        jSONObject.put("name", name)
                    }
                    val ownerPackageName = app.c
                    if (!TextUtils.isEmpty(ownerPackageName)) {
                        jSONObject.put("ownerPkgName", ownerPackageName)
                    }
                } catch (th: Throwable) {
                    // Errors while filling the JSON are only logged. The event is still passed to
                    // x_2.d.h with whatever fields were added.
                    com.aldabex.mobile.fortersdk.x_2.d.f("Failed generating event app/display", th.toString())
                }
                com.aldabex.mobile.fortersdk.x_2.d.h(event)
            }
            6 -> {
                // A null or zero-length key array leaves the database untouched.
                val key = payload as ByteArray?
                if (key != null && key.size > 0) {
                    SQLiteDatabase.J0(target as SQLiteDatabase?, key)
                }
            }
            // Continues only while resultFuture.a is not an a_2 instance; otherwise the work is
            // not started.
            7 -> if ((target as WorkRunner).resultFuture.a !is androidx.work.impl.utils.futures.a_2) {
                // payload.get blocks until that future finishes. Any throwable from waiting,
                // logging or startWork is handed to resultFuture.i instead of escaping run.
                try {
                    (payload as com.google.common.util.concurrent.d_2<*>).get()
                    WorkLogger.get().debug(
                        WorkRunner.TAG,
                        "Starting work for " + (target as WorkRunner).workSpec.workerClassName
                    )
                    val runner = target as WorkRunner
                    runner.resultFuture.j(runner.worker.startWork())
                } catch (th2: Throwable) {
                    (target as WorkRunner).resultFuture.i(th2)
                }
            }
            // Waits for payload without reacting to interrupts, then passes the value to target's
            // completer; a null completer drops the outcome. The finally block clears inputFuture
            // on every path, including cancellation and failure.
            8 -> try {
                val future = target as ChainingFuture
                val value = FutureUtils.getUninterruptibly(payload as com.google.common.util.concurrent.d_2<*>)
                val completer = future.completer
                if (completer != null) {
                    completer.a(value)
                }
            } catch (cancellation: CancellationException) {
                (target as ChainingFuture).cancel(false)
            } catch (execution: ExecutionException) {
                // The ExecutionException is unwrapped, so the completer receives the original
                // cause rather than the wrapper.
                val future = target as ChainingFuture
                val cause = execution.cause
                val completer = future.completer
                if (completer != null) {
                    completer.b(cause)
                }
            } finally {
                (target as ChainingFuture).inputFuture = null
            }
            9 -> {
                // Calls the holder's callback with the typeface, which may be null. A holder
                // without a callback makes this a no-op.
                val holder = payload as FontRequestHolder
                val typeface = target as Typeface?
                val callback = holder.callback as TypefaceCallback?
                if (callback != null) {
                    callback.onTypefaceRetrieved(typeface)
                }
            }
            10 -> {
                // Reads the runner's spec under the processor's lock. An unknown workId yields
                // null, and then nothing happens.
                val processor = (target as ScheduledWorkTracker).workManager.processor
                val workId = payload as String?
                val workSpec = synchronized(processor.lock) {
                    processor.getRunner(workId)?.workSpec
                }
                // Only specs that have constraints are tracked.
                if (workSpec != null && workSpec.hasConstraints()) {
                    // Both maps are written under the tracker's lock and keyed by the same
                    // generational id, so a spec and its constraint job are stored together.
                    synchronized((target as ScheduledWorkTracker).lock) {
                        (target as ScheduledWorkTracker).specsById.put(
                            CommonExtensions.generationalId(workSpec),
                            workSpec
                        )
                        val tracker = target as ScheduledWorkTracker
                        // Starts watching the spec's constraints on the task executor's
                        // dispatcher, with the tracker as listener, and keeps the returned job.
                        val job = ConstraintWatcher.listen(
                            tracker.constraintsTracker,
                            workSpec,
                            tracker.taskExecutor.dispatcher,
                            tracker
                        )
                        (target as ScheduledWorkTracker).jobsById.put(
                            CommonExtensions.generationalId(workSpec),
                            job
                        )
                    }
                }
            }
            // Same guard as kind 7: proceeds only when future.a is not an a_2.
            11 -> if ((target as ForegroundRunnable).future.a !is androidx.work.impl.utils.futures.a_2) {
                try {
                    val foregroundSpec =
                        (payload as androidx.work.impl.utils.futures.j<*>).get() as ForegroundSpec?
                    if (foregroundSpec == null) {
                        val message = "Worker was marked important (" + (target as ForegroundRunnable).workSpec.workerClassName +
                            ") but did not provide ForegroundInfo"
                        throw IllegalStateException(message)
                    }
                    WorkLogger.get().debug(
                        ForegroundRunnable.TAG,
                        "Updating notification for " + (target as ForegroundRunnable).workSpec.workerClassName
                    )
                    val runnable = target as ForegroundRunnable
                    val future = runnable.future
                    val updater = runnable.foregroundUpdater
                    val context = runnable.context
                    val workId = runnable.worker.parameters.id
                    // ForegroundUpdateTask receives this fresh future and runs on the updater's
                    // executor. Target's future is then handed the new future through j, instead
                    // of waiting here.
                    val updateFuture = androidx.work.impl.utils.futures.j<Void>()
                    updater.taskExecutor.execute(ForegroundUpdateTask(updater, updateFuture, workId, foregroundSpec, context))
                    future.j(updateFuture)
                } catch (th3: Throwable) {
                    (target as ForegroundRunnable).future.i(th3)
                }
            }
            12 -> {
                // Handles a load timeout: stops loading, logs, and reports errorCode -6 with the
                // payload URL.
                val webView = target as CordovaWebViewImpl
                webView.stopLoading()
                Log.e(
                    "CordovaWebViewImpl",
                    "CordovaWebView: TIMEOUT ERROR!"
                )
                val jSONObject2 = JSONObject()
                try {
                    jSONObject2.put("errorCode", -6)
                    jSONObject2.put(
                        "description",
                        "The connection to the server was unsuccessful."
                    )
                    jSONObject2.put("url", payload as String?)
                } catch (unused3: JSONException) {
                }
                // The error JSON is sent even if filling it failed, so it may lack fields. With
                // org.json, a null payload leaves url unset.
                webView.a.k("onReceivedError", jSONObject2)
            }
            13 -> {
                // A null script means there is nothing to load. Otherwise the script runs in the
                // web view as a javascript: URL.
                val script: String? = (payload as g0_2).e()
                if (script != null) {
                    (target as NativeToJsMessageQueue.LoadUrlBridgeMode).a.loadUrl("javascript:$script", false)
                }
            }
            // Forwards the Bundle, which may be null, to the callback's onMessageChannelReady.
            14 -> (target as CallbackForwarder).callback.onMessageChannelReady(
                payload as Bundle?
            )
            15 -> {
                // Runs the continuation on payload, then attaches target's listener to the task it
                // returns.
                val listener = target as ContinueWithTaskListener
                val continuationTask = listener.continuationTask
                val nextTask = try {
                    listener.continuation.then(payload as PendingTask?) as PendingTask?
                } catch (runtimeExecutionException: RuntimeExecutionException) {
                    // A RuntimeExecutionException whose cause is an Exception fails
                    // continuationTask with that cause. Any other such exception fails it with the
                    // wrapper itself.
                    val cause = runtimeExecutionException.cause
                    if (cause is Exception) {
                        continuationTask.setException(cause)
                        return
                    }
                    continuationTask.setException(runtimeExecutionException)
                    return
                } catch (exception2: Exception) {
                    continuationTask.setException(exception2)
                    return
                }
                // A null task from the continuation is reported to the listener as a
                // NullPointerException failure.
                if (nextTask == null) {
                    listener.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    // Success, failure and cancellation listeners run on the direct executor.
                    // flushIfComplete makes a task that has already finished still notify the
                    // listener.
                    val executor = DefaultExecutors.DIRECT
                    nextTask.addSuccessListener(executor, listener)
                    nextTask.addFailureListener(executor, listener)
                    val canceledListener = TaskListener(executor as Executor, listener as CancellationListener)
                    nextTask.listenerQueue.add(canceledListener)
                    nextTask.flushIfComplete()
                }
            }
            // Delivers while holding the listener's source lock. Checks.checkNotNull fails if
            // payload carries no exception.
            16 -> synchronized((target as TaskListener).source) {
                val failureListener = (target as TaskListener).listener as FailureListener
                val exception = (payload as PendingTask).getException()
                Checks.checkNotNull(exception)
                failureListener.onFailure(exception)
            }
            17 -> {
                // Feeds payload's result to the ResultContinuation and attaches the listener to
                // the returned task, as kind 15 does.
                val listener = target as TaskListener
                val nextTask = try {
                    (listener.source as ResultContinuation).then((payload as PendingTask).getResult())
                } catch (runtimeExecutionException2: RuntimeExecutionException) {
                    // Exception causes are unwrapped. A CancellationException goes to onCanceled
                    // rather than onFailure.
                    val cause = runtimeExecutionException2.cause
                    if (cause is Exception) {
                        listener.onFailure(cause)
                        return
                    }
                    listener.onFailure(runtimeExecutionException2)
                    return
                } catch (unused4: CancellationException) {
                    listener.onCanceled()
                    return
                } catch (exception3: Exception) {
                    listener.onFailure(exception3)
                    return
                }
                val executor = DefaultExecutors.DIRECT
                nextTask.addSuccessListener(executor, listener)
                nextTask.addFailureListener(executor, listener)
                val canceledListener = TaskListener(executor as Executor, listener as CancellationListener)
                nextTask.listenerQueue.add(canceledListener)
                nextTask.flushIfComplete()
            }
            18 -> {
                // Every step holds the connection's monitor, so messenger and state change
                // together.
                val connection = payload as MessengerConnection
                val iBinder = target as IBinder?
                synchronized(connection) {
                    if (iBinder == null) {
                        connection.fail("Null service connection")
                    } else {
                        try {
                            connection.messenger = MessengerWrapper(iBinder)
                        } catch (remoteException: RemoteException) {
                            // A RemoteException while wrapping the binder fails the connection and
                            // returns before state changes.
                            connection.fail(remoteException.message)
                            return
                        }
                        // Only after a successful wrap is state set to 2 and ConnectionRunnable
                        // kind 0 queued on the owner's executor.
                        connection.state = 2
                        (connection.owner.executor as ScheduledExecutorService).execute(ConnectionRunnable(connection, 0))
                    }
                }
            }
            // Blocks the calling thread until target's future yields, then sends the value to the
            // ValueSink.
            19 -> (payload as ValueSink).send((target as ChainingFuture).get())
            20 -> {
                // If no listener is registered, the information is dropped.
                val notificationInformationListener =
                    (payload as NotificationInformationListenerProvider).notificationInformationListener
                if (notificationInformationListener != null) {
                    notificationInformationListener.onNotificationInformationReceived(
                        target as NotificationInformation?
                    )
                }
            }
            // Records an open for the id held in target. The second argument is always null here.
            21 -> (payload as PushInternal).trackMessageOpen(
                target as String?, null
            )
            else -> {
                // Finishes sign-in. A non-zero e on the outer result is reported at once;
                // otherwise the account response is checked next.
                val handler = target as SignInHandler
                val result = payload as SignInResult
                val connectionResult = result.connectionResult
                if (connectionResult.e == 0) {
                    val response = result.accountResponse
                    Checks.checkNotNull(response)
                    val accountResult = response.connectionResult
                    // A non-zero e here logs, reports that result and disconnects, then returns
                    // before the shared disconnect below.
                    if (accountResult.e != 0) {
                        val description = accountResult.toString()
                        val error = Exception()
                        Log.wtf(
                            "SignInCoordinator",
                            "Sign-in succeeded with resolve account failure: $description",
                            error
                        )
                        handler.callback.reportFailure(accountResult)
                        handler.signInClient.disconnect()
                        return
                    }
                    val callback = handler.callback
                    val binder: IBinder? = response.accountAccessorBinder
                    var accessor: AccountAccessor? = null
                    if (binder != null) {
                        // queryLocalInterface returns the local object when the binder lives in
                        // this process. Otherwise, calls go through AccountAccessorProxy.
                        val localInterface =
                            binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                        accessor = if (localInterface is AccountAccessor) {
                            localInterface
                        } else {
                            AccountAccessorProxy(binder)
                        }
                    }
                    val scopes = handler.scopes
                    // Needs both accessor and scopes. They are stored on the callback, and the
                    // remote service is requested now only if callback.ready.
                    if (accessor != null && scopes != null) {
                        callback.accountAccessor = accessor
                        callback.scopes = scopes
                        if (callback.ready) {
                            (callback.client as ApiClient).requestRemoteService(accessor, scopes)
                        }
                    } else {
                        Log.wtf(
                            "GoogleApiManager",
                            "Received null response from onSignInSuccess",
                            Exception()
                        )
                        // A missing accessor or missing scopes is reported as ConnectionResult(4).
                        callback.reportFailure(ConnectionResult(4))
                    }
                } else {
                    handler.callback.reportFailure(connectionResult)
                }
                // Every path that reaches here disconnects, so the sign-in client is released
                // after either success or failure.
                handler.signInClient.disconnect()
            }
        }
    }
}
