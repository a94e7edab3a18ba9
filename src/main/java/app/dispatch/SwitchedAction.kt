/*
 * Bundles many unrelated callbacks into one function object: each instance holds a target, an
 * argument and an integer kind, and invoke() picks the branch for that kind, casts target and
 * argument to the types that branch expects, and runs it. The branches cover screen navigation,
 * view-model state updates, permission and locale handling, opening links and intents, JSON alias
 * checks, slot-table searches and text-position math. The two secondary constructors fill in kinds
 * 27 and 14, so those callers need not pass the number. Instances share no state, and most
 * branches return Unit rather than a computed value.
 */
package app.dispatch

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.seldaro.ui.SeldaRoActivity
import app.welrotia.ViewHideRunnable
import app.camera.AnalysisStartCoroutine
import app.camera.SylaRexViewModel
import app.camera.model.CaptureStep
import app.camera.state.StateWrapper
import app.event.action.AppAction
import app.feedback4.FeedbackViewModel
import app.instore.question.InStoreQuestionViewModel
import app.instore.question.PermissionState
import app.intent.IntentLauncher
import app.netinfo.WifiViewModel
import app.newlocale.ui.NewLocaleViewModel
import locale.AppLanguage
import app.store.navigation.AppStoreNavigation
import app.ui.compose.DetailEvent
import binding.MakeupViewBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonException

/**
 * The kind chosen at construction fixes how target and argument are read, so the pair must match
 * that branch's casts. A mismatched pair fails with ClassCastException only when invoke() runs,
 * not when the object is built.
 */
