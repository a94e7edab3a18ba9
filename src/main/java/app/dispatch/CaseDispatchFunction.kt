/*
 * Packs many unrelated small callbacks into one function class. Each instance captures two values
 * and a mode number. invoke casts the captured values and its argument to the types that mode
 * expects, then runs that mode's work. The modes cover path drawing, layout placement, font
 * resolution through a shared typeface cache, window-insets listener setup, recording a failure
 * cause, drag and slider deltas, navigation events, geofence refresh, saving a bitmap to the media
 * store, and text clipping and style merging. Modes that build a value return it; the rest return
 * Unit.
 */
package app.dispatch

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Matrix
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.arch.ValueMapper
import app.buffer.ActionBuffer
import app.collection.KeyedStore
import app.collection.SnapshotObserver
import app.compare.ModeComparator
import app.connection.ConnectionHolder
import app.drawing.PathRenderer
import app.font.CachedTypeface
import app.font.FontCacheKey
import app.font.FontEntry
import app.font.FontFamilyKind
import app.font.FontListFamily
import app.font.FontLoadContext
import app.font.FontLoaded
import app.font.FontPending
import app.font.FontProvider
import app.font.FontRequestHolder
import app.font.FontRequestSpec
import app.font.FontResult
import app.font.FontWeightValue
import app.geofence.LocationTracker
import app.geofence.config.GeofenceArea
import app.geofence.model.GeofenceRegion
import app.geofence.model.GeofenceTransitionType
import app.geofence.model.GeofenceTrigger
import app.geometry.OffsetMath
import app.gestures.DragDefaults
import app.gestures.DragOrientation
import app.gestures.DragState
import app.gestures.DragTarget
import app.gestures.FloatHolder
import app.gestures.PackedOffset
import app.gestures.QueuedRequest
import app.gestures.RangeUpdater
import app.gestures.SliderState
import app.graphics.MeasureState
import app.graphics.PathNode
import app.graphics.PathNodeHolder
import app.graphics.PathStyle
import app.handlers.ErrorCallback
import app.handlers.ErrorHandler
import inbox.InboxViewModel
import app.inbox.events.DetailEvent
import app.insets.InsetsListenerCompat
import app.insets.ViewInsetsCompat
import app.instore.question.InStoreQuestionViewModel
import app.instore.question.OnInStoreAnswerSelected
import app.instore.question.InStoreEvent
import app.store.state.InStoreAnswer
import app.layout.LayoutPiece
import app.layout.PlacingScope
import app.lru.LruStore
import app.context.ContextHolder
import app.navigation.AppNavigator
import app.navigation.actions.NavActionBack
import flow.NavEvent
import flow.Navigate
import app.node.StateList
import analysis.weights.EanValidator
import app.saveable.LazyLayoutHolder
import app.saveable.LazyLayoutKey
import app.scanner.ScannerDialogs
import app.scanner.ScannerDialogsViewModel
import app.scanner.screen.ScreenLambdas
import app.media.ServiceBridge
import app.text.DrawingContext
import app.text.ItemHolder
import app.dispatch.ItemState
import app.text.ItemUtils
import app.text.PathShape
import app.text.StyleFlagsHolder
import app.text.layout.MutableRange
import app.text.layout.TextBuilder
import app.text.layout.TextLayoutData
import app.text.layout.TextLayoutInfo
import app.text.layout.TextStyleHolder
import analytics.tracking.ScanViewModel
import app.typeface.FontFamilyCache
import app.ui.common.UiHelpers
import app.ui.compose.StoreAnswer
import app.unit.SizeValue
import com.talsarex.appstart.domain.SystemWebViewCheck
import com.talsarex.scanner.ui.navigation.StoreDestination.ScannerView
import com.zenvoto.core.api.result.CompletionListener
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each instance is a one-argument function whose mode picks a branch of invoke. first and second
 * are cast on every call, so a mode paired with values of other types fails with
 * ClassCastException when invoked, not when constructed. Modes 0 through 28 have their own branch.
 * Any other mode, including the 29 set by the secondary constructor, runs the final style-merging
 * branch.
 */
