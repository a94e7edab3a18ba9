/*
 * Runs one of twenty-nine bodies chosen by caseId, and caseIds 0 to 27 each have their own branch.
 * Each branch casts the argument and the two captured fields to the types it expects, so a caseId
 * paired with the wrong state or target fails with a ClassCastException. Most branches return
 * Unit. Branches 5, 9–11, 15, 18, 19, 27 and the fallback return the value they build or call.
 * Branch 5 builds a second instance with caseId 4 that carries the computed outline as its state,
 * so branch 4 runs later with that outline. Branches 7, 12 and 13 do their work while holding a
 * lock.
 */
package app.ui.compose

import app.ui.compose.a3_2
import app.ui.compose.e5_2
import app.ui.compose.f3_2
import app.ui.compose.s3_2
import app.ui.compose.s4_2
import app.ui.compose.t4_2
import app.ui.compose.z2_2
import android.content.Context
import android.graphics.Rect
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

// Several single-argument lambdas merged into one class; caseId selects the body.
class MultiCaseLambda(
    @JvmField val state: Any?,
    @JvmField val caseId: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Any caseId other than 0 through 27 goes to the else branch, so an unknown id is not rejected
     * and instead casts its values for that branch.
     */
    override fun invoke(valueArg: Any?): Any? {
        val it = valueArg
        return when (caseId) {
            0 -> {
                val layerScope = it as u2.h0_2
                val offset = ((state as t4_2).b.j as androidx.compose.runtime.g1_2).j()
                val height = t2.e_2.b(layerScope.t)
                // Skips all three layer updates when either value is NaN or the height is zero,
                // because the ratio below divides by height.
                if (!(offset.isNaN() || height.isNaN() || height == 0.0f)) {
                    val fraction = ((target as y0.c_2).d() as Number).toFloat()
                    layerScope.h(f3_2.d(layerScope, fraction))
                    layerScope.i(f3_2.e(layerScope, fraction))
                    // Worked example: an offset of 20 and a height of 100 give a second argument
                    // of (20 + 100) / 100 = 1.2, with 0.5 as the first.
                    layerScope.n(u2.g0_2.h(0.5f, (offset + height) / height))
                }
                Unit
            }

            1 -> {
                val semantics = it as t3.k
                // Writes 1.0f and the state string into the semantics, then stores the target
                // function, wrapped by a3_2, under the key t3.j.b.
                t3.v_2.k(semantics, 1.0f)
                t3.v_2.d(semantics, state as String)
                val clickListener = a3_2(1, target as kotlin.Function0)
                semantics.e(t3.j.b, t3.a_2(null, clickListener))
                Unit
            }

            2 -> {
                val drawScope = it as l3.k0_2
                val side = ((state as androidx.compose.material3.internal.g0_2).invoke() as t2.e_2).a
                val contentWidth = t2.e_2.d(side)
                // A content width of zero or less skips the region set-up, and the content is then
                // drawn with no clipping.
                if (contentWidth > 0.0f) {
                    val gap = drawScope.d0(s3_2.a)
                    val canvasScope = drawScope.a
                    val insetsWidth = drawScope.d0(
                        (target as androidx.compose.foundation.layout.x0_2).c(drawScope.layoutDirection)
                    ) - gap
                    // Example: a gap of 4, a content width of 100 and an insets width of 10 give
                    // right = 8 + 110 = 118; in left-to-right, left is 10.
                    var right = gap * 2 + (contentWidth + insetsWidth)
                    val left = when (drawScope.layoutDirection) {
                        // In right-to-left, left uses the right from the line above before it is
                        // overwritten below; on a 400-wide canvas the example gives left 282 and,
                        // after the overwrite, right 390.
                        j4.m_2.Rtl -> t2.e_2.d(canvasScope.j()) - right
                        else -> if (insetsWidth < 0.0f) 0.0f else insetsWidth
                    }
                    when (drawScope.layoutDirection) {
                        j4.m_2.Rtl -> right = t2.e_2.d(canvasScope.j()) - (if (!(insetsWidth < 0.0f)) insetsWidth else 0.0f)
                        else -> {}
                    }
                    val contentHeight = t2.e_2.b(side)
                    // The region is centred vertically on zero, from minus half the content height
                    // to plus half.
                    val top = -contentHeight / 2
                    val bottom = contentHeight / 2
                    val drawContext = canvasScope.e
                    // The value read here is handed back in the finally block, so it is restored
                    // even when clipping or drawing throws.
                    val savedSize = drawContext.n()
                    drawContext.k().f()
                    try {
                        // Clips out the computed region, then draws the content.
                        ((drawContext.a as l7.c_2).a as ov.k).k().m(left, top, right, bottom, 0)
                        drawScope.b()
                    } finally {
                        a1.q_2.v(drawContext, savedSize)
                    }
                } else {
                    drawScope.b()
                }
                Unit
            }

            3 -> {
                val listener = it as androidx.compose.foundation.layout.m1_2
                val originalListener = state as androidx.compose.material3.internal.c0_2
                val insets = target as androidx.compose.foundation.layout.m1_2
                // Replaces the held value with a new e0_2 pairing the target insets and the
                // incoming listener; branch 22 does the same with different holder and insets
                // types.
                originalListener.a.value = androidx.compose.foundation.layout.e0_2(insets, listener)
                Unit
            }

            4 -> {
                u2.g0_2.l(it as w2.d_2, state as u2.g0_2, (target as e5_2).a())
                Unit
            }

            5 -> {
                val c = it as r2.c_2
                val outline = (state as u2.k0_2).a(c.a.j(), c.a.layoutDirection, c)
                // Returns what c.b returns; the nested instance with caseId 4 runs branch 4 with
                // this outline as its state and the same e5_2 target.
                c.b(z2_2(MultiCaseLambda(outline, 4, target as e5_2), 18))
            }

            6 -> {
                val event = it as MotionEvent
                val filter = target as f3.x_2
                // Action code 0 is MotionEvent.ACTION_DOWN; only the down event's Boolean result
                // decides the dispatch state, and later events ignore the result.
                if (event.actionMasked == 0) {
                    val dispatchHolder = state as ma.g_2
                    // A null handler throws UninitializedPropertyAccessException rather than
                    // silently skipping the event.
                    val onTouchEvent = filter.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    val wasHandled = onTouchEvent.invoke(event) as Boolean
                    dispatchHolder.e = if (wasHandled) f3.v_2.Dispatching else f3.v_2.NotDispatching
                } else {
                    val onTouchEvent = filter.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    onTouchEvent.invoke(event)
                }
                Unit
            }

            7 -> {
                // The argument is only checked by its cast; holder.f() runs whatever the exception
                // is.
                it as IOException
                val lock = state as fz.f_2
                val holder = target as androidx.compose.foundation.lazy.layout.x0_2
                // holder.f() runs while holding the state's lock, so other code that locks the
                // same object cannot interleave with it.
                synchronized(lock) {
                    holder.f()
                }
                Unit
            }

            8 -> {
                val scope = it as l3.n0_2
                val node = state as j3.g1_2
                // Nothing is written to the scope unless this count is above zero.
                if (node.r.j.j() > 0) {
                    scope.a = true
                    val coordinator = scope.g
                    val coordinates = coordinator.y0()
                    // The scope's e and f are set from the coordinates only while e still equals
                    // this constant, so later calls keep the first values.
                    if (j4.j.a(scope.e, 9223372034707292159L)) {
                        scope.e = lx.x_2.b0(coordinates.n(0L))
                        scope.f = coordinates.k()
                    }
                    coordinator.C0().D0.b()
                    val size = coordinates.k()
                    val lookaheadMeasurables = (target as j3.r_2).i
                    // The size packs width in the high 32 bits and height in the low 32; for
                    // example (100 shl 32) or 50 gives width 100 and height 50.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    for (key in androidx.compose.ui.layout.b_2.b) {
                        // The !! throws if any key in the list has no measurable in the map.
                        val measurable = lookaheadMeasurables.g(key)!! as j3.w1_2
                        val p = key as j3.v1_2
                        androidx.compose.ui.layout.b_2.a(scope, p.c, measurable.h, width, height)
                        // The f/j and g/k pairs are written only when this flag is true; the c/h
                        // and d/i pairs are written for every key.
                        if (measurable.b.value as Boolean) {
                            androidx.compose.ui.layout.b_2.a(scope, measurable.f, measurable.j, width, height)
                            androidx.compose.ui.layout.b_2.a(scope, measurable.g, measurable.k, width, height)
                        }
                        androidx.compose.ui.layout.b_2.a(scope, p.d, measurable.i, width, height)
                    }
                    if (node.r.k.h()) {
                        val keys = node.r.k
                        val boundsStates = keys.a
                        val n = keys.b
                        // Entry i of the state list is paired with entry i of node.r.l, so both
                        // must stay in the same order and have at least n entries.
                        for (i in 0 until n) {
                            val boundsState = boundsStates[i] as androidx.compose.runtime.MutableState<*>
                            val key = node.r.l.get(i) as j3.q_2
                            val rect = boundsState.value as Rect
                            scope.b(key.b(), rect.left)
                            scope.b(key.d(), rect.top)
                            scope.b(key.c(), rect.right)
                            scope.b(key.a(), rect.bottom)
                        }
                    }
                }
                Unit
            }

            9 -> {
                it as androidx.compose.runtime.j0_2
                val localContext = state as Context
                val appContext = localContext.applicationContext
                val callback = target as m3.n0_2
                // The callback is registered on the application context, not the local one, and
                // the same callback and context go into the returned n1_2.
                appContext.registerComponentCallbacks(callback)
                androidx.compose.foundation.layout.n1_2(localContext, 5, callback)
            }

            10 -> {
                it as androidx.compose.runtime.j0_2
                val localContext = state as Context
                val appContext = localContext.applicationContext
                val callback = target as m3.o0_2
                appContext.registerComponentCallbacks(callback)
                androidx.compose.foundation.layout.n1_2(localContext, 6, callback)
            }

            11 -> {
                it as jy.y_2
                // Returns a new s1_2 built from the state and an s4_2 that wraps the target with
                // 21.
                m3.s1_2(state as t1.m_2, s4_2(target as m3.q0_2, 21))
            }

            12 -> {
                it as Throwable?
                val session = state as m3.s1_2
                // The flag is set and every reference is handled under session.c, so code that
                // also takes this lock sees either none or all of it.
                synchronized(session.c) {
                    session.e = true
                    val references = session.d
                    val entries = references.a
                    val count = references.f
                    for (i in 0 until count) {
                        val holder = (entries[i] as l3.d2_2).get() as b4.q_2?
                        if (holder != null) {
                            val surface = holder.b
                            if (surface != null) {
                                holder.a(surface)
                                // Clearing b after a() means a later pass finds nothing to hand
                                // over.
                                holder.b = null
                            }
                        }
                    }
                    session.d.g()
                }
                // The target's e is reset after the lock is released: b is set to null, then a.d()
                // is called.
                val outputAck = (target as m3.q0_2).e
                outputAck.b.set(null)
                outputAck.a.d()
                Unit
            }

            13 -> {
                it as Throwable?
                val owner = state as m3.t0_2
                val callback = target as m3.u0_2
                // The callback is removed from owner.h under owner.f, the same object used as that
                // collection's lock.
                synchronized(owner.f) { owner.h.remove(callback) }
                Unit
            }

            14 -> {
                it as Throwable?
                ((state as androidx.compose.runtime.m1_2).e as Choreographer).removeFrameCallback(target as m3.u0_2)
                Unit
            }

            15 -> {
                var cursor = it as View
                val root = state as View
                val focusId = cursor.nextFocusForwardId
                val idMatcher = m3.t_2(focusId, 1)
                var cycleStart: View? = null
                var result: View?
                while (true) {
                    // Searches from the cursor with a matcher built from the starting view's
                    // nextFocusForwardId, passing the child it came from as the third argument.
                    val next = m3.l0_2.u(cursor, idMatcher, cycleStart)
                    // On a miss, the walk moves to the parent unless the cursor is the root or the
                    // parent is not a View; either of those ends the walk with a null result.
                    if (next == null && cursor !== root) {
                        val parent = cursor.parent
                        if (parent != null && parent is View) {
                            cycleStart = cursor
                            cursor = parent
                            continue
                        }
                    }
                    result = next
                    break
                }
                val match = result
                // Returns true only when the view found is the very target instance (identity, not
                // equality).
                match === target as View
            }

            16 -> {
                val owner = it as m3.m_2
                val content = target as kotlin.Function2
                val composeView = state as m3.v2_2
                // Does nothing at all once composeView.f is true.
                if (!composeView.f) {
                    val lifecycle = owner.a.l()
                    composeView.h = content
                    // The first call stores the lifecycle and registers the view with it; later
                    // calls set content on the composition only if the state is CREATED or later.
                    if (composeView.g == null) {
                        composeView.g = lifecycle
                        lifecycle.a(composeView)
                    } else if (lifecycle.b().compareTo(androidx.lifecycle.Lifecycle.State.CREATED) >= 0) {
                        val composition = composeView.e
                        val body = m3.u2_2(composeView, content, 1)
                        composition.B(androidx.compose.runtime.internal.composableLambdaInstance(1330788943, true, body))
                    }
                }
                Unit
            }

            17 -> {
                val modifier = it as androidx.compose.ui.Modifier
                (state as l3.i0_2).g0(modifier.i(target as androidx.compose.ui.Modifier))
                Unit
            }

            18 -> {
                it as androidx.compose.runtime.j0_2
                val popup = state as n4.s_2
                popup.setPositionProvider(target as n4.u_2)
                popup.o()
                // Returns a new n4.f_2 after setting the provider and calling o().
                n4.f_2()
            }

            19 -> {
                val index = (it as Number).toInt()
                (state as ph.a_2).invoke(index, (target as List<*>)[index])
            }

            20 -> {
                j3.z0_2.l(it as j3.z0_2, state as j3.a1_2, 0, 0, (target as u2.k).r, 4)
                Unit
            }

            21 -> {
                j3.z0_2.l(it as j3.z0_2, state as j3.a1_2, 0, 0, (target as u2.l0_2).z0, 4)
                Unit
            }

            22 -> {
                val listener = it as androidx.compose.foundation.layout.m1_2
                val originalListener = state as w1.u1_2
                val insets = target as androidx.compose.foundation.layout.g0_2
                originalListener.a.value = androidx.compose.foundation.layout.e0_2(insets, listener)
                Unit
            }

            23 -> {
                val animatable = it as y0.c_2
                val owner = state as androidx.compose.material3.internal.p_2
                val current = (animatable.d() as Number).toFloat()
                val ref = target as kotlin.jvm.internal.b0_2
                // Passes the change since the last call: if ref.a was 10 and the value is now 14,
                // owner.a gets 4 and ref.a becomes 14.
                owner.a(current - ref.a)
                ref.a = (animatable.d() as Number).toFloat()
                Unit
            }

            24 -> {
                val builder = it as w8.m0_2
                val controller = target as androidx.navigation.NavController
                val options = builder.a
                // Both option fields are zeroed for every destination; the rest applies only to
                // NavGraph destinations.
                options.h = 0
                options.i = 0
                val destination = state as androidx.navigation.NavDestination
                if (destination is androidx.navigation.NavGraph) {
                    val iterator = a.a_2.b0(destination).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            // Reached only when no entry matched, and it sets d, turns f off and
                            // turns g on.
                            builder.d = androidx.camera.core.e_2.Z(controller.j()).k_2
                            builder.f = false
                            builder.g = true
                            break
                        }
                        val entry = iterator.next() as androidx.navigation.NavDestination
                        val current = controller.h()
                        // Stops as soon as an entry equals the current entry's e, leaving d, f and
                        // g unchanged.
                        if (entry == current?.e) break
                    }
                }
                Unit
            }

            25 -> {
                val scope = it as j3.z0_2
                val measurable = state as j3.a1_2
                val zIndex = (target as x0.r_2).c.j()
                val offset = 0L
                j3.z0_2.b(scope, measurable)
                // With an offset of 0 the packed value is (0 and mask) or (0 shl 32) = 0, so the
                // first value passed to j4.j.c is 0.
                measurable.b0(j4.j.c((offset and 0xffffffffL) or (offset shl 32), measurable.h), zIndex, null)
                Unit
            }

            26 -> {
                val cause = it as Throwable?
                (state as x2.a_2).invoke(cause)
                val actor = (target as ma.g_2).f as ky.h_2
                // The state function gets the cause first, then actor.h is called with false and
                // the same cause, before any pending messages are drained.
                actor.h(false, cause)
                // Drains messages until ky.o_2.a returns null, and completes each one with a
                // failed result.
                do {
                    val updateMsg = ky.o_2.a(actor.k())
                    val handled = if (updateMsg != null) {
                        val result = (updateMsg as x5.a0_2).b
                        val error = cause
                            ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        result.W(jy.s_2(false, error))
                        Unit
                    } else {
                        null
                    }
                } while (handled != null)
                Unit
            }

            27 -> {
                it as androidx.compose.runtime.j0_2
                (state as androidx.navigation.NavController).G(target as androidx.lifecycle.LifecycleOwner)
                // Registers the target with the controller, then returns a new y0.q1_2 built with
                // 1.
                y0.q1_2(1)
            }

            else -> {
                it as androidx.compose.runtime.j0_2
                val owner = state as androidx.compose.runtime.State
                val oldRecomposeScope = target as y8.i_2
                // Returns the n1_2 built from the state, 13 and the target.
                androidx.compose.foundation.layout.n1_2(owner, 13, oldRecomposeScope)
            }
        }
    }
}
