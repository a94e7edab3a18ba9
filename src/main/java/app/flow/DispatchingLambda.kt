/*
 * Packs many unrelated one-argument callbacks into one function class. The constructor's caseId
 * picks a branch, first and second hold the two captured values, and p1 is the argument supplied
 * at invoke time. Each branch casts these three values to the types it expects, so a capture of
 * the wrong type for its caseId throws ClassCastException when invoked. The branches cover layout
 * placement, list submission, focus and text callbacks, locale choice, resource status handling,
 * navigation, effect and listener registration, accessibility semantics and activity hand-off. Any
 * caseId outside 0 to 18 falls through to binding a string into a statement.
 */
package app.flow

import app.ui.compose.PushTestHandler
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import com.talsarex.base.locale.AppLocale
import com.pictime.nocibe.R
import kotlinx.coroutines.android.HandlerContext
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import database.StatementWriter
import effects.DisposeResult
import effects.EffectEntry
import effects.EffectRegistry
import effects.HostListener
import effects.HostMarker
import effects.StartJob
import effects.TransitionHost
import focus.FocusStateInfo
import locale.AppLanguage
import locale.Country
import logging.ErrorLogger
import app.makeup.ui.MakeUpViewModel
import navigation.RouteNavigator
import persistence.BindingAdapter
import placement.Measurement
import placement.PlacedItem
import app.pricing.ProductItem
import app.productlist.ProductsViewModel
import app.seldaro.RenderStateHolder
import render.SelectionMapHolder
import app.resource.Resource
import scheduling.WorkCallback
import semantics.SemanticsConfig
import semantics.SemanticsProps
import app.camera.SylaRexViewModel
import skinerror.SylaRexErrorType
import app.skin.model.SylaRexResult
import tasks.CoroutineLauncher
import tasks.LaunchScope
import tasks.StartMode
import textmatch.MatchHolder
import units.PackedOffset

/**
 * Fields are read-only and typed Any?, so one class can serve every branch. Their real types
 * depend entirely on caseId.
 */