class CaseDispatchFunction(
    @JvmField val first: Any?,
    @JvmField val mode: Int,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    /**
     * Always uses mode 29, which reaches the final else branch of invoke; only the layout info and
     * the flags holder are captured.
     */
    constructor(state: ItemState, first: TextLayoutInfo, second: StyleFlagsHolder) : this(first, 29, second)

    override fun invoke(obj: Any?): Any? {
        val mode = mode
        val first = first
        val second = second
        when (mode) {
            // Modes 0 and 1 differ only in where the path comes from: mode 0 draws the captured
            // node itself, while mode 1 reads it from holder.path. In both, drawContent runs
            // before the path is drawn.
            0 -> {
                val node = first as PathNode
                val style = second as PathStyle
                val dst = obj as StateList
                dst.drawContent()
                PathRenderer.drawPath(dst, node, style, 0.0f, null, 60)
            }

            1 -> {
                val holder = first as PathNodeHolder
                val style2 = second as PathStyle
                val dst2 = obj as StateList
                dst2.drawContent()
                PathRenderer.drawPath(dst2, holder.path, style2, 0.0f, null, 60)
            }

            2 -> {
                val handler = first as ErrorHandler
                val callback = second as ErrorCallback
                handler.remove(callback)
            }

            3 -> {
                val scope = first as LayoutPiece
                val holder3 = second as SizeState
                val ctx = obj as PlacingScope
                // The offset is negated, scaled by the size in pixels and rounded. For example, an
                // offset of 0.25 with a size of 400 gives x = -100, and y stays 0.
                val xSign = -((holder3.offsetState.currentValue() as Number).toFloat())
                val xOffset = (holder3.sizePx() * xSign).roundToInt()
                PlacingScope.placeWithLayer(ctx, scope, xOffset, 0, null, 12)
            }

            // Resolves a font request to a typeface result. Only FontListFamily families go
            // through the weight matching and the cache below. Every other family falls through to
            // the block after it, which builds a typeface by family name or throws.
            4 -> {
                val holder4 = first as FontRequestHolder
                val spec2 = second as FontRequestSpec
                val resultCallback = obj as Function1<*, *>
                val scope2 = holder4.loader
                val platformLoader = holder4.platformLoader
                val fallback = holder4.fallback
                val family = spec2.family
                var result: Any? = null
                if (family is FontListFamily) {
                    var entries: List<*> = family.fonts
                    val request = spec2.weight
                    val variant = spec2.style
                    var matched: List<*> = entries.filterTo(ArrayList(entries.size)) { entry ->
                        (entry as FontEntry).weight == request && entry.style == variant
                    }
                    // Matches exact weight and style first. When nothing matches, the list may be
                    // narrowed to the style and a nearest weight is chosen below.
                    if (matched.isEmpty()) {
                        // The narrowing to the requested style is kept only when it leaves at
                        // least one entry. Otherwise every style stays a candidate, so an entry of
                        // the exact weight in another style can still be picked by the
                        // equal-weight break below.
                        val fallbackEntries = entries.filterTo(ArrayList(entries.size)) { (it as FontEntry).style == variant }
                        if (fallbackEntries.isNotEmpty()) {
                            entries = fallbackEntries
                        }
                        val targetWeight = request.value
                        if (request.compareTo(FontWeightValue.Normal) < 0) {
                            // Lighter than normal: closest lighter weight, else the closest heavier one
                            var lowWeight: FontWeightValue? = null
                            var highWeight: FontWeightValue? = null
                            // Each of these loops tracks the heaviest weight below the target and
                            // the lightest weight above it, and stops early on an equal weight by
                            // setting both to it. For a request of 350 with entries 300 and 500,
                            // lowWeight becomes 300 and highWeight 500.
                            for (i in 0 until entries.size) {
                                val weight = (entries[i] as FontEntry).weight
                                val value = weight.value
                                if (value < targetWeight) {
                                    if (lowWeight == null || value > lowWeight.value) {
                                        lowWeight = weight
                                    }
                                } else {
                                    if (value <= targetWeight) {
                                        lowWeight = weight
                                        highWeight = lowWeight
                                        break
                                    }
                                    if (highWeight == null || value < highWeight.value) {
                                        highWeight = weight
                                    }
                                }
                            }
                            // This branch prefers the lower candidate and uses the higher one only
                            // when nothing lighter exists, so the 350 example picks 300.
                            if (lowWeight == null) {
                                lowWeight = highWeight
                            }
                            val finalWeight = lowWeight
                            // All entries with the chosen weight are kept, and the first one
                            // becomes the resolved entry further down.
                            matched = entries.filterTo(ArrayList(entries.size)) { entry ->
                                (entry as FontEntry).weight == finalWeight
                            }
                        } else if (request.compareTo(FontWeightValue.Medium) > 0) {
                            // Heavier than medium: closest heavier weight, else the closest lighter one
                            var lowWeight: FontWeightValue? = null
                            var highWeight: FontWeightValue? = null
                            for (i in 0 until entries.size) {
                                val weight = (entries[i] as FontEntry).weight
                                val value = weight.value
                                if (value < targetWeight) {
                                    if (lowWeight == null || value > lowWeight.value) {
                                        lowWeight = weight
                                    }
                                } else {
                                    if (value <= targetWeight) {
                                        lowWeight = weight
                                        highWeight = lowWeight
                                        break
                                    }
                                    if (highWeight == null || value < highWeight.value) {
                                        highWeight = weight
                                    }
                                }
                            }
                            // Here the higher candidate wins when present. A request of 700 with
                            // entries 600 and 900 picks 900; with only 600 available it picks 600.
                            if (highWeight != null) {
                                lowWeight = highWeight
                            }
                            val finalWeight = lowWeight
                            matched = entries.filterTo(ArrayList(entries.size)) { entry ->
                                (entry as FontEntry).weight == finalWeight
                            }
                        } else {
                            // Between normal and medium: only weights up to medium first
                            val upperBound = FontWeightValue.Medium
                            var lowWeight: FontWeightValue? = null
                            var highWeight: FontWeightValue? = null
                            for (i in 0 until entries.size) {
                                val weight = (entries[i] as FontEntry).weight
                                // Only weights up to Medium count in this pass. For a request of
                                // 450 with entries 300, 400 and 800, the 800 is skipped. Nothing
                                // within the bound is at or above 450, so 400 is chosen.
                                if (weight.value <= upperBound.value) {
                                    val value = weight.value
                                    if (value < targetWeight) {
                                        if (lowWeight == null || value > lowWeight.value) {
                                            lowWeight = weight
                                        }
                                    } else {
                                        if (value <= targetWeight) {
                                            lowWeight = weight
                                            highWeight = lowWeight
                                            break
                                        }
                                        if (highWeight == null || value < highWeight.value) {
                                            highWeight = weight
                                        }
                                    }
                                }
                            }
                            if (highWeight != null) {
                                lowWeight = highWeight
                            }
                            val finalWeight = lowWeight
                            matched = entries.filterTo(ArrayList(entries.size)) { entry ->
                                (entry as FontEntry).weight == finalWeight
                            }
                            if (matched.isEmpty()) {
                                // Nothing up to medium: retry with weights from medium upwards
                                val lowerBound: FontWeightValue? = FontWeightValue.Medium
                                var lowWeight2: FontWeightValue? = null
                                var highWeight2: FontWeightValue? = null
                                for (i in 0 until entries.size) {
                                    val weight = (entries[i] as FontEntry).weight
                                    if (lowerBound == null || weight.value >= lowerBound.value) {
                                        val value = weight.value
                                        if (value < targetWeight) {
                                            if (lowWeight2 == null || value > lowWeight2.value) {
                                                lowWeight2 = weight
                                            }
                                        } else {
                                            if (value <= targetWeight) {
                                                lowWeight2 = weight
                                                highWeight2 = lowWeight2
                                                break
                                            }
                                            if (highWeight2 == null || value < highWeight2.value) {
                                                highWeight2 = weight
                                            }
                                        }
                                    }
                                }
                                // In the retry every candidate is at least Medium, so none is
                                // below a target that lies between Normal and Medium, and the
                                // higher candidate is the one set. For example, with a single 700
                                // entry, the retry picks 700.
                                if (highWeight2 != null) {
                                    lowWeight2 = highWeight2
                                }
                                val retryWeight = lowWeight2
                                matched = entries.filterTo(ArrayList(entries.size)) { entry ->
                                    (entry as FontEntry).weight == retryWeight
                                }
                            }
                        }
                    }

                    val cache = scope2.cache
                    val loaded: Pair<List<*>?, Any?>
                    // matched can be empty here, for example when the family lists no fonts. The
                    // fallback then supplies the typeface directly and the cache is not touched.
                    if (matched.size > 0) {
                        val resolvedEntry = matched[0] as FontEntry
                        val cacheKey = FontCacheKey(resolvedEntry)
                        // The primary LRU store is checked first and the secondary keyed store
                        // second, both under the cache's lock, so a concurrent store through the
                        // same lock cannot land between the two reads.
                        val cachedTypeface = synchronized(cache.lock as ServiceBridge) {
                            (cache.primary as LruStore).get(cacheKey) as CachedTypeface?
                                ?: (cache.secondary as KeyedStore).get(cacheKey) as CachedTypeface?
                        }
                        // A cached entry may hold a null value. That case goes to the fallback
                        // below without calling the platform loader again.
                        val typeface: Any? = if (cachedTypeface != null) {
                            cachedTypeface.value
                        } else {
                            // A load that throws is replaced by the fallback's result, and that
                            // result is what gets cached.
                            val fresh = try {
                                platformLoader.load(resolvedEntry)
                            } catch (e: Exception) {
                                fallback.invoke(spec2)
                            }
                            val storeKey = FontCacheKey(resolvedEntry)
                            synchronized(cache.lock as ServiceBridge) {
                                // Null results go to the secondary store as an empty entry, and
                                // real typefaces go to the primary LRU store. Either way, later
                                // requests for the same entry are answered from the cache.
                                if (fresh == null) {
                                    (cache.secondary as KeyedStore).set(storeKey, CachedTypeface(null))
                                } else {
                                    (cache.primary as LruStore).put(storeKey, CachedTypeface(fresh))
                                }
                            }
                            fresh
                        }
                        val resolvedTypeface = typeface ?: fallback.invoke(spec2)
                        loaded = Pair(
                            null,
                            UiHelpers.applyFontStyle(spec2.loaderKey, resolvedTypeface, resolvedEntry, spec2.weight, spec2.style),
                        )
                    } else {
                        loaded = Pair(null, fallback.invoke(spec2))
                    }
                    val activity = loaded.first
                    val typefaceResult = loaded.second
                    if (activity == null) {
                        result = FontLoaded(typefaceResult, true)
                    } else {
                        // With a non-null first element, the load continues in a coroutine on the
                        // loader's scope with this context. The caller gets a FontPending
                        // referring to the same context, which also carries resultCallback.
                        val loadContext = FontLoadContext(
                            activity,
                            typefaceResult,
                            spec2,
                            scope2.cache,
                            resultCallback,
                            platformLoader,
                        )
                        scope2.scope.launch(block = LambdaBlock(loadContext, null, 5))
                        result = FontPending(loadContext)
                    }
                }
                // Reached when the family is not a FontListFamily. A null family or a
                // FontFamilyKind gets createTypeface with no family name, a FontProvider gets the
                // sans-serif family, and any other family type ends in IllegalStateException.
                if (result == null) {
                    val stateValue = holder4.state.value
                    val requestedFamily = spec2.family
                    val variant2 = spec2.style
                    val request2 = spec2.weight
                    result = if (requestedFamily != null && requestedFamily !is FontFamilyKind) {
                        if (requestedFamily !is FontProvider) {
                            null
                        } else {
                            FontLoaded(FontFamilyCache.createTypeface("sans-serif", request2, variant2), true)
                        }
                    } else {
                        FontLoaded(FontFamilyCache.createTypeface(null, request2, variant2), true)
                    }
                    if (result == null) {
                        throw IllegalStateException("Could not load font")
                    }
                }
                return result
            }

            // Stores the result under its request when the result reports itself cacheable, and
            // otherwise removes any earlier entry for that request. Both happen under the holder's
            // lock.
            5 -> {
                val holderB = first as SystemWebViewCheck
                val specB = second as FontRequestSpec
                val resultB = obj as FontResult
                val lockB = holderB.lock as ServiceBridge
                synchronized(lockB) {
                    if (resultB.isCacheable()) {
                        (holderB.store as LruStore).put(specB, resultB)
                    } else {
                        (holderB.store as LruStore).remove(specB)
                    }
                }
            }

            6 -> {
                val stateCb = first as androidx.compose.runtime.MutableState<Boolean>
                val sheet = second as ScannerDialogs
                val canonical = obj as EanValidator
                // The state is cleared before the selection reaches the view model, and select is
                // always called with true here.
                stateCb.value = false
                val vm = sheet.viewModel.value as ScannerDialogsViewModel
                vm.select(canonical, true)
            }

            7 -> {
                val holder7 = first as androidx.compose.foundation.layout.u0_2
                val scope7 = second as LayoutPiece
                val ctx7 = obj as PlacingScope
                // The flag t chooses placeRelative over place. Both coordinates are converted to
                // whole pixels with roundToPx before placing.
                if (holder7.t) {
                    PlacingScope.placeRelative(ctx7, scope7, ctx7.roundToPx(holder7.r), ctx7.roundToPx(holder7.s))
                } else {
                    PlacingScope.place(ctx7, scope7, ctx7.roundToPx(holder7.r), ctx7.roundToPx(holder7.s))
                }
                return Unit
            }

            8 -> {
                val holder8 = first as androidx.compose.foundation.layout.v0_2
                val scope8 = second as LayoutPiece
                val ctx8 = obj as PlacingScope
                // The position comes back packed into one Long: the high 32 bits hold x and the
                // low 32 bits hold y, each as an Int. A packed value of (10 shl 32) or 20 places
                // at x = 10, y = 20. A negative y survives because the low word is converted back
                // as a signed Int.
                val packed = (holder8.r.invoke(ctx8) as SizeValue).packedValue
                val x = (packed shr 32).toInt()
                val y = (packed and 0xFFFFFFFFL).toInt()
                if (holder8.s) {
                    PlacingScope.placeRelativeWithLayer(ctx8, scope8, x, y)
                } else {
                    PlacingScope.placeWithLayer(ctx8, scope8, x, y, null, 12)
                }
                return Unit
            }

            9 -> {
                val holderA = first as androidx.compose.foundation.layout.w0_2
                val scopeA = second as LayoutPiece
                val ctxA = obj as PlacingScope
                // Same placement as mode 7, with the flag v choosing placeRelative.
                if (holderA.v) {
                    PlacingScope.placeRelative(ctxA, scopeA, ctxA.roundToPx(holderA.r), ctxA.roundToPx(holderA.s))
                } else {
                    PlacingScope.place(ctxA, scopeA, ctxA.roundToPx(holderA.r), ctxA.roundToPx(holderA.s))
                }
                return Unit
            }

            10 -> {
                val holder10 = first as androidx.compose.foundation.layout.o1_2
                val view10 = second as View
                val listener = holder10.u
                // The listener is attached only while the counter t is zero. It becomes the view's
                // insets listener, insets are reapplied at once if the view is already attached,
                // and it is registered for attach-state changes and inset animations. Every call
                // then increments t, so later calls reuse the one registration. The returned
                // object captures the holder and the view.
                if (holder10.t == 0) {
                    val activeViews = ViewInsetsCompat.viewMap
                    InsetsListenerCompat.setOnApplyWindowInsetsListener(view10, listener)
                    if (view10.isAttachedToWindow) {
                        view10.requestApplyInsets()
                    }
                    view10.addOnAttachStateChangeListener(listener)
                    ViewInsetsCompat.setWindowInsetsAnimationCallback(view10, listener)
                }
                holder10.t++
                return androidx.compose.foundation.layout.n1_2(holder10, 0, view10)
            }

            11 -> {
                val holder11 = first as androidx.compose.foundation.lazy.layout.s0
                val payload11 = second
                // Calls i on the holder's f with the captured payload, then returns an object
                // tagged 1 that captures both.
                holder11.f.i(payload11)
                return androidx.compose.foundation.layout.n1_2(holder11, 1, payload11)
            }

            12 -> {
                val holder12 = first as LazyLayoutHolder
                val keys = second as LazyLayoutKey
                val items = obj as Map<*, *>
                // Builds a new holder from the captured layout holder, the keys and the item map
                // passed in.
                return androidx.compose.foundation.lazy.layout.s0(holder12, items, keys)
            }

            13 -> {
                val holder13 = first as androidx.compose.runtime.y_2
                val callback13 = second as SnapshotObserver?
                holder13.A(obj)
                callback13?.add(obj)
                return Unit
            }

            14 -> {
                val holder14 = first as androidx.compose.runtime.b2_2
                var cause = second as Throwable?
                var incoming = obj as Throwable?
                val lock14 = holder14.b
                // Under the holder's lock, an incoming CancellationException is dropped, and any
                // other incoming error is passed to e_2.z together with the existing cause. The
                // cause (null when none was captured) is stored in d, and the state moves to
                // ShutDown in the same critical section, so both changes are seen together by code
                // that takes the same lock.
                synchronized(lock14) {
                    if (cause != null) {
                        if (incoming != null) {
                            if (incoming is CancellationException) {
                                incoming = null
                            }
                            if (incoming != null) {
                                androidx.camera.core.e_2.z(cause, incoming)
                            }
                        }
                    } else {
                        cause = null
                    }
                    holder14.d = cause
                    holder14.t.updateState(null, androidx.compose.runtime.x1.ShutDown)
                }
            }

            15 -> {
                val liveLiterals = first as androidx.lifecycle.LiveData<Any?>
                val activeBlock = second as ValueMapper<Any?, Any?>
                // The mapper's output for the argument, not the argument itself, is passed to k.
                liveLiterals.k(activeBlock.apply(obj))
            }

            16 -> {
                val store = first as ScanViewModel
                val input = second as InStoreQuestionViewModel
                val answer = obj as InStoreAnswer
                // Ordinals 0 and 1 map to the yes and no tracking payloads. Any further enum
                // constant throws NoWhenBranchMatchedException before anything is tracked or
                // forwarded. Tracking always happens before the view model receives the event.
                val callbackAnswer = when (answer.ordinal) {
                    0 -> StoreAnswer("yes", "link.scanner.store.yes", "P0", "Yes Store")
                    1 -> StoreAnswer("no", "link.scanner.store.no", "P1", "No Store")
                    else -> throw NoWhenBranchMatchedException()
                }
                store.trackAnswer(callbackAnswer)
                input.onEvent(OnInStoreAnswerSelected(answer))
            }

            17 -> {
                // Drops the captured queued request from the holder's buffer; the argument is not
                // used.
                val holder17 = first as ConnectionHolder
                val request17 = second as QueuedRequest
                (holder17.buffer as ActionBuffer).remove(request17)
            }

            18 -> {
                val holder18 = first as androidx.compose.material3.internal.p_2
                val info18 = second as SliderState
                val cst18 = (obj as PackedOffset).packedValue
                // The sign factor is -1 with reverseDirection and 1 otherwise, and
                // OffsetMath.times combines it with the packed delta. The component passed on is
                // taken from the low 32 bits for vertical orientation and from the high 32 bits
                // otherwise, reinterpreted as a Float.
                val baseFloat = if (info18.reverseDirection) -1.0f else 1.0f
                val packed18 = OffsetMath.times(baseFloat, cst18)
                val orientation18 = info18.orientation
                val defaults18 = DragDefaults.instance
                holder18.a(
                    Float.fromBits(
                        (if (orientation18 == DragOrientation.Vertical) packed18 and 0xFFFFFFFFL else packed18 shr 32).toInt(),
                    ),
                )
            }

            19 -> {
                val holder19 = first as DragTarget
                val info19 = second as DragState
                val cst19 = (obj as PackedOffset).packedValue
                // OffsetMath.copy is called with 0 and a selector of 1 for horizontal orientation
                // or 2 otherwise, and the result is dispatched with 1.
                val offset19 = if (info19.orientation == DragOrientation.Horizontal) {
                    OffsetMath.copy(cst19, 0.0f, 1)
                } else {
                    OffsetMath.copy(cst19, 0.0f, 2)
                }
                holder19.dispatch(offset19, 1)
            }

            20 -> {
                val holder20 = first as FloatHolder
                val callback20 = second as Function1<Any?, Any?>
                // The accumulated delta is read and reset to zero before the callback runs. The
                // callback thus receives each accumulated amount once, and anything added while it
                // runs starts a new total.
                val frameStart20 = holder20.pendingDelta
                holder20.pendingDelta = 0.0f
                callback20.invoke(frameStart20)
            }

            21 -> {
                val controller = first as AppNavigator
                val back = second as Function0<*>
                val backEvent = obj as NavEvent
                // A Navigate event goes to its route: the scanner route gets a ScreenLambdas(5)
                // setup, and every other route gets a SwitchLambda bound to the event, both passed
                // through b_2.D with 4. A back action pops the navigator's stack; when
                // popBackStack returns false, the captured back callback runs instead. Any other
                // event type throws NoWhenBranchMatchedException.
                if (backEvent is Navigate) {
                    val route = backEvent.route
                    if (route == ScannerView) {
                        val initialStore = ScreenLambdas(5)
                        AppNavigator.navigate(controller, route, com.google.common.util.concurrent.b_2.D(initialStore), 4)
                    } else {
                        val routeStore = SwitchLambda(backEvent, 19)
                        AppNavigator.navigate(controller, route, com.google.common.util.concurrent.b_2.D(routeStore), 4)
                    }
                } else {
                    if (backEvent !is NavActionBack) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (!controller.popBackStack()) {
                        back.invoke()
                    }
                }
                return Unit
            }

            22 -> {
                val handler22 = first as Function1<Any?, Any?>
                val payload22 = second as InStoreEvent
                // Forwards the captured event to the handler and ignores the argument.
                handler22.invoke(payload22)
            }

            23 -> {
                // Records the new location, then rebuilds the registered geofences around it. When
                // an observer is present, it is notified once on every path that returns normally:
                // null location, missing config, no regions, or after registration.
                val tracker = first as LocationTracker
                val observer = second as CompletionListener?
                val location = obj as Location?
                tracker.lastLocation = location
                if (location != null) {
                    val config = tracker.config
                    if (config != null) {
                        val areaBucket = config.areas
                        val regionMetadata = ArrayList<Any?>()
                        for (i in 0 until areaBucket.size) {
                            regionMetadata.addAll((areaBucket[i] as GeofenceArea).regions)
                        }
                        val trackingId = "refreshArea"
                        // Regions from all areas are flattened into one list, ordered with a
                        // comparator built from the location, and at most the first 99 are kept.
                        // The refresh region added below brings the list to at most 100.
                        val sortedRegions = regionMetadata.sortedWith(ModeComparator(location, 3))
                        val trackedRegions = (if (99 <= sortedRegions.size) sortedRegions.subList(0, 99) else sortedRegions).toMutableList()
                        tracker.nearestGeofences = trackedRegions
                        // With no regions in any area, nothing is registered.
                        if (trackedRegions.isEmpty()) {
                            observer?.onCompleted(null)
                            return Unit
                        }
                        // The refresh radius is derived from the last kept region. It is the
                        // distance in meters from the current location to that region's center,
                        // minus its radius, times refreshRadiusFactor, taken as an absolute value.
                        // For example, 1200 m to a region of radius 200 with a factor of 0.5 gives
                        // 500.
                        val lastRegion = trackedRegions.last() as GeofenceRegion
                        val distance = floatArrayOf(1.0f)
                        Location.distanceBetween(
                            tracker.lastLocation!!.latitude,
                            tracker.lastLocation!!.longitude,
                            lastRegion.latitude,
                            lastRegion.longitude,
                            distance,
                        )
                        val range = distance[0] - lastRegion.radius
                        val radius = abs(range * tracker.config!!.refreshRadiusFactor)
                        // The refresh region is centered on the current location and carries one
                        // EXIT trigger with an empty JSON payload.
                        val trigger = GeofenceTrigger(
                            "refreshAreaTriggerId",
                            GeofenceTransitionType.EXIT,
                            0,
                            JSONObject(),
                        )
                        val triggers = listOf(trigger)
                        // The region is appended to the list just stored in nearestGeofences, and
                        // registration then reads nearestGeofences.
                        trackedRegions.add(
                            GeofenceRegion(trackingId, tracker.lastLocation!!.latitude, tracker.lastLocation!!.longitude, radius, null, triggers),
                        )
                        tracker.registerGeofences(tracker.nearestGeofences)
                    }
                }
                observer?.onCompleted(null)
                return Unit
            }

            24 -> {
                val holder24 = first as ContextHolder
                val name24 = second as String
                // Saves a non-null bitmap as a JPEG through MediaStore and returns the new item's
                // URI as a string. A null bitmap, a failed insert or an exception after the insert
                // returns null.
                val bitmap24 = obj as Bitmap?
                if (bitmap24 != null) {
                    val resolver24 = holder24.context.contentResolver
                    val values24 = ContentValues()
                    values24.put("title", name24)
                    values24.put("_display_name", name24)
                    values24.put("description", "")
                    values24.put("mime_type", "image/jpeg")
                    // date_added is stored in seconds while datetaken is in milliseconds, which is
                    // why only the first value is divided.
                    values24.put("date_added", System.currentTimeMillis() / 1000)
                    values24.put("datetaken", System.currentTimeMillis())
                    val collection24 = MediaStore.Images.Media.getContentUri("external_primary")
                    var insertedUri24: Uri? = null
                    // insertedUri24 is set only after a successful insert, so the catch deletes
                    // exactly the row this call created and no empty image entry is left behind
                    // when writing fails.
                    try {
                        val uri = resolver24.insert(collection24, values24) ?: return null
                        insertedUri24 = uri
                        val stream = resolver24.openOutputStream(uri)
                        if (stream != null) {
                            stream.use {
                                // Quality 100 is the highest JPEG quality. A false return from
                                // compress is turned into an exception so the same cleanup path
                                // runs.
                                if (!bitmap24.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
                                    throw IOException("Failed to compress bitmap.")
                                }
                            }
                        }
                        return uri.toString()
                    } catch (error24: Exception) {
                        error24.printStackTrace()
                        insertedUri24?.let { resolver24.delete(it, null, null) }
                    }
                }
                return null
            }

            25 -> {
                val holder25 = first as InboxViewModel
                val nav25 = second as AppNavigator
                val event25 = obj as DetailEvent
                val id25 = event25.id
                // The message is selected on the view model before the navigation call is made.
                holder25.selectMessage(id25)
                AppNavigator.navigateToRoute(nav25, "detail_screen", null, 6)
            }

            26 -> {
                val items26 = first as List<*>
                val provider26 = second as ItemHolder
                val owner26 = obj as PlacingScope
                // The pairs returned by placeablesFor are placed in order. An entry without a
                // position function is placed at packed offset 0, and a null result places
                // nothing.
                val composables = ItemUtils.placeablesFor(items26, provider26.measuredItems)
                if (composables != null) {
                    val size = composables.size
                    for (i in 0 until size) {
                        val entry = composables[i] as Pair<*, *>
                        val placeScope26 = entry.first as LayoutPiece
                        val positionFn26 = entry.second as Function0<*>?
                        val packed26 = if (positionFn26 != null) (positionFn26.invoke() as SizeValue).packedValue else 0L
                        PlacingScope.placeAtOffset(owner26, placeScope26, packed26)
                    }
                }
                return Unit
            }

            27 -> {
                val holder27 = first as androidx.compose.runtime.MutableState<*>
                val handler27 = second as ErrorHandler
                // Only wraps the state and the handler in an object tagged 2; no other work
                // happens here.
                return androidx.compose.foundation.layout.n1_2(holder27, 2, handler27)
            }

            28 -> {
                val holder28 = first as ItemState
                val bounds28 = second as TextLayoutInfo
                val state28 = obj as MeasureState
                // Builds a clip shape for a text range only while the holder's text still equals
                // the text of the current layout result, so a layout made from older text is never
                // used. A stale text, a missing layout or a missing range leaves the measure state
                // untouched.
                val oldRange = holder28.text
                val newRange = holder28.layoutState
                val info = newRange.value as TextLayoutData?
                val range = info?.input?.text
                val updatedRange: PathNode? = if (oldRange == range) {
                    val data = newRange.value as TextLayoutData?
                    if (data != null) {
                        val layout = data.multiParagraph
                        val span = ItemState.rangeFor(bounds28, data)
                        if (span != null) {
                            val spanEnd = span.end
                            val spanStart = span.start
                            val path = data.pathForRange(spanStart, spanEnd)
                            val start = data.boundingBox(spanStart)
                            // lastIndex is the last offset inside the span, so the two boxes
                            // belong to its first and last characters.
                            val lastIndex = spanEnd - 1
                            val end = data.boundingBox(lastIndex)
                            // When the span sits on one line, the left edge is the smaller of the
                            // two boxes' left values; across lines it is 0. The path is then
                            // translated by minus (left, top), moving the span's top-left corner
                            // to the origin. For example, a one-line span with lefts 40 and 90 and
                            // a top of 12 is shifted by (-40, -12).
                            val left = if (layout.lineForOffset(spanStart) == layout.lineForOffset(lastIndex)) {
                                min(end.left, start.left)
                            } else {
                                0.0f
                            }
                            val top = start.top
                            val packedOffset = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)
                            // Flipping both sign bits negates the packed offset
                            val packedHandle = packedOffset xor -9223372034707292160L
                            val existing = path.matrix
                            // The path's matrix is created on first use and reset afterwards, so
                            // it holds only this call's translation.
                            if (existing == null) {
                                path.matrix = Matrix()
                            } else {
                                existing.reset()
                            }
                            val finalTransform = path.matrix!!
                            finalTransform.setTranslate(
                                Float.fromBits((packedHandle shr 32).toInt()),
                                Float.fromBits((packedHandle and 0xFFFFFFFFL).toInt()),
                            )
                            path.internalPath.transform(path.matrix!!)
                            path
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                val result28 = updatedRange?.let {
                    PathShape(it)
                }
                // Clipping is switched on only together with a new shape. When no shape is built,
                // the previous shape and clip setting stay as they were.
                if (result28 != null) {
                    state28.applyShape(result28)
                    state28.applyClip(true)
                }
                return Unit
            }

            else -> {
                // Merges style layers picked by flag bits: bit 1 adds focused, bit 2 hovered and
                // bit 4 pressed, each merged onto the result so far, starting from base. For flags
                // 5, base merges focused, the hovered step merges null, and pressed is merged
                // last. Missing layers are skipped, so with no base and no flags the applied style
                // is null.
                val holder29 = first as TextLayoutInfo
                val provider29 = (second as StyleFlagsHolder).flags
                val drawing29 = obj as DrawingContext
                val styleState = holder29.item as TextStyleHolder
                val base = styleState.styles()?.base
                var overlay = if ((provider29.j() and 1) != 0) styleState.styles()?.focused else null
                if (base != null) {
                    overlay = base.merge(overlay)
                }
                var combinedStyle = if ((provider29.j() and 2) != 0) styleState.styles()?.hovered else null
                if (overlay != null) {
                    combinedStyle = overlay.merge(combinedStyle)
                }
                val pressedStyle = if ((provider29.j() and 4) != 0) styleState.styles()?.pressed else null
                val appliedStyle = if (combinedStyle != null) {
                    combinedStyle.merge(pressedStyle)
                } else {
                    pressedStyle
                }
                // Each style range of the paragraph builder goes through the updater with the
                // merged style and is written back in place as a new MutableRange. The rebuilt
                // text then replaces drawing29.result.
                val builder29 = kotlin.jvm.internal.a0_2()
                val updater29 = RangeUpdater(builder29, 7, holder29, appliedStyle)
                val paragraphBuilder = drawing29.text
                val run = TextBuilder(paragraphBuilder)
                val ranges29 = run.styleRanges
                val size = ranges29.size
                for (index29 in 0 until size) {
                    val item29 = updater29.invoke((ranges29[index29] as MutableRange).toRange(Int.MIN_VALUE)) as TextLayoutInfo
                    ranges29[index29] = MutableRange(item29.item, item29.start, item29.end, item29.tag)
                }
                drawing29.result = run.build()
            }
        }
        return Unit
    }
}
