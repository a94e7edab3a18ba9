/*
 * Runs one of many suspend routines picked by an integer tag. Each routine casts the stored
 * receiver to the type it needs, then waits, collects a flow, starts work or shows UI. An instance
 * holds only the tag, the receiver and one index, so it runs the same routine every time it is
 * invoked. Every branch casts without a check, so a receiver of the wrong type throws
 * ClassCastException. Any tag other than 0 to 28 falls to the last branch, which expects a
 * Dispatcher.
 */
package app.dispatch

import android.os.CancellationSignal
import android.widget.Magnifier
import android.widget.Toast
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.CoroutineWorker
import animation.AnimatedValue
import animation.animateTo
import animation.animationSpec
import audio.instruction.AudioInstruction
import audio.instruction.AudioInstructionManager
import audio.instruction.InstructionRetryTimer
import chucker.ChuckerHolder
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import com.talsarex.appstart.domain.TimeoutCollector
import com.talsarex.appstart.domain.WebAppStartController
import com.talsarex.base.rest.environment.UrlConfig
import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity
import com.talsarex.main.ui.settings.SettingsAction
import com.talsarex.main.ui.settings.SettingsHolder
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.talsarex.scanner.ui.navigation.StoreDestination.ScannerView
import com.pictime.nocibe.R
import app.environment.EnvironmentRepository
import app.core.AppComponents
import export.TransactionsSharable
import handlers.HandleEvent
import holders.ScannerHolder
import input.PointerHolder
import input.TimeoutFlowSource
import app.store.state.InStoreStateHolder
import app.store.state.SettingsActionHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import lists.LazyState
import navigation.ActivityStarter
import overlay.OverlayHolder
import preferences.UpdatePreferences
import providers.Repositories
import app.instore.question.InStoreQuestionViewModel
import relocation.reveal
import app.scan.ScannerState
import scopes.HolderScopeBlock
import screen.ScreenHolder
import app.zenvoto.ZenvotoSetup
import sharing.createShareIntent
import sources.Dispatcher
import state.StateList
import tasks.DelayHolder
import timing.TimerHolder
import transactions.TransactionQueryCallable
import app.startup.ForcedUpdateObserver
import widgets.EventCollector
import widgets.FlowEmitterHolder

/**
 * Suspend blocks shared by several screens and nodes; [tag] selects the block and
 * [receiver] is the object it works on.
 */