public class DispatchingLambda(
    val first: Any?,
    val caseId: Int,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Most branches return Unit. Cases 1, 2, 10 to 15 return whatever their delegate produces,
     * case 5 returns an empty string, and the fallthrough returns null.
     */
    public override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // Both lists are optional and a null list is skipped. Fixed items carry a
                // precomputed PackedOffset, while lazy items carry a provider that is asked for
                // its offset only at placement time.
                val fixedItems = first as List<*>?
                val lazyItems = second as List<*>?
                val scope = p1 as Measurement
                if (fixedItems != null) {
                    var index = 0
                    val size = fixedItems.size
                    // Indexed loop over the list. Each element must be a Pair, or the cast throws.
                    while (index < size) {
                        val item = fixedItems.get(index) as Pair<*, *>
                        Measurement.place(scope, item.first as PlacedItem, (item.second as PackedOffset).packed)
                        index = index + 1
                    }
                }
                if (lazyItems != null) {
                    var index = 0
                    val size = lazyItems.size
                    while (index < size) {
                        val item = lazyItems.get(index) as Pair<*, *>
                        val placeable = item.first as PlacedItem
                        // The provider runs inside placement, so the offset reflects state at that
                        // moment rather than when the list was built.
                        val offsetProvider = item.second as (() -> Any?)?
                        // items without an offset provider are placed at the origin
                        Measurement.place(scope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as PackedOffset).packed else 0L)
                        index = index + 1
                    }
                }
                return Unit
            }
            1 -> {
                // Forwards the captured context and work together with the possibly null
                // throwable, and returns the delegate's result unchanged.
                val handlerContext = first as HandlerContext
                val work = second as WorkCallback
                val cause = p1 as Throwable?
                return HandlerContext.y(handlerContext, work, cause)
            }
            2 -> {
                val holder = first as RenderStateHolder
                val selectionMap = second as SelectionMapHolder
                val items = p1 as List<*>
                // The incoming list is handed to the holder's list controller along with the
                // captured selection map, and the controller's result is returned.
                return holder.listController.submit(items, selectionMap)
            }
            3 -> {
                val handler = first as PushTestHandler
                val action = second as () -> Any?
                val cause = p1 as Throwable?
                if (!handler.isCompleted()) {
                    action.invoke()
                }
                return Unit
            }
            4 -> {
                val action = first as () -> Any?
                val enabledState = second as State<*>
                p1 as FocusStateInfo
                // The enabled flag is read from State when the focus event arrives, not when the
                // lambda was built, so later toggles take effect.
                if (enabledState.value as Boolean) {
                    action.invoke()
                }
                return Unit
            }
            5 -> {
                val startIndex = first as Ref.IntRef
                val endIndex = second as Ref.IntRef
                val match = p1 as MatchHolder
                // Start is written only while it still holds the -1 sentinel, so it keeps the
                // value derived from the first match. End is overwritten on every match, so after
                // all matches it comes from the last one.
                if (startIndex.element == -1) {
                    val matcher = match.matcher
                    startIndex.element = com.google.common.util.concurrent.a_2.m0(matcher.start(), matcher.end()).a
                }
                val matcher = match.matcher
                endIndex.element = com.google.common.util.concurrent.a_2.m0(matcher.start(), matcher.end()).e + 1
                return ""
            }
            6 -> {
                val latestText = first as Ref.ObjectRef<Any?>
                val onTextChange = second as (Any?) -> Any?
                val text = p1 as String
                // The ref is updated before the callback runs, so anything reading it from inside
                // the callback already sees the new text.
                latestText.element = text
                onTextChange.invoke(text)
                return Unit
            }
            7 -> {
                val onLocaleSelected = first as (Any?) -> Any?
                val country = second as Country?
                val language = p1 as AppLanguage
                // Combines the chosen language with the captured country into one AppLocale; the
                // country may be null.
                onLocaleSelected.invoke(AppLocale(language, country))
                return Unit
            }
            8 -> {
                val viewModel = first as MakeUpViewModel
                val query = second as String
                val resource = p1 as Resource<*>
                // Branches on the status enum's ordinal: 0 shows the error, 1 handles data and 2
                // marks loading. Reordering that enum would silently swap these branches.
                when (resource.status.ordinal) {
                    0 -> {
                        viewModel.showError(resource.error())
                    }
                    1 -> {
                        // Loading is cleared even when data turns out to be null; in that case the
                        // render state is left untouched.
                        viewModel.setLoading(false)
                        val holder = viewModel.renderState
                        val data = resource.data() as List<*>?
                        if (data != null) {
                            // The query is set before update so the holder already has it when the
                            // new list is applied.
                            holder.query = query
                            holder.update(data)
                        }
                    }
                    2 -> {
                        viewModel.setLoading(true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            9 -> {
                val viewModel = first as SylaRexViewModel
                val navigator = second as RouteNavigator
                val concernIndex = p1 as Int
                // Navigates to the concern detail only when a result exists and its concern list
                // is non-empty. For concernIndex 2, the route becomes
                // "skin_analysis_result_concern_detail_screen/2".
                val sylaRexResult = viewModel.resultState.value as SylaRexResult?
                if (sylaRexResult != null) {
                    val concerns = sylaRexResult.concerns
                    if (concerns != null && !concerns.isEmpty()) {
                        RouteNavigator.navigateDefault(navigator, "skin_analysis_result_concern_detail_screen/" + concernIndex, null, 6)
                        return Unit
                    }
                }
                // Reached both when there is no result and when its concern list is null or empty.
                // Both cases report the problem and go to the error screen.
                ErrorLogger.report("SylaRex", IllegalStateException("skin concern list is empty"))
                val errorType = SylaRexErrorType.INITIALISATION
                navigator.navigate("skin_analysis_error_screen", null)
                return Unit
            }
            10 -> {
                val registry = first as EffectRegistry
                val entry = second as EffectEntry
                p1 as androidx.compose.runtime.j0_2
                // Registers the entry before flipping the active flag, then returns the object
                // built from the registry and entry. Cases 10, 12, 13 and 14 use this same builder
                // with different integer codes.
                registry.registrations.register(entry)
                registry.active.value = true
                return androidx.compose.foundation.layout.n1_2(registry, 8, entry)
            }
            11 -> {
                val scope = first as LaunchScope
                val host = second as TransitionHost
                p1 as androidx.compose.runtime.j0_2
                val startMode = StartMode.DEFAULT
                // Launches a start job for the host on the captured scope, and returns a fresh
                // DisposeResult.
                CoroutineLauncher.launch(scope, null, StartJob(host, null), 1)
                return DisposeResult(0)
            }
            12 -> {
                val host = first as TransitionHost
                val child = second as TransitionHost
                p1 as androidx.compose.runtime.j0_2
                // Adds the child to the host's child list before building the returned object.
                host.children.add(child)
                return androidx.compose.foundation.layout.n1_2(host, 9, child)
            }
            13 -> {
                val host = first as TransitionHost
                val marker = second as HostMarker
                p1 as androidx.compose.runtime.j0_2
                // Unlike its neighbours, this branch does not change the host; it only builds the
                // returned object.
                return androidx.compose.foundation.layout.n1_2(host, 10, marker)
            }
            14 -> {
                val host = first as TransitionHost
                val listener = second as HostListener
                p1 as androidx.compose.runtime.j0_2
                // Appends the listener; adding the same listener twice would leave two entries in
                // the list.
                host.listeners.add(listener)
                return androidx.compose.foundation.layout.n1_2(host, 11, listener)
            }
            15 -> {
                val viewModel = first as ProductsViewModel
                val selectionMap = second as SelectionMapHolder
                val items = p1 as List<*>
                // Keeps the list on the view model before submitting it to the controller, so the
                // view model holds the latest items even while submission is pending.
                viewModel.items = items
                return viewModel.listController.submit(items, selectionMap)
            }
            16 -> {
                val context = first as Context
                val itemCount = second as State<*>
                val config = p1 as SemanticsConfig
                SemanticsProps.setIndex(config, 1.0f)
                val description: String
                // A count above zero selects the with-items string formatted with that count, so 3
                // produces the with-items text for 3. Zero or negative selects the empty-cart
                // string.
                if ((itemCount.value as Number).toInt() > 0) {
                    description = context.getString(R.string.a11y_cart_with_items_screenreader,
                            (itemCount.value as Number).toInt())
                } else {
                    description = context.getString(R.string.a11y_cart_empty_screenreader)
                }
                SemanticsProps.setDescription(config, description)
                return Unit
            }
            17 -> {
                val onToggle = first as (Any?, Any?) -> Any?
                val product = second as ProductItem
                val checked = p1 as Boolean
                // Forwards the product with the new checked state to the two-argument callback.
                onToggle.invoke(product, checked)
                return Unit
            }
            18 -> {
                val activityRef = first as Ref.ObjectRef<Any?>
                val latch = second as CountDownLatch
                val activity = p1 as Activity
                // Stores the activity before counting down. Writes made before countDown are
                // visible to a thread after its await returns, so a waiter reads the ref safely
                // once released.
                activityRef.element = activity
                latch.countDown()
                return Unit
            }
            else -> {}
        }
        // Fallthrough for every other caseId. It writes the value into the column, then lets the
        // adapter bind it into the same statement, and returns null rather than Unit.
        val adapter = first as BindingAdapter
        val value = second as String
        val statement = p1 as StatementWriter
        statement.write(BindingAdapter.COLUMN, value)
        adapter.bindValue(statement, value)
        return null
    }
}
