/*
 * Bundles many small zero-argument bodies into one class. Each instance holds a receiver, an
 * integer selector and one argument, and invoke casts the two stored objects to the types its
 * branch needs, then runs that branch. The two secondary constructors fix the selector at 28 or 22
 * and keep only the parameters those branches read. The branches cover fragment view-model factory
 * lookup with a fallback, preference and datastore file resolution, anchored drag state,
 * layout-pass bookkeeping, accessibility scroll updates and navigation entry handling. Branches
 * share no state; a receiver or argument of the wrong type fails with ClassCastException at its
 * cast.
 */
package app.ui.compose

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment
import com.talsarex.seldaro.ui.bm_looks.SelectLookFragment
import com.talsarex.seldaro.ui.bm_products.ProductListFragment
import com.talsarex.seldaro.ui.bm_products.ProductsFragment
import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment
import com.talsarex.seldaro.ui.bm_start.StartSeldaRoFragment
import com.talsarex.seldaro.ui.bm_testme.TestMeFragment
import com.talsarex.push.ui.pushconfirm.PushConfirmationDialogFragment
import java.io.File
import kotlin.jvm.internal.Ref

// Function0 shared by several call sites; [kind] selects which body runs.
class DispatchingLambda(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    /**
     * Keeps state as the receiver and fragment as the argument under selector 28. No numbered
     * branch matches 28, so invoke runs the else branch.
     */
    constructor(
        entry: androidx.navigation.NavBackStackEntry,
        state: w8.r_2,
        navigator: z8.f_2,
        fragment: androidx.fragment.app.b0_2
    ) : this(state, 28, fragment)

    /**
     * Keeps the entry as the argument under selector 22, whose branch passes it to e on the state.
     */
    constructor(state: w8.r_2, entry: androidx.navigation.NavBackStackEntry, flag: Boolean) : this(state, 22, entry)

    /**
     * Branches that only cause side effects return Unit. Any selector other than 0 to 27,
     * including 28, falls through to the else branch rather than raising an error.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val sheetState = receiver as a2.t4_2
                // The function held in b.d is asked about PartiallyExpanded. Only when it answers
                // true is x called with the argument and a new a2.n2_2 built on the sheet state.
                // The branch returns true in both cases.
                if ((sheetState.b.d as (Any?) -> Any?).invoke(a2.u4_2.PartiallyExpanded) as Boolean) {
                    jy.a0_2.x(argument as jy.y_2, null, a2.n2_2(sheetState, null, 5), 3)
                }
                true
            }

            // The argument is the preferences name, opened in MODE_PRIVATE, so only this app's
            // processes can read it.
            1 -> (receiver as Context).getSharedPreferences(argument as String, Context.MODE_PRIVATE)

            // Reading value forces the lazy owner on first use. If the owner implements
            // HasDefaultViewModelProviderFactory, its d() result is returned. If it does not, or
            // if d() yields null, the fragment's own d() is used. Branches 5, 6, 19, 23, 24, 26
            // and 27 follow the same pattern with other fragments.
            2 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as TakenPictureFragment).d()

            3 -> {
                val draggableState = receiver as ma.n_2
                val draggableScope = draggableState.n as androidx.compose.material3.internal.n_2
                val targetValue = argument
                // c maps the target value to its anchored position. NaN means the target has no
                // anchor.
                val anchorPosition = draggableState.k().c(targetValue)
                if (!anchorPosition.isNaN()) {
                    // With a valid anchor, j receives the position and k is reset to 0f, and then
                    // B(null) is called, all before the target is recorded.
                    val scopeOwner = draggableScope.a
                    (scopeOwner.j as androidx.compose.runtime.g1_2).k(anchorPosition)
                    (scopeOwner.k as androidx.compose.runtime.g1_2).k(0f)
                    draggableState.B(null)
                }
                // Runs whether or not an anchor was found, so the target value is recorded even
                // when no position exists for it.
                draggableState.A(targetValue)
                Unit
            }

            4 -> {
                val context = receiver as Context
                val name = (argument as b6.b_2).a
                // For a name "settings" this yields settings.preferences_pb under files/datastore.
                // The path is rooted at the application context's files directory rather than at
                // the passed context's.
                val fileName = name + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/" + fileName)
            }

            5 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as StartSeldaRoFragment).d()

            6 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as TestMeFragment).d()

            7 -> {
                (receiver as f3.c_2).d(argument as n2.r_2)
                Unit
            }

            8 -> {
                val registry = (receiver as ja.c_2).a
                val listener = argument as ja.b_2
                synchronized(registry.c) {
                    // d() runs only when this call actually removed the listener and left the
                    // collection empty. Removing a listener that is already absent returns false
                    // and never triggers it. The whole check runs under the lock on c.
                    if (registry.d.remove(listener) && registry.d.isEmpty()) {
                        registry.d()
                    }
                }
                Unit
            }

            // Walks the node chain and visits every node carrying kind bit 8.
            9 -> {
                val nodeChain = (receiver as l3.i0_2).C0
                val configRef = argument as Ref.ObjectRef<Any?>
                // The g mask of the node held in g is tested for bit 8 first. If the bit is clear,
                // the chain walk is skipped entirely.
                if (((nodeChain.g as n2.r_2).g and 8) != 0) {
                    // The outer loop starts at f and follows h. Only nodes whose own f mask has
                    // bit 8 are descended into.
                    var node: n2.r_2? = nodeChain.f as l3.z1_2
                    while (node != null) {
                        if ((node.f and 8) != 0) {
                            var current: n2.r_2? = node
                            // The stack is created only when some node has two or more matching
                            // children, starting with capacity 16.
                            var stack: d2.e_2? = null
                            while (current != null) {
                                if (current is l3.x1) {
                                    // H() true starts a fresh t3.k with g set, and later nodes in
                                    // this walk write into it. A0() sets f on whichever config is
                                    // current, and q0 always receives that current config.
                                    if (current.H()) {
                                        val config = t3.k()
                                        configRef.element = config
                                        config.g = true
                                    }
                                    if (current.A0()) {
                                        (configRef.element as t3.k).f = true
                                    }
                                    current.q0(configRef.element as t3.k)
                                } else if ((current.f and 8) != 0 && current is l3.m_2) {
                                    // Children are scanned through the i link, starting at s,
                                    // counting those whose f has bit 8.
                                    var child: n2.r_2? = current.s
                                    var matchCount = 0
                                    while (child != null) {
                                        if ((child.f and 8) != 0) {
                                            matchCount++
                                            if (matchCount == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = d2.e_2(arrayOfNulls<n2.r_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.i
                                    }
                                    if (matchCount == 1) {
                                        // With exactly one match, the inner loop continues on that
                                        // child instead of taking from the stack.
                                        continue
                                    }
                                }
                                // The next node comes from l3.f_2.f, which is passed null when no
                                // node ever needed a stack.
                                current = l3.f_2.f(stack)
                            }
                        }
                        node = node.h
                    }
                }
                Unit
            }

            10 -> {
                val passDelegate = receiver as l3.v0_2
                val layoutDelegate = passDelegate.i
                // Before the pass, h is zeroed and each child's l is moved into k with l set to
                // Int.MAX_VALUE. A child whose l is still Int.MAX_VALUE after the pass was
                // therefore not reassigned by it.
                layoutDelegate.h = 0
                val children = layoutDelegate.a.z()
                val childNodes = children.a
                val childCount = children.f
                for (i in 0 until childCount) {
                    val childDelegate = (childNodes[i] as l3.i0_2).D0.q!!
                    childDelegate.k = childDelegate.l
                    childDelegate.l = Int.MAX_VALUE
                    // InLayoutBlock is downgraded to NotUsed, while other values are kept.
                    if (childDelegate.m == l3.g0_2.InLayoutBlock) {
                        childDelegate.m = l3.g0_2.NotUsed
                    }
                }
                val layoutNode = layoutDelegate.a
                val resetChildren = layoutNode.z()
                val resetNodes = resetChildren.a
                val resetCount = resetChildren.f
                for (i in 0 until resetCount) {
                    val childDelegate = (resetNodes[i] as l3.i0_2).D0.q!!
                    // Clears d on each child's alignment lines u before the pass, so only values
                    // set during the pass remain.
                    childDelegate.u.d = false
                }
                // While N0 exists, each child lookahead's n copies the parent's n for the duration
                // of the D0().c() call on the argument.
                val lookaheadDelegate = passDelegate.f().N0
                if (lookaheadDelegate != null) {
                    val parentFlag = lookaheadDelegate.n
                    val childList = layoutNode.n() as d2.b_2
                    val listSize = (childList.e as d2.e_2).f
                    for (i in 0 until listSize) {
                        val childLookahead = ((childList.get(i) as l3.i0_2).C0.e as l3.g1_2).T0()
                        if (childLookahead != null) {
                            childLookahead.n = parentFlag
                        }
                    }
                }
                (argument as l3.r0_2).D0().c()
                // After the call, the same children have n cleared again, but only if N0 is still
                // non-null at this point.
                if (passDelegate.f().N0 != null) {
                    val childList = layoutNode.n() as d2.b_2
                    val listSize = (childList.e as d2.e_2).f
                    for (i in 0 until listSize) {
                        val childLookahead = ((childList.get(i) as l3.i0_2).C0.e as l3.g1_2).T0()
                        if (childLookahead != null) {
                            childLookahead.n = false
                        }
                    }
                }
                // z() is queried again here rather than reusing the earlier result.
                val placedChildren = layoutNode.z()
                val placedNodes = placedChildren.a
                val placedCount = placedChildren.f
                for (i in 0 until placedCount) {
                    val childDelegate = (placedNodes[i] as l3.i0_2).D0.q!!
                    val previousOrder = childDelegate.k
                    val currentOrder = childDelegate.l
                    // Example: k 3 and l Int.MAX_VALUE means the child lost its assignment, so
                    // o0(true) runs. When k and l are both Int.MAX_VALUE, the values are equal and
                    // nothing is called.
                    if (previousOrder != currentOrder && currentOrder == Int.MAX_VALUE) {
                        childDelegate.o0(true)
                    }
                }
                val finalChildren = layoutNode.z()
                val finalNodes = finalChildren.a
                val finalCount = finalChildren.f
                // Runs last so that e captures the d values written during the pass.
                for (i in 0 until finalCount) {
                    val childDelegate = (finalNodes[i] as l3.i0_2).D0.q!!
                    val alignmentLines = childDelegate.u
                    alignmentLines.e = alignmentLines.d
                }
                Unit
            }

            // Cases 11 and 12 forward the key or motion event together with the receiver to the
            // static members c and b.
            11 -> m3.x_2.c(receiver as m3.x_2, argument as KeyEvent)

            12 -> m3.x_2.b(argument as MotionEvent, receiver as m3.x_2)

            13 -> {
                val accessibilityDelegate = argument as m3.e0_2
                val scrollObservation = receiver as m3.c2_2
                val horizontalAxis = scrollObservation.h
                val verticalAxis = scrollObservation.i
                val oldHorizontal = scrollObservation.f
                val oldVertical = scrollObservation.g
                // Each delta is the current axis value minus the stored one, and it is 0 when
                // either is null. For example, stored 100f and current 140f give a delta of 40f.
                val deltaX = if (horizontalAxis != null && oldHorizontal != null)
                    (horizontalAxis.a.invoke() as Number).toFloat() - oldHorizontal else 0f
                val deltaY = if (verticalAxis != null && oldVertical != null)
                    (verticalAxis.a.invoke() as Number).toFloat() - oldVertical else 0f
                // Bounds refreshes, invalidation and node updates happen only when either axis
                // moved.
                if (deltaX != 0f || deltaY != 0f) {
                    val virtualId = accessibilityDelegate.A(scrollObservation.a)
                    val focusedNode = accessibilityDelegate.t().b(accessibilityDelegate.n) as t3.p_2?
                    if (focusedNode != null) {
                        // An IllegalStateException from the focused node's bounds update is
                        // swallowed, so the hovered node update and invalidation still run.
                        try {
                            val focusedInfo = accessibilityDelegate.p
                            if (focusedInfo != null) {
                                val rect = accessibilityDelegate.k(focusedNode)
                                focusedInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    val hoveredNode = accessibilityDelegate.t().b(accessibilityDelegate.o) as t3.p_2?
                    if (hoveredNode != null) {
                        try {
                            val hoveredInfo = accessibilityDelegate.q
                            if (hoveredInfo != null) {
                                val rect = accessibilityDelegate.k(hoveredNode)
                                hoveredInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    accessibilityDelegate.d.invalidate()
                    // The scrolled node gets its axes recorded in s and t under its virtual id and
                    // is then passed to w. This requires both a semantics node and its c to be
                    // non-null.
                    val scrolledNode = accessibilityDelegate.t().b(virtualId) as t3.p_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (horizontalAxis != null) {
                                    accessibilityDelegate.s.h(virtualId, horizontalAxis)
                                }
                                if (verticalAxis != null) {
                                    accessibilityDelegate.t.h(virtualId, verticalAxis)
                                }
                                accessibilityDelegate.w(layoutNode)
                            }
                        }
                    }
                }
                // The stored values are refreshed even when nothing moved, so the next call
                // measures its deltas from the current values.
                if (horizontalAxis != null) {
                    scrollObservation.f = horizontalAxis.a.invoke() as Float?
                }
                if (verticalAxis != null) {
                    scrollObservation.g = verticalAxis.a.invoke() as Float?
                }
                Unit
            }

            14 -> {
                (receiver as m3.a_2).removeOnAttachStateChangeListener(argument as androidx.fragment.app.h0_2)
                Unit
            }

            15 -> {
                (receiver as androidx.lifecycle.Lifecycle).c(argument as m3.j2_2)
                Unit
            }

            16 -> {
                // A non-null value from the optional provider wins. Otherwise, when q on V0() is
                // true, the result comes from tk.a_2.e with 0L and J0 of f; when q is false, the
                // result is null.
                val boundsProvider = receiver as (() -> Any?)?
                (boundsProvider?.invoke() as t2.c_2?) ?: run {
                    val coordinator = argument as l3.g1_2
                    if (coordinator.V0().q) {
                        tk.a_2.e(0L, androidx.camera.core.e_2.J0(coordinator.f))
                    } else {
                        null
                    }
                }
            }

            17 -> {
                (receiver as r2.b_2).t.invoke(argument as r2.c_2)
                Unit
            }

            18 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as s2.v_2).Q0()
                Unit
            }

            19 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as PushConfirmationDialogFragment).d()

            20 -> {
                val swipeState = receiver as w1.p_2
                // Same steps as branch 3 for another state type: j and k are written and g(null)
                // is called only for a non-NaN anchor, and f records the target in every case.
                val swipeScope = swipeState.n
                val targetValue = argument
                val anchorPosition = swipeState.d().c(targetValue)
                if (!anchorPosition.isNaN()) {
                    val scopeOwner = swipeScope.a
                    scopeOwner.j.k(anchorPosition)
                    scopeOwner.k.k(0f)
                    swipeState.g(null)
                }
                swipeState.f(targetValue)
                Unit
            }

            // Returns a new w1.u0_2 built from the receiver and the function argument.
            21 -> w1.u0_2(receiver as w1.v0_2, argument as Function1<Any?, Any?>)

            22 -> {
                (receiver as w8.r_2).e(argument as androidx.navigation.NavBackStackEntry)
                Unit
            }

            23 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as SelectColorFragment).d()

            24 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as SelectLookFragment).d()

            25 -> {
                (receiver as y8.m_2).i(argument as androidx.navigation.NavBackStackEntry, false)
                Unit
            }

            26 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as ProductListFragment).d()

            27 -> ((argument as Lazy<androidx.lifecycle.ViewModelStoreOwner>).value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.d()
                ?: (receiver as ProductsFragment).d()

            else -> {
                // Reached for selector 28 from the four-parameter constructor. It iterates the
                // current value of f.a, optionally logs each entry when z8.f_2.n() is true, and
                // then calls b on the state for every entry. Logging does not change which entries
                // are handled.
                val navigatorState = receiver as w8.r_2
                val fragment = argument as androidx.fragment.app.b0_2
                for (entry in navigatorState.f.a.getValue() as Iterable<androidx.navigation.NavBackStackEntry>) {
                    if (z8.f_2.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + fragment +
                                " viewmodel being cleared"
                        )
                    }
                    navigatorState.b(entry)
                }
                Unit
            }
        }
}
