/*
 * Implements a single FlowCollector whose emit behaviour is chosen by kind, with receiver and
 * argument cast to whatever that kind needs. Several kinds act as flow operators: dropping the
 * first value, forwarding while a predicate holds, capturing the first match, or running a side
 * block before forwarding. The predicate-based ones stop collection by throwing
 * AbortFlowException. The other kinds react to emitted Interaction, ScanEvent, AnalysisResult or
 * packed offset values, or ignore the value and act on captured objects such as the wifi monitor
 * or the settings screen. Pairing a kind with receiver or argument types it does not expect fails
 * with ClassCastException at the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose

import analytics.tracking.JobScheduler
import analytics.tracking.ScanEvent
import analytics.tracking.ScanOwner
import analytics.tracking.ScanViewModel
import android.app.Activity
import android.graphics.Bitmap
import android.net.wifi.SupplicantState
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import app.coroutine.SuspendTask
import app.sylarex.AnalysisResult
import app.sylarex.SylaRexManager
import app.ui.extensions.ActivityExtensions
import com.talsarex.main.ui.settings.CookieConsentListener
import com.talsarex.main.ui.settings.SettingsActivity
import com.talsarex.main.ui.settings.SettingsController
import com.renvivel.perfectlib.SkinType
import com.pictime.nocibe.R
import dialogs.ConfirmDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import network.wifi.WifiStateMonitor

class FlowEmitter(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?
) : FlowCollector<Any?> {

    /**
     * This is shorthand for kind 9: each value goes first to the argument block and then to the
     * receiver collector.
     */
    constructor(receiver: FlowCollector<Any?>, argument: suspend (Any?) -> Unit) : this(receiver, 9, argument)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val interaction = value as Interaction
                // The IntRef is shared across emits and counts outstanding presses. Press adds
                // one, Release or Cancel subtracts one, and other interactions leave it unchanged;
                // for example, Press, Press, Release leaves 1, so active stays true.
                val counter = receiver as Ref.IntRef
                when (interaction) {
                    is PressInteraction.Press -> counter.element++
                    is PressInteraction.Release -> counter.element--
                    is PressInteraction.Cancel -> counter.element--
                }
                val active = counter.element > 0
                val state = argument as FlowState
                // The state is written, and l3.f_2.m called, only when the boolean flips, so a
                // second press while already active triggers no call.
                if (state.active != active) {
                    state.active = active
                    l3.f_2.m(state)
                }
            }
            1 -> {
                val monitor = receiver as WifiStateMonitor
                val supplicantState = argument as SupplicantState
                // The emitted value is ignored; the SupplicantState captured at construction is
                // pushed instead.
                monitor.updateStoreStatus(supplicantState)
            }
            2 -> {
                val settings = receiver as SettingsController
                val activity = argument as SettingsActivity
                val host = ActivityExtensions.findFragmentManager(activity)
                // When no FragmentManager can be found for the activity, the dialog is not shown
                // and nothing else happens.
                if (host != null) {
                    val listener = CookieConsentListener(settings)
                    ConfirmDialogFragment(
                        activity,
                        R.string.cookie_dialog_title,
                        R.string.cookie_dialog_description,
                        android.R.string.cancel,
                        R.string.settings_cookies,
                        listener
                    ).m0(host, "consent_dialog")
                }
            }
            3 -> {
                val result = value as AnalysisResult
                val type = receiver as SkinType
                val mainImage: Bitmap? = result.mainImage
                val concerns = result.concerns
                // The new result keeps the image and concerns from the emitted result but takes
                // its type from the SkinType held in receiver.
                val newResult = AnalysisResult(mainImage, concerns, type)
                val manager = argument as SylaRexManager
                // Because the task is launched on manager.scope, emit returns without waiting for
                // it to finish.
                manager.scope.launch(block = SuspendTask(manager, newResult, null, 11))
            }
            4 -> {
                (receiver as ia.e_2).b(argument as ma.m_2, value as ia.c_2)
            }
            5 -> {
                val event = value as Interaction
                val collector = argument as k1.x0_2
                val holder = receiver as v0.z_2
                // Enter, Focus and Press events go to holder.a. Exit, Unfocus, Release and Cancel
                // pass their matching start interaction to holder.i. Any other interaction reaches
                // neither.
                if (event !is HoverInteraction.Enter && event !is FocusInteraction.Focus && event !is PressInteraction.Press) {
                    when (event) {
                        is HoverInteraction.Exit -> holder.i(event.enter)
                        is FocusInteraction.Unfocus -> holder.i(event.focus)
                        is PressInteraction.Release -> holder.i(event.press)
                        is PressInteraction.Cancel -> holder.i(event.press)
                    }
                } else {
                    holder.a(event)
                }
                val items = holder.a
                val size = holder.b
                // The mask is rebuilt from the first holder.b entries on each emit, with focus
                // setting 1, hover 2 and press 4; entries holding a hover Enter and a Press give 2
                // or 4 = 6.
                var flags = 0
                for (i in 0 until size) {
                    val item = items[i]
                    if (item is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                collector.b.k(flags)
            }
            6 -> {
                val counter = receiver as Ref.IntRef
                // With the counter starting at 0, the first value only raises it to 1 and is
                // dropped; every later value is forwarded.
                if (counter.element >= 1) {
                    val inner = argument as FlowCollector<Any?>
                    inner.emit(value)
                } else {
                    counter.element = counter.element + 1
                }
            }
            7 -> {
                val predicate = receiver as suspend (Any?) -> Boolean
                if (predicate.invoke(value)) {
                    val inner = argument as FlowCollector<Any?>
                    inner.emit(value)
                } else {
                    // The first value that fails the predicate is not forwarded, and throwing
                    // AbortFlowException with this collector ends upstream collection.
                    throw AbortFlowException(this)
                }
            }
            8 -> {
                val predicate = receiver as suspend (Any?) -> Boolean
                // Values that fail the predicate are ignored. The first match is stored in the
                // ObjectRef and collection is aborted, so later values are never examined.
                if (predicate.invoke(value)) {
                    (argument as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            9 -> {
                val collector = receiver as FlowCollector<Any?>
                val block = argument as suspend (Any?) -> Unit
                // The side block runs before forwarding, so if the block throws, the downstream
                // emit never happens.
                block.invoke(value)
                collector.emit(value)
            }
            10 -> {
                val event = value as ScanEvent
                val scanner = receiver as JobScheduler
                val owner = argument as ScanOwner
                // Owners that are neither Activity nor b0_2 yield null, which still counts as not
                // changing below.
                val changing: Boolean? = when (owner) {
                    is Activity -> owner.isChangingConfigurations
                    is androidx.fragment.app.b0_2 -> owner.X().isChangingConfigurations
                    else -> null
                }
                // During a configuration change no handler receives the event. Otherwise every
                // entry of scanner.handlers is cast to ScanViewModel and dispatched to in
                // iteration order.
                if (changing != true) {
                    val it = scanner.handlers.iterator()
                    while (it.hasNext()) {
                        (it.next() as ScanViewModel).dispatch(event)
                    }
                }
            }
            11 -> {
                // Both this value and holder.d() are packed longs, and the check below reads the
                // low 32 bits of each as a float.
                val timestamp = (value as t2.b_2).a
                val holder = receiver as y0.c_2
                // Both offsets must be specified and differ vertically to animate; otherwise snap.
                if ((holder.d() as t2.b_2).a and 0x7fffffff7fffffffL != 9205357640488583168L &&
                    timestamp and 0x7fffffff7fffffffL != 9205357640488583168L &&
                    java.lang.Float.intBitsToFloat(((holder.d() as t2.b_2).a and 0xffffffffL).toInt()) !=
                    java.lang.Float.intBitsToFloat((0xffffffffL and timestamp).toInt())
                ) {
                    (argument as CoroutineScope).launch(block = f3.f0_2(holder, timestamp, null, 4))
                } else {
                    // If any condition fails, the new value is set on the holder directly instead
                    // of launching f3.f0_2.
                    holder.e(t2.b_2(timestamp))
                }
            }
            12 -> {
                val event = value as Interaction
                val state = receiver as z1.a_2
                if (event is PressInteraction.Press) {
                    var layout = state.k
                    // state.k is built from state.j on the first Press and reused for later
                    // presses.
                    if (layout == null) {
                        layout = vz.a_2.l(state.j)
                        state.k = layout
                    }
                    val view = layout.a(state)
                    view.b(event, state.f, state.n, state.o, (state.h.value as u2.o_2).a, (state.i.value as z1.e_2).d, state.p)
                    // Keeping the view in state.l lets a later Release or Cancel reach it; if
                    // nothing is stored, those events do nothing.
                    state.l.value = view
                } else if (event is PressInteraction.Release) {
                    val current = state.l.value as z1.j?
                    current?.d()
                } else if (event is PressInteraction.Cancel) {
                    val current = state.l.value as z1.j?
                    current?.d()
                } else {
                    // Interactions other than Press, Release and Cancel go to state.e together
                    // with the captured scope.
                    val scope = argument as CoroutineScope
                    state.e.d(event, scope)
                }
            }
            else -> {
                // Every kind outside 0 to 12 lands here.
                val event = value as Interaction
                val host = receiver as z1.b_2
                if (event is PressInteraction) {
                    // Presses go to P0 when host.X is true and to host.Y otherwise.
                    if (host.X) {
                        host.P0(event)
                    } else {
                        host.Y.a(event)
                    }
                } else {
                    val scope = argument as CoroutineScope
                    var worker = host.w
                    // The worker is created from host.v and host.s on the first non-press
                    // interaction. l3.f_2.l(host) runs before it is stored in host.w, and later
                    // interactions reuse it.
                    if (worker == null) {
                        val flag = host.s
                        val callback = host.v
                        worker = dz.g_2(callback, flag)
                        l3.f_2.l(host)
                        host.w = worker
                    }
                    worker.d(event, scope)
                }
            }
        }
    }
}