class ResumableLambda(
    private val tag: Int,
    private val receiver: Any?,
    // Index handed to LazyState.jumpTo by block 22
    private val label: Int = 0
) {
    /**
     * p1 is read only by tag 11, where it must be a CoroutineScope; every other branch ignores it.
     */
    suspend operator fun invoke(p1: Any?): Any? {
        when (tag) {
            28 -> {
                val holder = receiver as ScannerHolder
                // coroutineScope suspends until the block and every coroutine it launches have
                // finished, so this branch lasts as long as the holder's work.
                coroutineScope(HolderScopeBlock(holder, null, 2))
            }

            27 -> {
                val job = receiver as Job
                // join suspends until the job completes, normally or by cancellation, and does not
                // rethrow the job's own failure.
                return job.join()
            }

            26 -> {
                val timer = receiver as InstructionRetryTimer
                timer.start()
            }

            25 -> {
                val instruction = receiver as AudioInstruction
                val duration = instruction.delayMillis
                // A zero or negative delayMillis makes delay return at once.
                delay(duration)
            }

            24 -> {
                val manager = receiver as AudioInstructionManager
                manager.listen()
            }

            23 -> {
                val repository = receiver as EnvironmentRepository
                val configs = repository.configs
                // use closes the reader even if reading throws, and a missing asset makes open
                // throw IOException before anything is emitted.
                val json = repository.assets.open("urlconfig.json").bufferedReader().use { it.readText() }
                // Malformed JSON or a missing required field throws here, so configs receives
                // nothing for that call.
                val config = Json.decodeFromString(UrlConfig.serializer(), json)
                configs.emit(config)
            }

            22 -> {
                (receiver as LazyState).jumpTo(label)
            }

            21 -> {
                val holder = receiver as ForcedUpdateObserver
                holder.configRefresher.refresh()
                val controller = holder.updateController
                val preferences = controller.preferences as UpdatePreferences
                // The key defaults to false when absent, so the forced-update screen opens only
                // when true is stored, and the check runs only after refresh has returned.
                if (preferences.sharedPreferences.getBoolean(preferences.keys.forcedUpdate, false)) {
                    (controller.starter as ActivityStarter).start(BelgiumForcedUpdateActivity::class.java)
                }
            }

            20 -> {
                val holder = receiver as PointerHolder
                // with makes pointerInputEventHandler the implicit receiver while the holder is
                // invoked.
                with(holder.pointerInputEventHandler) { holder.invoke() }
            }

            19 -> {
                // If the coroutine is cancelled during this half-second wait, visible is left
                // unchanged.
                delay(500L)
                val state = receiver as ScannerState
                state.visible.value = false
            }

            18 -> {
                val setup = receiver as ZenvotoSetup
                // An exception from prepare leaves the client unstarted.
                setup.prepare()
                setup.client.start()
            }

            17 -> {
                val holder = receiver as ChuckerHolder
                // Reading the lazy view model initializes it before the export starts
                holder.viewModel
                // A null repository throws IllegalStateException out of invoke, after the view
                // model has been read.
                val repository = Repositories.transactions
                    ?: throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
                val dao = (repository.database as ChuckerDatabase).transactionDao()
                // Zero bind arguments match the literal SQL, which has no placeholders.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM transactions", 0)
                val signal = CancellationSignal()
                // The false runs the query outside a transaction, and the signal lets the query be
                // cancelled along with this coroutine.
                val transactions = CoroutinesRoom.execute(
                    dao.database as RoomDatabase,
                    false,
                    signal,
                    TransactionQueryCallable(dao, query, 1)
                ) as List<*>?
                if (transactions == null || transactions.isEmpty()) {
                    // A null result and an empty list both show the toast and return before any
                    // share intent is built.
                    Toast.makeText(holder.requireContext(), R.string.chucker_export_empty_text, Toast.LENGTH_SHORT).show()
                    return Unit
                }
                val sharable = TransactionsSharable(transactions)
                val intent = sharable.createShareIntent(
                    holder.requireActivity(),
                    "transactions.txt",
                    holder.getString(R.string.chucker_share_all_transactions_title),
                    holder.getString(R.string.chucker_share_all_transactions_subject),
                    "transactions"
                )
                // createShareIntent can yield null, and then nothing is started.
                if (intent != null) {
                    holder.startActivity(intent)
                }
            }

            16 -> {
                val components = receiver as AppComponents
                // collect suspends for as long as the bus keeps emitting, passing each event to a
                // handler bound to components.
                components.bus.events.collect(
                    SettingsActionHandler(components, 2)
                )
            }

            15 -> {
                val holder = receiver as CoroutineWorker
                val future = holder.future
                try {
                    // Whatever doWork returns or throws completes the future exactly once;
                    // catching Throwable also turns cancellation into an exceptional result.
                    val waitResult = holder.doWork()
                    future.set(waitResult)
                } catch (throwable: Throwable) {
                    future.setException(throwable)
                }
            }

            14 -> {
                val holder = receiver as SettingsHolder
                val isApp25ShoppingEnabled = holder.isApp25ShoppingEnabled
                val isEnabled = isApp25ShoppingEnabled.fetch()
                // The fetched value must be a Boolean, or the cast throws.
                val app25Enabled = isEnabled as Boolean
                // The SettingsAction block runs on the main dispatcher, and this branch suspends
                // until it returns.
                withContext(
                    Dispatchers.Main,
                    SettingsAction(app25Enabled, null)
                )
            }

            13 -> {
                val controller = receiver as WebAppStartController
                val timeoutCollector = TimeoutCollector(controller)
                // The flow built from a TimeoutFlowSource given 10_000L is collected into a
                // TimeoutCollector holding the controller, so this lasts as long as that flow
                // emits.
                val collectWithTimeout = flow(TimeoutFlowSource(10_000L, null))
                collectWithTimeout.collect(timeoutCollector)
            }

            12 -> {
                val holder = receiver as ScreenHolder
                val screenFlow = holder.signals
                // Unlike most branches, this returns the scope's own result instead of Unit.
                return coroutineScope(FlowBuffersBox(screenFlow, null, 8))
            }

            11 -> {
                val focusScope = p1 as CoroutineScope
                // Each pass waits for one frame; cancelling the scope passed as p1 ends the loop
                // after the current frame.
                while (focusScope.isActive) {
                    withFrameNanos(FrameAction(2))
                }
            }

            10 -> {
                val model = receiver as InStoreQuestionViewModel
                model.navigator.navigate(ScannerView)
            }

            9 -> {
                val stateHolder = receiver as InStoreStateHolder
                // Sources are collected one after another, so a source that never completes keeps
                // the later ones from ever being collected.
                for (subscriber in stateHolder.sources) {
                    subscriber.collect(
                        SettingsActionHandler(stateHolder, 0)
                    )
                }
            }

            8 -> {
                val holder = receiver as TimerHolder
                // If an observer is active when the five seconds end, the job keeps running
                // untouched.
                delay(5_000L)
                // Cancel the running job once nobody observes the live data anymore
                if (!(holder.liveData as LiveData<*>).hasActiveObservers()) {
                    (holder.runningJob as Job?)?.cancel(null)
                    // Clearing the field means a later pass finds no job to cancel.
                    holder.runningJob = null
                }
            }

            7 -> {
                val renderer = receiver as OverlayHolder
                val fade = renderer.fade as AnimatedValue
                fade.animateTo(0f, animationSpec(1, 0.5f), true)
            }

            6 -> {
                val activity = receiver as TextCodeScannerActivity
                val serverConfig = activity.inStoreQuestionCache
                val inStoreFlow = serverConfig.answer
                // A null answer is treated as false.
                val f = inStoreFlow ?: false
                val flowSwitch = activity.textCodeScanner
                // The scanner starts before its results are collected, and collection then
                // suspends for as long as results emits.
                flowSwitch.start()
                val flow = activity.textCodeScanner
                val source = flow.results
                source.collect(HandleEvent(activity, f, 1))
            }

            5 -> {
                val holder = receiver as DelayHolder
                holder.execute()
            }

            4 -> {
                // The box is shared with the collector so it can hold a value from one event to
                // the next.
                val latest = Ref.ObjectRef<Any?>()
                val holder = receiver as FlowEmitterHolder
                holder.source.events.collect(EventCollector(latest, 0, holder))
            }

            3 -> {
                val holder = receiver as FlowHolder
                // snapshotFlow re-reads the holder whenever the snapshot state it read changes,
                // and collectLatest cancels the action still running for an older value when a
                // newer one arrives.
                val countdownFlow = snapshotFlow(HolderReader(holder, 0))
                countdownFlow.collectLatest(LatestValueAction(holder, null, 2))
            }

            2 -> {
                val holder = receiver as MagnifierHolder
                // The first draw signal is awaited before the loop; after that, each pass waits
                // for a frame, updates the magnifier, then waits for the next signal.
                holder.drawSignals?.receive()
                // The loop has no exit condition, so it ends only by cancellation or by a call
                // inside it throwing.
                while (true) {
                    if (holder.platformMagnifier != null) {
                        withFrameMillis(FrameAction(2))
                        // platformMagnifier is read again after the frame wait, so one cleared
                        // during that wait is not updated.
                        holder.platformMagnifier?.let { (it.magnifier as Magnifier).update() }
                    }
                    holder.drawSignals?.receive()
                }
            }

            1 -> {
                val node = receiver as RelocatableNode
                reveal(node, null)
            }

            0 -> {
                // Three boxes are shared with the collector so it can hold up to three values
                // across events.
                val first = Ref.ObjectRef<Any?>()
                val second = Ref.ObjectRef<Any?>()
                val third = Ref.ObjectRef<Any?>()
                val holder = receiver as AppStateHolder
                holder.source.events.collect(StateEventCollector(first, second, third, holder, 0))
            }

            else -> {
                val holder = receiver as Dispatcher
                // A new StateList per invocation means nothing collected carries over between
                // calls.
                val items = StateList()
                holder.source.events.collect(EventCollector(items, 5, holder))
            }
        }
        // Branches reach here once their work returns, including collections that end because
        // their flow completed.
        return Unit
    }
}
