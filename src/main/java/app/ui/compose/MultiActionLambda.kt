/*
 * Serves sixteen unrelated callbacks from one Function1 class, picked by `mode`: modes 0 to 14 and
 * an else branch for any other value. `primary`, `secondary` and `tertiary` are untyped captures
 * that each branch casts to the types it needs, so a capture that does not match its mode fails
 * with ClassCastException only when invoked. The branches cover sheet offset animation and
 * placement, back-callback registration, node and Android view drawing, drag-and-drop target
 * search, image-result remapping, focus search, layer properties, navigation entry creation and
 * fragment lifecycle observation.
 */
package app.ui.compose

import activity.ActivityResultRegistry
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import backhandler.BackCallback
import backhandler.BackEventCallback
import coil.request.NullRequestDataException
import common.ActivityCallback
import dragdrop.DragAndDropManagerImpl
import dragdrop.DragScope
import drawing.DrawScopeHolder
import effects.EntryDisposer
import entries.EntryFactory
import events.ComposerHolder
import focus.SheetNode
import focus.SheetRoot
import geometry.PositionUtils
import gestures.Orientation
import graphics.ColorValue
import graphics.DrawingUtils
import graphics.MeasureState
import image.ErrorState
import image.ResultState
import image.SuccessState
import interop.ViewHolderHost
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layer.GraphicsLayerRef
import layout.Flags
import layout.MeasuredItem
import layout.ScopeParams
import navcompose.NavigatorHost
import navfragment.NavigationHolder
import navigation.NavArgs
import navigation.NavHost
import navigation.NavOptions
import navigation.ScreenParams
import node.DragEvent
import node.DrawingNode
import node.LayoutInfo
import node.LayoutNodeHolder
import node.NodeUtils
import node.TraversalResult
import painter.ImageRequest
import platform.TouchOwner
import snapshot.StateList
import transition.DragKind
import transition.SwipeState
import transition.SwipeTarget
import transition.TransitionHolder