class SwitchedAction(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : () -> Any? {

    /**
     * Stores the scope as target and the suspend task as argument under kind 27, so invoke()
     * launches the task in that scope.
     */
    constructor(scope: CoroutineScope, task: suspend () -> Unit) : this(scope, 27, task)

    /**
     * Stores range as target and uriHandler as argument under kind 14, which is the link-opening
     * branch.
     */
    constructor(linkScope: k1.w1_2?, range: w3.e_2, uriHandler: m3.v0_2) : this(range, 14, uriHandler)

    /**
     * Casts to generic function and state types are unchecked at runtime, so a wrong type
     * parameter surfaces later, where the value is used, not at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 28 falls through to the final else branch; for example, 29 runs
        // the mirror-hiding code.
        return when (kind) {
            0 -> {
                val node = target as a1.s_2
                val scope = argument as l3.k0_2
                // The computed value replaces node.x on each call, so the last invocation wins.
                node.x = node.s.a(scope.a.j(), scope.layoutDirection, scope)
                Unit
            }
            1 -> {
                val holder = target as Ref.ObjectRef<Any?>
                holder.element = l3.f_2.i(argument as a1.u0_2, j3.y0_2.a)
                Unit
            }
            2 -> {
                // Returns an Int rather than Unit. The result is one third of containerWidth,
                // rounded: a width of 250 gives 83.33, which rounds to 83.
                val spacing = target as a1.t1_2
                val node = argument as a1.s1_2
                l3.f_2.v(node).Y
                node.t.j()
                val containerWidth = node.u.j()
                (0.33333334f * containerWidth).roundToInt()
            }
            3 -> {
                val nav = target as androidx.navigation.NavController
                val vm = argument as SylaRexViewModel
                // The first back-stack entry is inspected only when the list is non-empty, so an
                // empty stack skips straight to the overlay route.
                if ((nav.i.a.value as Collection<*>).isNotEmpty()) {
                    val current = ((nav.i.a.value as List<*>)[0] as androidx.navigation.NavBackStackEntry).e.l
                    if (current == "skin_analysis_result_screen") {
                        nav.v()
                    }
                }
                // Navigation to the overlay route happens before the analysis coroutine is
                // launched, so the coroutine starts with the overlay already requested.
                nav.o("skin_analysis_without_intro_overlay", null)
                vm.viewModelScope.launch(
                    block = AnalysisStartCoroutine(vm, null, 2) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            4 -> {
                val nav = target as androidx.navigation.NavController
                val onSuccess = argument as () -> Any?
                androidx.navigation.NavController.w(nav, "skin_analysis_result_screen", true)
                // The emptiness check runs after the call on the result route, so it sees the list
                // as that call left it; onSuccess runs only if that list is empty, otherwise
                // nav.u() is called.
                if ((nav.i.a.value as List<*>).isEmpty()) {
                    onSuccess.invoke()
                } else {
                    nav.u()
                }
                Unit
            }
            5 -> {
                val vm = target as SylaRexViewModel
                (argument as MutableState<StateWrapper>).value.result
                val uiState = vm.mutableUiState
                // Copying the current value keeps every other field of the UI state and changes
                // only isProcessing and step in a single write.
                uiState.value = uiState.value.copy(isProcessing = false, step = CaptureStep.PREVIEW)
                Unit
            }
            6 -> {
                val parent = target as l2.g_2
                val child = argument as l2.c_2
                androidx.compose.foundation.lazy.layout.s0(parent, emptyMap(), child)
            }
            7 -> {
                val set = target as v0.e0_2
                val composition = argument as androidx.compose.runtime.y_2
                val elements = set.b
                val metadata = set.a
                // The last metadata word is handled apart from the rest. For that word, count
                // becomes 7 instead of 8: when i equals lastIndex, (0).inv() is -1 and shifting it
                // right by 31 gives 1, while any i below lastIndex gives 0.
                val lastIndex = metadata.size - 2
                // visits every occupied slot of the set, eight control bytes per metadata word
                if (lastIndex >= 0) {
                    var i = 0
                    scan@ while (true) {
                        var word = metadata[i]
                        // When this test equals the mask, the whole word is skipped without
                        // looking at its bytes.
                        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Only bytes with a value below 128 pass their element to
                                // composition.A. The element index is i times 8 plus the byte
                                // position, so byte 3 of word 2 maps to element 19.
                                if ((0xffL and word) < 128L) {
                                    composition.A(elements[(i shl 3) + j])
                                }
                                word = word shr 8
                            }
                            // A word scanned with a count of 7 is the last one, so the scan stops
                            // there.
                            if (count != 8) {
                                break@scan
                            }
                        }
                        if (i == lastIndex) {
                            break@scan
                        }
                        i++
                    }
                }
                Unit
            }
            8 -> {
                val container = (target as androidx.compose.runtime.tooling.c_2).a
                val cache = container.c
                var path: Collection<Any?> = emptyList()
                // When container.C is false, no search happens and the empty list is returned.
                if (container.C) {
                    var result: androidx.compose.runtime.tooling.g_2? = null
                    val scope = cache.c()
                    var ptr = 0
                    try {
                        // finds the first group, or the slot inside a group, that holds the argument
                        search@ while (ptr < cache.e) {
                            if (scope.l(ptr)) {
                                val item = scope.n(ptr)
                                // Matches by identity, either the item itself or the a field of an
                                // e2_2 wrapper. The first match wins, so a value held in several
                                // places yields only the earliest position.
                                if (item === argument || (item as? androidx.compose.runtime.e2_2)?.a === argument) {
                                    result = androidx.compose.runtime.tooling.g_2(ptr, null)
                                    break@search
                                }
                            }
                            val startMarker = scope.b
                            val slotBase = androidx.compose.runtime.l2_2.c(startMarker, ptr)
                            val next = ptr + 1
                            val footprint =
                                (if (next < scope.c) startMarker[next * 5 + 4] else scope.e) - slotBase
                            for (offset in 0 until footprint) {
                                val slot = scope.h(ptr, offset)
                                if (slot === argument || (slot as? androidx.compose.runtime.e2_2)?.a === argument) {
                                    result = androidx.compose.runtime.tooling.g_2(ptr, offset)
                                    break@search
                                }
                            }
                            ptr = next
                        }
                    } finally {
                        // Placed in finally so scope.c() runs even when a lookup inside the loop
                        // throws.
                        scope.c()
                    }
                    if (result != null) {
                        val mainSlot = result.a
                        val subSlot = result.b
                        // container.C is checked again before the path is built. If it is false at
                        // that point, the result holds only what container.E() returns.
                        if (container.C) {
                            val pathScope = cache.c()
                            try {
                                path = lx.x_2.k0(pathScope, mainSlot, subSlot)
                            } finally {
                                pathScope.c()
                            }
                        }
                        // container.E() is appended after the path, and only when a match was
                        // found. A miss returns the empty list.
                        path = path + container.E()
                    }
                }
                path
            }
            9 -> {
                val descriptor = target as SerialDescriptor
                val config = argument as Json

                // Maps each alternative JSON name to the index of the element that declares it.
                // The map is returned only when at least one alias exists.
                val map = LinkedHashMap<String, Int>()
                config.configuration
                az.i_2.m(descriptor, config)

                for (index in 0 until descriptor.elementsCount) {
                    // Only a single JsonNames annotation is read. With none, or with more than
                    // one, singleOrNull yields null and the element adds no aliases.
                    descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                        ?.names?.forEach { alias ->
                            val label = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name used twice throws, even when both uses are on the same
                            // element. For example, element 0 with names a and b followed by
                            // element 2 with name b fails at element 2 and reports element 0 as
                            // the earlier owner.
                            if (map.containsKey(alias)) {
                                val duplicateIndex = map.getValue(alias)
                                val message =
                                    "The suggested name '$alias' for $label ${descriptor.getElementName(index)} is already one of the names for $label ${descriptor.getElementName(duplicateIndex)} in $descriptor"
                                throw JsonException(message)
                            }
                            map[alias] = index
                        }
                }
                if (map.isNotEmpty()) map else emptyMap()
            }
            10 -> {
                val source = target as Context
                val host = argument as InStoreQuestionViewModel
                var current = source
                // Each Activity is also a ContextWrapper, so the loop unwraps through baseContext
                // until it reaches one. A plain Context, or a chain with no Activity, ends in the
                // exception below.
                while (current is ContextWrapper) {
                    if (current is Activity) {
                        val noRationale = !ActivityCompat.shouldShowRequestPermissionRationale(
                            current,
                            "android.permission.ACCESS_FINE_LOCATION"
                        )
                        // The first flag is always false. The second flag is true when the system
                        // would not show a rationale for fine location.
                        host.onPermissionStateChanged(PermissionState(false, noRationale))
                        return Unit
                    }
                    current = current.baseContext
                }
                throw IllegalStateException("Permissions should be called in the context of an Activity")
            }
            11 -> {
                val vm = target as NewLocaleViewModel
                val onLocaleKept = argument as () -> Any?
                val localesConfig = vm.localePreferences
                // requireNotNull and require throw IllegalArgumentException when no new language
                // is pending or when its code maps to DEFAULT, before any preference is written.
                val raw = requireNotNull(vm.newlyAvailableLanguage.value as NewlyAvailableLanguage?)
                val mapped = AppLanguage.fromCode(raw.languageCode)
                require(mapped != AppLanguage.DEFAULT)

                // The new locale is appended to the existing selection without a duplicate check,
                // and the list is written back before the current locale is read below.
                val merged = localesConfig.getSelectedLocales().toMutableList()
                merged.add(vm.newlyAvailableAppLocale)
                localesConfig.setSelectedLocales(merged.toList())

                // Keeps the current country and swaps only the language. The switch and the
                // restart with 150L happen only when that gives a locale different from the
                // current one; otherwise the caller's callback runs.
                val newlyAvailableLocale = AppLocale(mapped, localesConfig.getCurrentLocale().country)
                if (newlyAvailableLocale != localesConfig.getCurrentLocale()) {
                    vm.localeSwitcher.switchTo(newlyAvailableLocale)
                    vm.appRestarter.restart(150L)
                } else {
                    onLocaleKept.invoke()
                }
                Unit
            }
            12 -> {
                val incoming = target as b4.a0_2
                val cell = argument as MutableState<b4.a0_2>

                val prev = cell.value

                // The state is written only when field b differs as judged by w3.l0_2.b, or when
                // field c differs, so an equal incoming value leaves the state untouched.
                if (
                    !w3.l0_2.b(incoming.b, prev.b)
                    || incoming.c != prev.c
                ) {
                    cell.value = incoming
                }
                Unit
            }
            13 -> {
                val drawer = target as k1.w1_2?
                var fallback = argument as w3.g_2
                if (drawer != null) {
                    val queue = drawer.c
                    // With an empty queue, drawer.b is kept as it is. Otherwise each queued
                    // function runs in order on one shared k1.c1_2 built from drawer.b, and its b
                    // field becomes the new value.
                    val updated: w3.g_2? = if (queue.isEmpty()) drawer.b else {
                        val ctx = k1.c1_2(drawer.b)
                        for (i in 0 until queue.size) {
                            (queue.get(i) as (k1.c1_2) -> Any?).invoke(ctx)
                        }
                        ctx.b
                    }
                    drawer.b = updated
                    // The argument is returned only when the drawer is null or the updated value
                    // is null.
                    if (updated != null) {
                        fallback = updated
                    }
                }
                fallback
            }
            14 -> {
                val host = target as w3.e_2
                val linker = argument as m3.v0_2
                val link = host.a as w3.m_2
                // Only a w3.l_2 link is opened; any other kind of link does nothing.
                if (link is w3.l_2) {
                    try {
                        val uri = link.a
                        try {
                            val ctx = linker.a
                            ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse(uri)))
                        } catch (e: ActivityNotFoundException) {
                            // Turning ActivityNotFoundException into IllegalArgumentException lets
                            // the outer catch handle it together with any IllegalArgumentException
                            // from parsing or starting the intent.
                            throw IllegalArgumentException("Can't open $uri.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                        // a link that can't be opened is ignored
                    }
                }
                Unit
            }
            15 -> {
                (target as (AppAction) -> Any?).invoke(argument as AppAction)
                Unit
            }
            16 -> {
                val r = target as Ref.ObjectRef<Any?>
                // The ref holds the callback's latest return value after every call.
                r.element = (argument as () -> Any?).invoke()
                Unit
            }
            17 -> {
                val owner = target as r1.e_2
                val action = argument as () -> Any?
                val raw = action.invoke() as j3.x_2
                j4.j(lx.x_2.b0(owner.Y(raw)))
            }
            18 -> {
                val holder = target as n1.d_2
                val cfg = argument as n1.g_2
                holder.d.invoke(cfg)
                Unit
            }
            19 -> {
                val context = target as Context
                val span = argument as TextClassification

                // FLAG_UPDATE_CURRENT means a later call with the same request code replaces the
                // extras of the existing PendingIntent. Texts whose hashes collide, and every null
                // text (which maps to 0), share one slot.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val id = span.text?.hashCode() ?: 0
                val pending = PendingIntent.getActivity(
                    context,
                    id,
                    span.intent,
                    flags
                )
                // On API 34 and above the PendingIntent goes to b4.c_2.u instead of being sent
                // directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    b4.c_2.u(pending)
                } else {
                    pending.send()
                }
                Unit
            }
            20 -> {
                val nav = target as androidx.navigation.NavController
                val vm = argument as FeedbackViewModel
                // nav.v() runs before isShown is cleared.
                nav.v()
                vm.isShown.value = false
                Unit
            }
            21 -> {
                val nav = target as AppStoreNavigation
                val control = argument as MutableState<Boolean>
                // The store id is read from the provider each time the action runs, then the VIEW
                // intent is launched before the visibility flag is cleared.
                val data = nav.storeInfoProvider.get()
                IntentLauncher.launch(nav.context, "android.intent.action.VIEW", nav.storeUrls.buildUri(data.storeId))
                control.value = false
                Unit
            }
            22 -> {
                val nav = target as androidx.navigation.NavController
                val config = argument as Configuration
                // A missing current destination, or one with no route, becomes an empty string, so
                // the Form branch is taken only on a real match.
                val entry = nav.h()?.l.orEmpty()
                val base = n2.p_2.a

                if (hy.l_2.M0(entry, "FeedbackDestinations.Form", false)) {
                    // The first layout call gets height minus 95 percent of height. A
                    // screenHeightDp of 800 gives 800 minus 760, which is 40. Both branches then
                    // apply the same width call and the same outer call with 20 and 8.
                    val height = config.screenHeightDp.toFloat()
                    androidx.compose.foundation.layout.b_2.v(
                        androidx.compose.foundation.layout.g1_2.c(
                            androidx.compose.foundation.layout.b_2.v(base, 0f, height - 0.95f * height, 0f, 0f, 13),
                            1f
                        ), 0f, 20f, 0f, 8f, 5
                    )
                } else {
                    androidx.compose.foundation.layout.b_2.v(
                        androidx.compose.foundation.layout.g1_2.c(
                            base,
                            1f
                        ), 0f, 20f, 0f, 8f, 5
                    )
                }
            }
            23 -> {
                (target as (DetailEvent) -> Any?).invoke(argument as DetailEvent)
                Unit
            }
            24 -> {
                val vm = target as WifiViewModel
                val ssid = argument as String
                val names = vm.wifiNames
                // The new list comes from lx.l_2.u0 with the ssid and the current names, and it
                // replaces the state value.
                names.value = lx.l_2.u0(ssid, names.value as Iterable<*>)
                val monitor = vm.wifiStateMonitor
                val value = names.value as List<String>
                // The monitor receives the list before refreshWifiState is called.
                monitor.wifiNames = value
                vm.refreshWifiState()
                Unit
            }
            25 -> {
                val s = target as Ref.ObjectRef<String>
                val cb = argument as (String) -> Any?
                s.element = ""
                cb.invoke("")
                Unit
            }
            26 -> {
                val base = target as String
                val id = argument as uy.d_2
                tk.a_2.n(
                    base,
                    wy.c_2.c,
                    emptyArray<SerialDescriptor>(),
                    uy.c_2(id, 0)
                )
            }
            27 -> {
                val scope = target as CoroutineScope
                val task = argument as suspend () -> Unit
                // The task starts asynchronously in the given scope, and invoke() returns Unit
                // before the task finishes.
                scope.launch { task() }
                Unit
            }
            28 -> {
                val holder = target as v1.p0_2
                val prevSel = ((argument as MutableState<*>).value as j4.l_2).a
                // pos keeps its initial value unless every value on the path below is present: a
                // drag position, a layout with non-empty text, a mapped mode, the vector, the
                // state and the resolved value.
                val dragPosition = holder.i()
                // unspecified offset: both coordinates are NaN
                var pos = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.a
                    val layout = holder.l()
                    if (layout != null && layout.e.length != 0) {
                        val mode = holder.q.value as k1.k0_2?
                        val branch = if (mode == null) -1 else v1.r0_2.`$SwitchMap$k1$k0_2`[mode.ordinal]
                        if (branch != -1) {
                            val raw = when (branch) {
                                // Branches 1 and 2 take the upper 32 bits of holder.m().b, and
                                // branch 3 takes the lower 32 bits.
                                1, 2 -> holder.m().b shr 32
                                3 -> holder.m().b and 0xffffffffL
                                else -> throw NoWhenBranchMatchedException()
                            }.toInt()
                            val vec = holder.d?.d()
                            if (vec != null) {
                                val state = holder.d
                                if (state != null) {
                                    val resolved = state.a.a
                                    if (resolved != null) {
                                        // Clamped to the range 0 to the length of resolved.e, so
                                        // an out-of-range raw offset still selects a real line.
                                        val idx = holder.b.b(raw).coerceIn(0, resolved.e.length)
                                        val x = Float.fromBits((vec.d(position) shr 32).toInt())
                                        val tl = vec.a
                                        val seg = tl.b
                                        val line = seg.d(idx)
                                        val lineStart = tl.d(line)
                                        val lineEnd = tl.e(line)
                                        // min and max allow lineStart to lie on either side of
                                        // lineEnd. With a line from 0 to 100 and x = 130, clx
                                        // becomes 100.
                                        val clx = x.coerceIn(min(lineStart, lineEnd), max(lineStart, lineEnd))
                                        // The position is updated when prevSel is zero, or when x
                                        // lies no farther from the clamped value than half of
                                        // prevSel's upper 32 bits, using integer division. With an
                                        // upper value of 40, a distance of 30 exceeds 20, so pos
                                        // stays unchanged.
                                        if (j4.l_2.a(prevSel, 0L) || !(abs(x - clx) > (prevSel shr 32).toInt() / 2)) {
                                            val top = seg.f(line)
                                            // Uses the midpoint between seg.f(line) and
                                            // seg.b(line): values of 10 and 30 give 20.
                                            val centerY = (seg.b(line) - top) / 2 + top
                                            // Packs clx into the upper 32 bits and centerY into
                                            // the lower 32 bits. The mask keeps a negative centerY
                                            // from overwriting the upper half.
                                            pos = (clx.toRawBits().toLong() shl 32) or
                                                (centerY.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                t2.b_2(pos)
            }
            else -> {
                val activity = target as SeldaRoActivity
                val cell = argument as MutableState<Boolean>

                // The flag is cleared right away, while the mirror container is hidden later
                // through View.post, which queues the runnable to run on the view's thread.
                cell.value = false

                val binding = activity.viewBinding() as MakeupViewBinding
                binding.mirrorContainer.post(ViewHideRunnable(activity, 0))
                Unit
            }
        }
    }
}
