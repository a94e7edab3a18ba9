/*
 * Runs many small coroutine bodies from one SuspendLambda class, where the label fixed at
 * construction picks the branch that invokeSuspend executes. Callers build an instance holding the
 * receiver and captured objects that the branch needs. invoke then asks create for a fresh
 * instance with the same label and captured value, and runs invokeSuspend on that copy with a Unit
 * success result. Each branch casts receiver and captured to the types its label expects, so a
 * mismatched pair fails with ClassCastException. Labels 0 to 28 have their own branches, and every
 * other value runs the network-monitoring branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutine

import android.net.NetworkCapabilities
import android.net.Uri
import androidx.datastore.preferences.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.NavController
import androidx.room.coroutines.RawConnectionAccessor
import app.analytics.AnalyticsTracker
import app.compose.BlockingCall
import app.consent.ConsentGuard
import app.data.InboxMessageMapper
import app.flow.TaskFlow
import app.inbox.sync.InboxMessagesStore
import app.launch.PreselectedLocale
import app.launch.PreselectedLocale as LocaleSelection
import app.list.ItemsViewModel
import app.startup.AppStartupTasks as HandleLoginUseCase
import qc.PluginProviderEntryPoint as AppComponent
import app.di.ToSylaRexActivityArgs as SkinAnalysisRoute
import app.state.Outcome
import app.navigation.NavControllerHolder
import app.network.NetworkMonitor
import app.newlocale.ui.NewLocaleViewModel
import app.plugins.PluginProvider
import app.push.PushPreferences
import app.push.state.AllSystemsGreen
import app.push.state.ConsentAcceptedFromSettings
import app.push.state.ConsentDeniedFromSettings
import app.push.state.Initial
import app.push.state.InitialConsentAccepted
import app.push.state.InitialConsentDenied
import app.push.state.MarketingCampaignAccepted
import app.push.state.MarketingCampaignDenied
import app.push.state.PushConsentState
import app.push.state.SystemPushDenied
import app.settings.AppPreferences
import app.coroutine.PaymentScreenState as PaymentLauncher
import com.pictime.nocibe.R
import app.sylarex.AnalysisResult
import app.sylarex.QualityCheckResult
import app.sylarex.SylaRexManager
import app.skincare.SkinCareCollector
import app.skincare.SkinCareController
import app.skinscan.ScanController
import app.skinscan.ScanResult
import app.storage.FileStorage
import app.support.StoreKeys
import app.support.SupportTask
import app.tasks.AwaitTask
import app.tasks.ConnectionTask
import app.tasks.LaunchTask
import app.tracking.ScreenEvent
import app.ui.PositionController
import app.ui.event.ItemChanged
import app.ui.event.ItemSelected
import app.ui.state.DisplayMode
import app.ui.state.ModeHolder
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.NewlyAvailableLocaleModel
import com.talsarex.hybrid.plugins.RoutesPlugin
import com.talsarex.main.payment.PaymentInitMode
import com.talsarex.main.plugins.LoginPlugin
import com.talsarex.main.plugins.PdfViewerPlugin
import com.getcapacitor.PluginCall
import com.renvivel.perfectlib.SkinCareQualityCheck
import com.renvivel.perfectlib.SkinType
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.Source
import okio.buffer
import okio.sink

/**
 * Coroutine body shared by several suspend lambdas; [label] selects which one runs.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Copied by create into every new instance. Values 0 through 28 select a dedicated branch in
     * invokeSuspend, and any other value ends up as 29 in the else branch.
     */
    @JvmField
    val label: Int

    /**
     * This is a var because create assigns it after construction for labels that take invoke's
     * first argument as their receiver. Other labels keep the object given to the constructor.
     */
    @JvmField
    var receiver: Any?

    @JvmField
    val captured: Any?

    constructor(receiver: Any?, captured: Any?, completion: Continuation<Any?>?, label: Int) : super(2, completion) {
        this.label = label
        this.receiver = receiver
        this.captured = captured
    }

    /**
     * Leaves receiver null. create uses this constructor and then sets receiver from the value
     * passed to invoke.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, label: Int) : super(2, completion) {
        this.label = label
        this.receiver = null
        this.captured = captured
    }

    /**
     * Fixes label 22, the branch that hands its receiver's raw connection to the captured
     * ConnectionTask.
     */
    constructor(completion: Continuation<Any?>?, block: ConnectionTask) : super(2, completion) {
        this.label = 22
        this.receiver = null
        this.captured = block
    }

    /**
     * Fixes label 16. The block must really be a SuspendLambda, or this cast throws
     * ClassCastException.
     */
    constructor(block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        this.label = 16
        this.receiver = null
        this.captured = block as SuspendLambda
    }

    /**
     * Builds the instance that actually runs. For labels 1, 2, 8, 9, 16, 19, 21, 22, 24 and 25,
     * value becomes the new receiver. The other labels in 0..28 keep this instance's receiver and
     * ignore value. Any label outside 0..28, negative ones included, becomes 29 with value as
     * receiver, so it still reaches the else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val task = when (label) {
            1, 2, 8, 9, 19, 21, 24, 25 -> SuspendTask(captured, continuation, label).also { it.receiver = value }
            16 -> SuspendTask(captured as Function2<Any?, Any?, Any?>, continuation).also { it.receiver = value }
            22 -> SuspendTask(continuation, captured as ConnectionTask).also { it.receiver = value }
            in 0..28 -> SuspendTask(receiver, captured, continuation, label)
            else -> SuspendTask(captured, continuation, 29).also { it.receiver = value }
        }
        return task as Continuation<Unit>
    }

    /**
     * Always runs a fresh copy from create and never this instance, so one SuspendTask can be
     * invoked more than once. Labels 2, 3, 14, 16, 19, 20 and 22 return the value their branch
     * computes. All other labels discard it and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as SuspendTask
        return when (label) {
            2, 3, 14, 16, 19, 20, 22 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * Each branch calls result.getOrThrow(), so a failure passed in is rethrown before the branch
     * does its work. Some branches cast their inputs first.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // Throws IllegalArgumentException when no NavController is held, and in that case
                // the payment cache is left untouched.
                val navController = requireNotNull(NavControllerHolder.current())
                (receiver as PaymentLauncher).paymentOptionsCache.value = captured as PaymentInitMode
                // The cache is written before navigating, so it already holds the chosen mode when
                // navigation starts.
                navController.navigate(ActionOnlyNavDirections(R.id.toPaymentActivity), ActivityNavigatorExtras(flags = 65536))
                return Unit
            }
            1 -> {
                result.getOrThrow()
                val scope = receiver as CoroutineScope
                val lifecycleScope = captured as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // DESTROYED is the only state below INITIALIZED. A lifecycle that has already
                // ended therefore cancels the scope instead of gaining an observer.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }
            2 -> {
                result.getOrThrow()
                // Keys are compared by name. For example, stored names {a, b} with requested {a,
                // c} give true because c is missing, and requested {a} gives false. An empty
                // requested set also gives false.
                val keyNames = (receiver as MutablePreferences).asMap().keys.map { it.name }
                val keys = captured as Set<String>
                var shouldMigrate = true
                // This is an identity check. Only the exact MIGRATE_ALL_KEYS object skips the
                // comparison and migrates unconditionally, while an equal but distinct set is
                // compared key by key.
                if (keys !== MIGRATE_ALL_KEYS) {
                    // Migrate only when some requested key is not stored yet
                    shouldMigrate = keys.any { it !in keyNames }
                }
                return shouldMigrate
            }
            3 -> {
                result.getOrThrow()
                val file = receiver as File
                val sink = file.sink().buffer()
                val source = captured as Source
                return sink.use {
                    var total = 0L
                    while (true) {
                        // Reads at most 8192 bytes per call straight into the sink's buffer, and
                        // -1 signals the end of the source. emitCompleteSegments pushes full
                        // segments to the file as they fill. use closes the sink, which writes the
                        // remainder, and the branch returns the sum of all counts.
                        val count = source.read(sink.buffer, 8192L)
                        if (count == -1L) {
                            break
                        }
                        total += count
                        sink.emitCompleteSegments()
                    }
                    total
                }
            }
            4 -> {
                result.getOrThrow()
                val plugin = receiver as LoginPlugin
                val call = captured as PluginCall
                // Both values must be non-null. Login then runs in the use case's own scope, and
                // the call resolves without waiting for that launch to finish.
                val cdcUid = plugin.getCdcUID(call)
                val gjwt = plugin.getGjwt(call)
                if (cdcUid != null && gjwt != null) {
                    val useCase: HandleLoginUseCase = plugin.getHandleLoginUseCase()
                    useCase.scope.launch(
                        block = LaunchTask(useCase, cdcUid, gjwt, null, 17) as suspend CoroutineScope.() -> Unit
                    )
                    call.resolve()
                } else {
                    // If either value is missing, the branch logs out through the routes plugin
                    // when one is registered, then rejects the call.
                    val routesPlugin = ((plugin.getPluginProviderEntryPoint() as AppComponent).pluginProvider.get() as PluginProvider)
                        .getPlugin(RoutesPlugin::class) as RoutesPlugin?
                    routesPlugin?.logout()
                    call.reject("gjwt token or cdcUid is missing; performed logout")
                }
                return Unit
            }
            5 -> {
                result.getOrThrow()
                val uri = Uri.parse((receiver as PluginCall).data.getString("path"))
                val plugin = captured as PdfViewerPlugin
                plugin.openPdf(uri)
                return Unit
            }
            6 -> {
                val call = captured as PluginCall
                result.getOrThrow()
                val navController = NavControllerHolder.current()
                if (navController != null) {
                    // The receiver string, which may be null, is passed as-is as the route
                    // argument.
                    navController.navigate(SkinAnalysisRoute(receiver as String?), ActivityNavigatorExtras(flags = 65536))
                } else {
                    call.reject("Cannot open SylaRex: no nav controller found")
                }
                call.resolve()
                return Unit
            }
            7 -> {
                result.getOrThrow()
                (receiver as () -> Any?).invoke()
                val tracker = captured as AnalyticsTracker
                tracker.track(ScreenEvent("CameraConsent", "CameraConsent"))
                return Unit
            }
            8 -> {
                // A null outcome is allowed here and goes to the mapper unchanged.
                val appResult = receiver as Outcome?
                result.getOrThrow()
                val store = captured as InboxMessagesStore
                // The same step as the store's own collection: the SDK's state mapped to the list state.
                store.applyUpdate(InboxMessageMapper().toListState(appResult))
                return Unit
            }
            9 -> {
                val scope = receiver as CoroutineScope
                result.getOrThrow()
                val controller = captured as SkinCareController
                val events = controller.events
                val collector = SkinCareCollector(controller, scope, null)
                // Every controller event goes to the collector. The collection runs as a job in
                // the receiver scope, so cancelling that scope stops it.
                events.onEach(collector).launchIn(scope)
                return Unit
            }
            10 -> {
                val continuation = captured as Continuation<Any?>
                result.getOrThrow()
                try {
                    // Bridges a blocking Callable to a waiting continuation. A returned value
                    // resumes it with success, and any Throwable thrown by call resumes it with
                    // failure instead of escaping this task.
                    continuation.resumeWith(Result.success((receiver as Callable<*>).call()))
                } catch (e: Throwable) {
                    continuation.resumeWith(Result.failure(e))
                }
                return Unit
            }
            11 -> {
                result.getOrThrow()
                val state = (receiver as SylaRexManager).state
                // Replaces the manager's state with the captured analysis result.
                state.value = captured as AnalysisResult
                return Unit
            }
            12 -> {
                result.getOrThrow()
                val continuation = receiver as Continuation<SkinType>
                val type = captured as SkinType?
                continuation.resumeWith(Result.success(type ?: SkinType.UNKNOWN))
                return Unit
            }
            13 -> {
                result.getOrThrow()
                val state = (receiver as SylaRexManager).state
                val check = captured as SkinCareQualityCheck
                state.value = QualityCheckResult(check)
                return Unit
            }
            14 -> {
                val locale = captured as PreselectedLocale
                result.getOrThrow()
                // Only the first country whose code matches is examined. If that country lacks the
                // language, the branch returns null without checking later entries. For example, a
                // FR/fr preselection against [FR{en}, FR{fr}] yields null.
                for (country in receiver as List<DisplayCountry>) {
                    if (country.code == locale.country.code) {
                        val language = country.languages.firstOrNull { it.code == locale.language.code }
                        return if (language != null) LocaleSelection(country, language) else null
                    }
                }
                return null
            }
            15 -> {
                result.getOrThrow()
                val controller = receiver as ScanController
                controller.onResult(captured as ScanResult)
                return Unit
            }
            16 -> {
                result.getOrThrow()
                // Throws NullPointerException when the receiver scope's context has no
                // ContinuationInterceptor.
                val interceptor = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                val block = captured as Function2<Any?, Any?, Any?>
                // UNDISPATCHED starts the block immediately on the current thread until its first
                // suspension. The block completes the deferred through LaunchTask.
                GlobalScope.launch(
                    interceptor,
                    CoroutineStart.UNDISPATCHED,
                    LaunchTask(deferred, block, null) as suspend CoroutineScope.() -> Unit
                )
                // Wait for the block on the caller's dispatcher, ignoring thread interrupts
                while (!deferred.isCompleted) {
                    try {
                        // runBlocking on the same interceptor waits through AwaitTask and returns
                        // what it yields. An interrupt during that wait only repeats the loop.
                        return runBlocking(interceptor, AwaitTask(deferred, null, 27) as suspend CoroutineScope.() -> Any?)
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                // Reached only when the deferred was already complete before waiting. getCompleted
                // returns its value or rethrows its failure.
                return deferred.getCompleted()
            }
            17 -> {
                result.getOrThrow()
                val preferences = (receiver as ConsentGuard).dependencies.preferences as AppPreferences
                // A missing consent key reads as false, so a device that never stored consent is
                // also sent to the consent error route.
                if (!preferences.sharedPreferences.getBoolean(preferences.keys.consentKey as String, false)) {
                    (captured as NavController).navigate("error_screen_consent_missing")
                }
                return Unit
            }
            18 -> {
                result.getOrThrow()
                val viewModel = receiver as NewLocaleViewModel
                val model = captured as NewlyAvailableLocaleModel
                // Publishing the model replaces any previous newLocale value.
                viewModel.newLocale.value = model
                return Unit
            }
            19 -> {
                result.getOrThrow()
                val context = (receiver as CoroutineScope).coroutineContext
                val block = captured as BlockingCall
                try {
                    // Interrupt the blocking call when the surrounding job is cancelled
                    val threadState = kotlinx.coroutines.ThreadState()
                    threadState.setup(context.job)
                    // The finally always clears the interrupt state after the block, whether it
                    // returns or throws.
                    try {
                        return block.invoke()
                    } finally {
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // Cancellation that surfaces as an interrupt is rethrown as
                    // CancellationException with the InterruptedException as its cause, so callers
                    // see cancellation rather than an interrupt.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            20 -> {
                result.getOrThrow()
                var outcome: Any? = Unit
                try {
                    // Returns deleteFile's Boolean outcome. If FileNotFoundException is caught,
                    // the trace is printed and the branch returns Unit instead.
                    outcome = (receiver as FileStorage).context.deleteFile(captured as String)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                return outcome
            }
            21 -> {
                result.getOrThrow()
                val preferences = receiver as MutablePreferences
                // Overwrites any value already stored under this key with the captured string.
                preferences[StoreKeys.storedValue] = captured as String
                return Unit
            }
            22 -> {
                result.getOrThrow()
                val rawConnection = (receiver as RawConnectionAccessor).rawConnection
                // Whatever the ConnectionTask returns becomes this branch's result.
                return (captured as ConnectionTask).invoke(rawConnection)
            }
            23 -> {
                result.getOrThrow()
                (receiver as (Any?) -> Any?).invoke((captured as ItemSelected).value)
                return Unit
            }
            24 -> {
                val items = receiver as List<*>
                result.getOrThrow()
                (captured as ItemsViewModel).items.value = items
                return Unit
            }
            25 -> {
                val state = receiver as PushConsentState
                result.getOrThrow()
                val preferences = captured as PushPreferences
                // Each state class maps to a fixed name, so the stored text is stable. A state of
                // any other class throws NoWhenBranchMatchedException before preferences are
                // edited.
                val stateName = when (state) {
                    is Initial -> "Initial"
                    is InitialConsentAccepted -> "InitialConsentAccepted"
                    is ConsentAcceptedFromSettings -> "ConsentAcceptedFromSettings"
                    is InitialConsentDenied -> "InitialConsentDenied"
                    is ConsentDeniedFromSettings -> "ConsentDeniedFromSettings"
                    is AllSystemsGreen -> "AllSystemsGreen"
                    is SystemPushDenied -> "SystemPushDenied"
                    is MarketingCampaignDenied -> "MarketingCampaignDenied"
                    is MarketingCampaignAccepted -> "MarketingCampaignAccepted"
                    else -> throw NoWhenBranchMatchedException()
                }
                val editor = preferences.prefs.edit()
                editor.putString(preferences.keys.consentEventKey, stateName)
                // apply writes in the background and reports no failure to this branch.
                editor.apply()
                return Unit
            }
            26 -> {
                result.getOrThrow()
                (receiver as (Any?) -> Any?).invoke((captured as ItemChanged).value)
                return Unit
            }
            27 -> {
                result.getOrThrow()
                // Any mode other than Default resets the position to 0, and Default leaves it
                // where it is.
                if ((receiver as ModeHolder).currentMode() != DisplayMode.Default) {
                    (captured as PositionController).moveTo(0)
                }
                return Unit
            }
            28 -> {
                result.getOrThrow()
                (receiver as NetworkMonitor).onCapabilitiesChanged(captured as NetworkCapabilities)
                return Unit
            }
            else -> {
                val scope = receiver as CoroutineScope
                result.getOrThrow()
                val monitor = captured as NetworkMonitor
                // Wraps the monitor's capability task in a TaskFlow, collects that flow in a job
                // launched in the receiver scope, and stores the launched job in the monitor's job
                // field.
                val capabilitiesTask = SupportTask(monitor, null, 17)
                val flow = TaskFlow(capabilitiesTask)
                monitor.job = scope.launch(
                    block = SupportTask(flow, monitor, null, 16) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
        }
    }
}