class MultiActionLambda(
    val primary: Any?,
    val mode: Int,
    val secondary: Any?,
    val tertiary: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes mode 8, the focus-search branch, with the start node, root and per-node callback in
     * the three capture slots.
     */
    constructor(node: SheetNode, root: SheetRoot, onFound: Function1<*, *>) : this(node, 8, root, onFound)

    override fun invoke(p: Any?): Any? {
        return when (mode) {
            0 -> {
                val delta   = (p as Number).toFloat()
                val animState = secondary as PushTestHandler
                val scope   = primary as CoroutineScope
                // The offset animation runs in a coroutine, and PushCallback with `tertiary` runs
                // when that job completes, whether it finishes normally or is cancelled.
                scope.launch(block = AnimateOffsetAction(animState, delta, null, 0))
                    .invokeOnCompletion(PushCallback(animState, tertiary as Function0<*>, 
                        1))
                Unit
            }
            1 -> {
                val sp = p as ScopeParams
                val sh  = secondary as androidx.compose.material3.internal.s_2
                val gr    = primary as Flags
                val ng  = sh.r

                // During lookahead the offset comes from the anchors, otherwise from the current state
                val y = if (gr.isLookahead()) ng.k().c((ng.h as androidx.compose.runtime.g0_2).value) else ng.y()

                val ab  = sh.t
                // Only the axis that matches the orientation receives the offset; for example,
                // Horizontal with y = 120.4 places the item at (120, 0).
                val bb: Float = if (ab == Orientation.Horizontal) y else 0f
                val bc: Float = if (ab == Orientation.Vertical) y else 0f
                ScopeParams.place(sp, tertiary as MeasuredItem, bb.roundToInt(), bc.roundToInt())
                Unit
            }
            2 -> {
                val r = primary as ActivityResultRegistry
                val lo   = secondary as LifecycleOwner
                val ok   = tertiary as BackCallback
                // Registers the callback for the lifecycle owner and returns a
                // DisposableEffectResult that wraps it with kind 5; mode 3 does the same with a
                // BackEventCallback and kind 6.
                r.addCallback(lo, ok)
                DisposableEffectResult(ok, 5)
            }
            3 -> {
                val q = primary as ActivityResultRegistry
                val mi   = secondary as LifecycleOwner
                val nx   = tertiary as BackEventCallback
                q.addCallback(mi, nx)
                DisposableEffectResult(nx, 6)
            }
            4 -> {
                val ls  = p as DrawScopeHolder
                val hl = primary as LayoutNodeHolder
                val nd     = hl.canvasScope
                val px = hl.drawNode
                // The holder's draw node is swapped to `secondary` for the duration of the
                // callback, and the outer finally puts the previous node back even if drawing
                // throws.
                hl.drawNode = secondary as DrawingNode
                try {
                    val pi   = ls.drawContext()
                    val wr = pi.density()
                    val dk = pi.layoutDirection()
                    val et      = pi.canvas()
                    val kh = pi.size()
                    val jm     = pi.layer as GraphicsLayerRef?
                    val cf   = tertiary as ActivityCallback

                    // Remember the node's own draw parameters so they can be restored afterwards
                    val mm = nd.drawParams
                    val pf       = mm.density()
                    val lu       = mm.layoutDirection()
                    val ru       = mm.canvas()
                    val tm  = mm.size()
                    val od      = mm.layer as GraphicsLayerRef?

                    mm.setDensity(wr)
                    mm.setLayoutDirection(dk)
                    mm.setCanvas(et)
                    mm.setSize(kh)
                    mm.layer = jm

                    // The canvas save and restore enclose the callback, so transforms it applies
                    // do not leak out; the inner finally then restores all five saved parameters.
                    et.save()
                    try {
                        cf.invoke(hl)
                    } finally {
                        et.restore()

                        mm.setDensity(pf)
                        mm.setLayoutDirection(lu)
                        mm.setCanvas(ru)
                        mm.setSize(tm)
                        mm.layer = od
                    }
                } finally {
                    hl.drawNode = px
                }
                Unit
            }
            5 -> {
                val md        = p as DrawScopeHolder
                val vr  = primary as ViewHolderHost
                val rm       = secondary as LayoutInfo
                val ln: View           = tertiary as ViewHolderHost
                val nw        = md.drawContext().canvas()
                // Views that are GONE are skipped. isDrawing stays true only while the view draws,
                // and the view is drawn only when the layout's owner is a TouchOwner.
                if (vr.getView().visibility != View.GONE) {
                    vr.isDrawing = true
                    val ls = rm.owner
                    if (ls is TouchOwner) {
                        val iu = DrawingUtils.nativeCanvas(nw)
                        ls.`getAndroidViewsHandler$ui_release`()
                        ln.draw(iu)
                    }
                    vr.isDrawing = false
                }
                Unit
            }
            6 -> {
                val ni = p as DragEvent
                val ev   = ni as DragScope
                val oj = primary as Ref.ObjectRef<Any?>
                val kn   = (NodeUtils.requireOwner(secondary as DragScope) as TouchOwner)
                    .dragAndDropManager as DragAndDropManagerImpl

                // A node that is a registered drag target and passes the b_2.n check against the
                // position is stored in the ref, and the traversal stops. Every other node
                // continues the traversal.
                if (kn.targets.contains(ev)
                    && com.google.common.util.concurrent.b_2.n(ev, PositionUtils.positionOf(tertiary as ComposerHolder))) {
                    oj.element = ni
                    TraversalResult.CancelTraversal
                } else {
                    TraversalResult.ContinueTraversal
                }
            }
            7 -> {
                val ol = p as ResultState

                // A success is rebuilt with the request from `primary`. An error whose throwable
                // is NullRequestDataException takes `secondary`, and any other error takes
                // `tertiary`. When the chosen request is null, or the state is neither success nor
                // error, the state is returned unchanged.
                if (ol is SuccessState) {
                    val oj2 = primary as ImageRequest?
                    if (oj2 != null) SuccessState(oj2) else ol
                } else if (ol is ErrorState) {
                    val mk = ol.result
                    if (mk.throwable is NullRequestDataException) {
                        val oj3 = secondary  as ImageRequest?
                        if (oj3 != null) ErrorState(oj3, mk) else ol
                    } else {
                        val oj4 = tertiary   as ImageRequest?
                        if (oj4 != null) ErrorState(oj4, mk) else ol
                    }
                } else {
                    ol
                }
            }
            8 -> {
                val masks = p as SheetNode

                // Reaching the start node again ends the search with false, and reaching the root
                // is an error. Any other node is decided by the `tertiary` callback.
                if (masks == primary as SheetNode) {
                    return false
                }

                if (masks == (secondary as SheetRoot).rootNode) {
                    throw IllegalStateException("Focus search landed at the root.")
                }

                (tertiary as Function1<Any?, Any?>).invoke(masks) as Boolean
            }
            9 -> {
                val m = p as MeasureState
                // Both scale axes read the same `secondary` state, so the scaling is always
                // uniform.
                m.setScaleX(((secondary as State<*>).value as Number).toFloat())
                m.setScaleY(((secondary as State<*>).value as Number).toFloat())
                m.setAlpha(((tertiary  as State<*>).value as Number).toFloat())
                m.setOrigin(((primary  as MutableState<*>).value as ColorValue).value)
                Unit
            }
            10 -> {
                val lm   = p as ScreenParams
                val ul = primary as NavHost

                val pw = lm.destination
                if (pw != null) {
                    // When the destination is null, or navigate returns null, the result is null.
                    // When navigate returns the same destination, the original params are
                    // returned. Otherwise a new entry is built with the current arguments merged
                    // into it.
                    val sn = ul.navigate(pw, lm.arguments(),
                                secondary as NavOptions?,
                                tertiary as NavArgs?)
                    if (sn != null) {
                        if (sn == pw) {
                            return lm
                        }
                        val state = ul.state()
                        val bundle = sn.mergeArguments(lm.arguments())
                        val controller = state.controller
                        return EntryFactory.create(controller.context, sn, bundle,
                            controller.hostLifecycleState(), controller.viewModel)
                    }
                }
                null
            }
            11 -> {
                val j = primary as StateList?
                val yn = tertiary as TransitionHolder?
                EntryDisposer(j, 1, secondary, yn)
            }
            12 -> {
                val s = p as MeasureState
                val hp     = secondary as State<*>?
                val nj        = primary as State<*>?
                s.setAlpha(if (nj != null) {
                    (nj.value as Number).toFloat()
                } else {
                    1f
                })
                s.setScaleX(if (hp != null) {
                    (hp.value as Number).toFloat()
                } else {
                    1f
                })
                s.setScaleY(if (hp != null) {
                    (hp.value as Number).toFloat()
                } else {
                    1f
                })
                val origin = tertiary as State<*>?
                s.setOrigin(if (origin != null) (origin.value as ColorValue).value else ColorValue.DEFAULT)
                Unit
            }
            13 -> {
                val us = p as DragKind
                val vm   = secondary as SwipeState
                val mu    = tertiary as SwipeTarget
                // Ordinal 0 prefers the SwipeState's scale origin over the target's, ordinal 2
                // reverses that preference, and ordinal 1 uses `primary`. When nothing is found,
                // ColorValue.DEFAULT is used.
                val pl: ColorValue? = when (us.ordinal) {
                    0 -> {
                        vm.data.scale?.let { ColorValue(it.origin) }
                            ?: mu.data.scale?.let { ColorValue(it.origin) }
                    }
                    1 -> primary as ColorValue?
                    2 -> {
                        mu.data.scale?.let { ColorValue(it.origin) }
                            ?: vm.data.scale?.let { ColorValue(it.origin) }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                ColorValue(pl?.value ?: ColorValue.DEFAULT)
            }
            14 -> {
                val k = primary as StateList
                val entry = p as ScreenParams
                // The entry is added to the list before the disposer is created, so the disposer
                // built with kind 2 refers to an entry already present.
                k.add(entry)
                val pn   = tertiary as NavigatorHost?
                EntryDisposer(pn, 2, entry, k)
            }
            else -> {
                val cs = p as LifecycleOwner?
                val rn       = primary as NavigationHolder
                val to  = rn.pendingOperations
                val v = secondary as Fragment
                // Fragments with a pending operation are skipped
                val oq  = to.any { (it as Pair<*, *>).first == v.tag }

                // An observer is added only when an owner is given, the fragment's tag has no
                // pending operation, and the view lifecycle is at least CREATED. Otherwise the
                // branch does nothing.
                if (cs != null && !oq) {
                    v.viewLifecycleOwner.lifecycle.let { lc ->
                        if (lc.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            val p16 = rn.observerFactory.invoke(tertiary as ScreenParams) as LifecycleObserver
                            lc.addObserver(p16)
                        }
                    }
                }
                Unit
            }
        }
    }
}
