/*
 * Provides one Function1 whose invoke runs a different body depending on kind, which is fixed at
 * construction along with payload. Both fields are vals, so one instance always runs the same
 * branch. Each branch casts payload and input to the types it expects, and a wrong pairing fails
 * at that cast. Branches cover border caching for drawing, scroll and drag accounting, recomposer
 * shutdown, preference toggling, inbox mapping, channel sends, edit-command formatting and
 * media-scan broadcasts. Most branches return Unit, and the rest return a computed value.
 */
package app.dispatch

import app.ui.compose.h3_2
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import com.talsarex.appstart.WebAppStartError
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

/** Single-argument lambdas merged into one class: [kind] selects the body, [payload] is the captured value. */
class SwitchLambda(@JvmField val payload: Any?, @JvmField val kind: Int) : kotlin.Function1<Any?, Any?> {

    /**
     * Fixes kind 15, so invoke formats edit commands and marks the one identical to this command;
     * only command becomes the payload.
     */
    constructor(command: b4.i_2, source: ma.j) : this(command, 15)

    /**
     * Any kind outside 0 to 28 falls to the final branch, which expects a payload with a context
     * that can send broadcasts.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Border drawing: builds the cached draw for the current size, shape and stroke width.
                val node = payload as a0_2
                val cacheScope = input as r2.c_2
                val width = node.u
                val drawResult: n5.s_2
                // Builds a border only when the scaled width is non-negative and the same value
                // later held in minDimension is positive; otherwise the final else builds the draw
                // from v_2(0).
                if (cacheScope.a() * width >= 0.0f && t2.e_2.c(cacheScope.a.j()) > 0.0f) {
                    // A width that j4.f_2.a treats as equal to zero becomes a one-pixel stroke;
                    // otherwise the scaled width is rounded up, e.g. 1.2 scaled by 2 gives
                    // ceil(2.4) = 3.
                    val requestedStroke = if (j4.f_2.a(node.u, 0.0f)) {
                        1.0f
                    } else {
                        Math.ceil((cacheScope.a() * node.u).toDouble()).toFloat()
                    }
                    val minDimension = t2.e_2.c(cacheScope.a.j())
                    // Caps the stroke at half of minDimension, rounded up: requesting 4 with
                    // minDimension 5 gives min(4, ceil(2.5) = 3) = 3.
                    val strokeWidth = Math.min(requestedStroke, Math.ceil((minDimension / 2).toDouble()).toFloat())
                    val halfStroke = strokeWidth / 2
                    // Places halfStroke in both 32-bit halves of one Long, so the packed offset
                    // has x and y both equal to halfStroke.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // Width sits in the high 32 bits of the packed size and height in the low
                    // bits; shrinking each by one stroke turns a 100 by 40 area with stroke 3 into
                    // 97 by 37.
                    val insetWidth = Float.fromBits((cacheScope.a.j() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.a.j() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetHeight.toRawBits().toLong() and 0xffffffffL) or
                        (insetWidth.toRawBits().toLong() shl 32)
                    // Twice the stroke exceeding minDimension means the inner edges would meet,
                    // e.g. stroke 3 on a side of 5 gives 6 > 5.
                    val doubleStroke = strokeWidth * 2
                    // The stroke covers the whole area, so it is filled instead of stroked.
                    val fillArea = doubleStroke > t2.e_2.c(cacheScope.a.j())
                    // The outline is resolved for this size, layout direction and scope; exactly
                    // three outline types are handled below, and any other type throws.
                    val outline = node.w.a(cacheScope.a.j(), cacheScope.a.layoutDirection, cacheScope)
                    if (outline is u2.b0_2) {
                        val brush = node.v
                        val path = outline.b
                        if (fillArea) {
                            // In fill mode the outline path itself goes to y_2 with argument 1,
                            // and no bitmap is used.
                            drawResult = cacheScope.b(y_2(outline, 1, brush))
                        } else {
                            // With a brush, the bitmap gets config 1 and a u2.j filter built from
                            // the brush color; without one, it gets config 0 and no filter.
                            val config: Int
                            val colorFilter: u2.j?
                            if (brush != null) {
                                val color = u2.o_2.b(1.0f, brush.a)
                                colorFilter = u2.j(color, 5)
                                config = 1
                            } else {
                                colorFilter = null
                                config = 0
                            }
                            val pathBounds = path.b()
                            val top = pathBounds.b
                            val left = pathBounds.a
                            // The cache in node.t is created on first use and holds the bitmap,
                            // canvas, draw scope and path, so later draws reuse them.
                            if (node.t == null) {
                                node.t = t_2()
                            }
                            val cache = node.t!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = u2.i_2.a()
                                cache.d = borderPath
                            }
                            borderPath.e()
                            val rectLeft = pathBounds.a
                            val rectBottom = pathBounds.d
                            val rectRight = pathBounds.c
                            val rectTop = pathBounds.b
                            // Reports NaN bounds through u2.i_2.b before the rectangle is used.
                            if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) {
                                u2.i_2.b("Invalid rectangle, make sure no value is NaN")
                            }
                            // The RectF is allocated once and then reset in place on each pass.
                            if (borderPath.b == null) {
                                borderPath.b = RectF()
                            }
                            val rect = borderPath.b!!
                            rect.set(rectLeft, rectTop, rectRight, rectBottom)
                            val androidPath = borderPath.a
                            androidPath.addRect(borderPath.b!!, Path.Direction.CCW)
                            // borderPath becomes the bounds rectangle combined with the outline
                            // path using operation 0.
                            borderPath.d(borderPath, path, 0)
                            val bitmapRef = kotlin.jvm.internal.e0_2<Any?>()
                            // Bitmap dimensions round the path bounds up, e.g. a span from 0.5 to
                            // 10.2 gives ceil(9.7) = 10; width goes in the high bits and height in
                            // the low bits.
                            val bitmapWidth = Math.ceil((pathBounds.c - left).toDouble()).toFloat().toInt()
                            val bitmapSize =
                                (Math.ceil((pathBounds.d - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or
                                    (bitmapWidth.toLong() shl 32)
                            val borderCache = node.t!!
                            var imageBitmap = borderCache.a
                            var canvas = borderCache.b
                            val currentConfig = if (imageBitmap != null) u2.x_2(imageBitmap.a()) else null
                            val configMatches: Boolean
                            // A missing bitmap never matches. A bitmap whose config field is 0
                            // always matches, and any other bitmap matches only when its config
                            // equals the requested one.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val bitmapConfig = if (imageBitmap != null) u2.x_2(imageBitmap.a()) else null
                                configMatches = bitmapConfig != null && config == bitmapConfig.a
                            } else {
                                configMatches = true
                            }
                            // Reuse the cached bitmap only when it is large enough and has a fitting config.
                            if (imageBitmap == null || canvas == null ||
                                Float.fromBits((cacheScope.a.j() shr 32).toInt()) > imageBitmap.a.width ||
                                Float.fromBits((cacheScope.a.j() and 0xffffffffL).toInt()) > imageBitmap.a.height ||
                                !configMatches
                            ) {
                                // The new bitmap and its canvas both replace the cached pair, so
                                // the next draw can reuse them.
                                imageBitmap = u2.g0_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                borderCache.a = imageBitmap
                                canvas = u2.g0_2.a(imageBitmap)
                                borderCache.b = canvas
                            }
                            var drawScope = borderCache.c
                            if (drawScope == null) {
                                drawScope = w2.b_2()
                                borderCache.c = drawScope
                            }
                            val drawContext = drawScope.e
                            val drawParams = drawScope.a
                            val bitmapSizePx = androidx.camera.core.e_2.J0(bitmapSize)
                            val layoutDirection = cacheScope.a.layoutDirection
                            // drawParams belongs to a cached draw scope, so its density,
                            // direction, canvas and size are saved here and restored after
                            // drawing.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = bitmapSizePx
                            canvas.f()
                            // Fills the whole bitmap area with u2.o_2.b before anything is drawn,
                            // so content from an earlier pass does not remain.
                            w2.d_2.U(drawScope, u2.o_2.b, bitmapSizePx, 0.0f, null, null, 58)
                            // Shifts drawing by the negative bounds origin, so bounds starting at
                            // (4, 2) land at the bitmap origin; the finally block undoes the shift
                            // even if drawing throws.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.a as l7.c_2).A(translateX, translateY)
                            try {
                                // Strokes the outline at twice strokeWidth, so strokeWidth of the
                                // stroke lies on each side of the path edge.
                                w2.d_2.Z(drawScope, outline.b, brush, 0.0f, w2.h_2(doubleStroke, 0.0f, 0, 0, 30), 52)
                                // Each scale factor grows its axis by one pixel relative to the
                                // size, e.g. a width of 100 gives 101 / 100 = 1.01.
                                val scaleX = (Float.fromBits((drawScope.j() shr 32).toInt()) + 1) /
                                    Float.fromBits((drawScope.j() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.j() and 0xffffffffL).toInt()) + 1) /
                                    Float.fromBits((drawScope.j() and 0xffffffffL).toInt())
                                val center = drawScope.r0()
                                // The saved size and the k().f() call pair with the restore in the
                                // inner finally, so the scaling never outlives this draw.
                                val savedSize = drawContext.n()
                                drawContext.k().f()
                                try {
                                    (drawContext.a as l7.c_2).y(scaleX, scaleY, center)
                                    // Draws borderPath under the slight enlargement.
                                    w2.d_2.Z(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.k().p()
                                    drawContext.t(savedSize)
                                }
                            } finally {
                                (drawContext.a as l7.c_2).A(-translateX, -translateY)
                            }
                            canvas.p()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            // Android's Bitmap.prepareToDraw is called only after the canvas and
                            // parameters are restored.
                            imageBitmap.a.prepareToDraw()
                            // bitmapRef carries the finished bitmap into the z_2 draw, together
                            // with the bounds, size and filter.
                            bitmapRef.a = imageBitmap
                            drawResult = cacheScope.b(z_2(pathBounds, bitmapRef, bitmapSize, colorFilter))
                        }
                    } else if (outline is u2.d0_2) {
                        val brush = node.v
                        val roundRect = outline.b
                        // When vz.a_2.U accepts the round rect, x_2 draws it directly from the
                        // top-left radius and the packed offset and size, with no path.
                        if (vz.a_2.U(roundRect)) {
                            val cornerRadius = roundRect.e
                            val stroke = w2.h_2(strokeWidth, 0.0f, 0, 0, 30)
                            drawResult = cacheScope.b(
                                x_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke)
                            )
                        } else {
                            if (node.t == null) {
                                node.t = t_2()
                            }
                            val cache = node.t!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = u2.i_2.a()
                                cache.d = borderPath
                            }
                            borderPath.e()
                            u2.g_2.a(borderPath, roundRect)
                            // In fill mode the whole round-rect path is drawn, and nothing is cut
                            // out.
                            if (!fillArea) {
                                // Cut out the inner rounded rectangle so only the border remains.
                                val innerPath = u2.i_2.a()
                                val innerWidth = roundRect.b() - strokeWidth
                                val innerHeight = roundRect.a() - strokeWidth
                                // Each inner corner radius comes from a.a_2.q0 applied to
                                // strokeWidth and the matching outer radius.
                                val topLeftRadius = a.a_2.q0(strokeWidth, roundRect.e)
                                val topRightRadius = a.a_2.q0(strokeWidth, roundRect.f)
                                val bottomLeftRadius = a.a_2.q0(strokeWidth, roundRect.h)
                                val bottomRightRadius = a.a_2.q0(strokeWidth, roundRect.g)
                                u2.g_2.a(
                                    innerPath,
                                    t2.d_2(
                                        strokeWidth, strokeWidth, innerWidth, innerHeight,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                // Uses operation 0, the same combine operation as the generic path
                                // branch.
                                borderPath.d(borderPath, innerPath, 0)
                            }
                            drawResult = cacheScope.b(y_2(borderPath, 0, brush))
                        }
                    } else {
                        if (outline !is u2.c0_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.v
                        // In fill mode the rectangle starts at the origin with the full size and
                        // fill style. Otherwise 100 by 40 with stroke 3 is drawn at (1.5, 1.5)
                        // with size 97 by 37, so the centered stroke reaches the outer edges.
                        val rectTopLeft = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) cacheScope.a.j() else borderSize
                        val style: w2.e_2 = if (fillArea) w2.g_2.a else w2.h_2(strokeWidth, 0.0f, 0, 0, 30)
                        drawResult = cacheScope.b(u_2(brush, rectTopLeft, rectSize, style))
                    }
                } else {
                    // A negative scaled width or a non-positive minDimension gives this draw
                    // instead of a border.
                    drawResult = cacheScope.b(v_2(0))
                }
                drawResult
            }
            1 -> {
                val found = payload as kotlin.jvm.internal.a0_2
                val node = input as l3.c2_2
                // The flag is sticky: once any visited node has r set, found.a stays true and
                // every later call returns false.
                found.a = found.a || (node as c1.f1_2).r
                !found.a
            }
            2 -> {
                val node = payload as j0_2
                // X runs only while y is set; otherwise the call does nothing.
                if (node.y) {
                    node.X.invoke()
                }
                Unit
            }
            3 -> {
                (payload as l3.k0_2).b()
                Unit
            }
            4 -> {
                // Scrolls by the delta and keeps the fractional remainder for the next call.
                val state = payload as j2_2
                val delta = input as Float
                val position = state.a
                // The remainder kept from earlier calls, state.e, is added in, so small deltas are
                // not lost.
                val target = position.j() + delta + state.e
                // Clamps to the range from 0 to state.d; e.g. position 10, delta 2.7 and remainder
                // 0.2 give 12.9, then a move of 3 and a new remainder of -0.1.
                val clamped = com.google.common.util.concurrent.a_2.t(target, 0.0f, state.d.j().toFloat())
                val withinBounds = target == clamped
                val consumed = clamped - position.j()
                val rounded = Math.round(consumed)
                position.k(position.j() + rounded)
                state.e = consumed - rounded
                // Inside bounds the full delta counts as consumed; at a bound only the clamped
                // distance counts, e.g. a maximum of 12 in that example returns 2.
                if (withinBounds) delta else consumed
            }
            5 -> {
                val loader = payload as a4.k
                val request = input as a4.b0_2
                val family = request.b
                val weight = request.c
                val style = request.d
                val resourceLoaderCacheKey = request.e
                // The request is rebuilt with its first field null and the other four kept, and
                // the value of the loader's result is returned.
                loader.a(a4.b0_2(null, family, weight, style, resourceLoaderCacheKey)).value
            }
            6 -> {
                val holder = payload as aj.j
                val text = input as String
                // Returns whether xi.c_2 accepts the text; only IllegalArgumentException is
                // caught, and any other exception propagates.
                var parsed: xi.c_2? = null
                try {
                    parsed = xi.c_2(text)
                } catch (e: IllegalArgumentException) {
                    // Text that cannot be parsed counts as invalid.
                }
                parsed != null
            }
            7 -> {
                val viewModel = payload as hk.j
                val enabled = input as Boolean
                val repository = viewModel.r
                val settings = repository.g
                val flag = settings.b
                // The flag is flipped from its current value, and the new value is what gets
                // written below.
                flag.k(null, !(flag.value as Boolean))
                val preferences = settings.a
                val storedValue = flag.value as Boolean
                val editor: SharedPreferences.Editor = preferences.a.edit()
                editor.putBoolean(preferences.d.l, storedValue)
                // SharedPreferences apply commits in memory and writes to disk asynchronously, so
                // no result is checked.
                editor.apply()
                // repository.e() runs only while repository.k holds false.
                if (!(repository.k.value as Boolean)) {
                    repository.e()
                }
                // enabled goes only to the ah.e_2 block, which is launched on the scope from
                // androidx.lifecycle.z0_2.j.
                jy.a0_2.x(androidx.lifecycle.z0_2.j(viewModel), null, ah.e_2(enabled, viewModel, null, 3), 3)
                Unit
            }
            8 -> h3_2(payload as androidx.compose.foundation.lazy.layout.s_2, 1)
            9 -> h3_2(payload as androidx.compose.foundation.lazy.layout.c0_2, 3)
            10 -> {
                // A null callback accepts every input by returning true.
                val callback = payload as l2.g_2?
                if (callback != null) callback.a(input) else true
            }
            11 -> {
                val statesRef = payload as kotlin.jvm.internal.e0_2<Any?>
                val node = input as l3.c2_2
                val prefetchState = (node as androidx.compose.foundation.lazy.layout.d1_2).r
                // The first visited node creates the list through ws.b_2.I, and later nodes append
                // to it.
                var prefetchStates = statesRef.a as MutableList<androidx.compose.foundation.lazy.layout.h0_2>?
                if (prefetchStates != null) {
                    prefetchStates.add(prefetchState)
                } else {
                    prefetchStates = ws.b_2.I(prefetchState)
                }
                statesRef.a = prefetchStates
                // Children of a visited node are skipped, but traversal goes on to its siblings.
                l3.b2_2.SkipSubtreeAndContinueTraversal
            }
            // Forwards the input to z and returns Unit.
            12 -> {
                (payload as androidx.compose.runtime.y_2).z(input)
                Unit
            }
            13 -> {
                val recomposer = payload as androidx.compose.runtime.b2_2
                val cause = input as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // The cause is null when the effect job completed normally.
                cancellation.initCause(cause)
                // The state change and job handling happen under recomposer.b, so they cannot
                // interleave with other code holding that lock.
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // With a running runner job, the state moves to ShuttingDown, the job is
                    // cancelled, q is cleared and a y_2 completion handler is attached to the job.
                    if (runnerJob != null) {
                        val state = recomposer.t
                        state.k(null, androidx.compose.runtime.x1.ShuttingDown)
                        runnerJob.d(cancellation)
                        recomposer.q = null
                        runnerJob.q(y_2(recomposer, 14, cause))
                    } else {
                        // Without a runner job, the cancellation is kept in d and the state goes
                        // directly to ShutDown.
                        recomposer.d = cancellation
                        val state = recomposer.t
                        state.k(null, androidx.compose.runtime.x1.ShutDown)
                    }
                }
                Unit
            }
            14 -> {
                val handler = payload as v0.e0_2
                // Only input of type m2.v_2 gets i(4); every input is then passed to the handler.
                if (input is m2.v_2) {
                    input.i(4)
                }
                handler.a(input)
                Unit
            }
            15 -> {
                val current = payload as b4.i_2
                val command = input as b4.i_2
                // Identity (===), not equality, picks the marker; other lines get three spaces, so
                // all descriptions align.
                val prefix = if (current === command) " > " else "   "
                // Text commands report only the text length and cursor position, not the text.
                val description = when (command) {
                    is b4.a_2 ->
                        "CommitTextCommand(text.length=${command.a.e.length}, newCursorPosition=${command.b})"
                    is b4.y_2 ->
                        "SetComposingTextCommand(text.length=${command.a.e.length}, newCursorPosition=${command.b})"
                    is b4.x_2 -> command.toString()
                    is b4.g_2 -> command.toString()
                    is b4.h_2 -> command.toString()
                    is b4.z_2 -> command.toString()
                    is b4.k -> "FinishComposingTextCommand()"
                    is b4.f_2 -> "DeleteAllCommand()"
                    else -> {
                        // simpleName is null for anonymous classes, and a fixed placeholder is
                        // used in that case.
                        val simpleName = command::class.simpleName
                        "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                }
                StringBuilder(prefix).append(description).toString()
            }
            16 -> {
                (payload as k1.a1_2).invoke()
                Unit
            }
            17 -> {
                val node = payload as c1.q1_2
                val coordinates = input as j3.x_2
                val handler = node.E0
                // The coordinates are stored on every call, whether or not a check follows.
                handler.v = coordinates
                if (handler.x) {
                    val bounds = handler.Q0()
                    // The handler is marked and S0 is called only when bounds exist and R0 rejects
                    // them against handler.y.
                    if (bounds != null && !handler.R0(bounds, handler.y)) {
                        handler.w = true
                        handler.S0()
                    }
                }
                // x is cleared after each call, so the bounds check runs once per setting of x.
                handler.x = false
                Unit
            }
            18 -> {
                val scope = payload as c1.y1
                val offset = input as t2.b_2
                // The offset's packed value is converted through scope.c with scope.k and scope.j
                // and rewrapped as a t2.b_2.
                val converted = scope.c(scope.k, offset.a, scope.j)
                t2.b_2(converted)
            }
            19 -> {
                val event = payload as ae.e_2
                // The builder is passed to the block stored in the event.
                val builder = input as w8.m0_2
                (event as ae.c_2).b.invoke(builder)
                Unit
            }
            20 -> {
                val handler = payload as yi.e_2
                val checked = input as Boolean
                // The checked value is wrapped in yi.c_2 before it reaches the handler.
                handler.l(yi.c_2(checked))
                Unit
            }
            21 -> {
                val registrar = payload as ma.j
                val token = input as String
                val pushService = registrar.f as ei.k
                // pushService.a.a() runs before the token is handed over.
                pushService.a.a()
                // The token is passed along with dl.b_2(2).
                com.google.common.util.concurrent.b_2.H().setPushToken(token, dl.b_2(2))
                Unit
            }
            22 -> {
                // Maps the inbox result into UI models and publishes them.
                val uiState = (payload as fi.e_2).a
                val result = input as cl.a_2
                // A null inbox means the result carries an error instead.
                val inbox = result.a as bn.a_2?
                if (inbox != null) {
                    // Each message keeps its fields; an action of any type other than the four
                    // mapped ones throws IllegalArgumentException.
                    val messages = inbox.a.map { item ->
                        val message = item as bn.b_2
                        hi.j(
                            message.a,
                            message.b,
                            message.c,
                            message.d,
                            message.e,
                            message.f,
                            message.h,
                            message.i,
                            message.j,
                            message.k,
                            message.l,
                            (message.m as Iterable<*>?)?.map<Any?, hi.d_2> { action ->
                                when (action) {
                                    is zm.b_2 -> hi.a_2(action.a, action.b, action.c, action.d, action.e)
                                    is zm.c_2 -> hi.b_2(action.a, action.b, action.c, action.d, action.e)
                                    is zm.d_2 -> hi.c_2(action.a, action.b, action.c)
                                    is zm.e_2 -> hi.m_2(action.a, action.b, action.c, action.d)
                                    else -> throw IllegalArgumentException("Unsupported ActionModel type")
                                }
                            }
                        )
                    }
                    // Compare-and-set loop: it reads the current value and retries if another
                    // update replaced it before i succeeded.
                    do {
                        val currentState = uiState.value
                        val content = hi.i_2(messages)
                    } while (!uiState.i(currentState, sc.d_2(content)))
                } else {
                    val error = result.b
                    // A missing error falls back to hi.f_2.a, so a failure state is always
                    // published.
                    val failure: hi.g_2 = if (error != null) hi.e_2(error) else hi.f_2.a
                    do {
                        val currentState = uiState.value
                    } while (!uiState.i(currentState, sc.b_2(failure)))
                }
                Unit
            }
            23 -> {
                val channel = payload as ky.t_2
                // A non-null error publishes an error state; null publishes content built from
                // hi.l_2.d.
                val error = input as Throwable?
                val state: sc.e_2 = if (error != null) {
                    sc.b_2(hi.k(error))
                } else {
                    sc.d_2(hi.l_2.d)
                }
                val producer = channel as ky.s_2
                // w tries a send without suspending.
                val sendResult = producer.w(state)
                // The channel is full: wait until the state can be sent.
                if (sendResult is ky.n_2) {
                    jy.a0_2.B(ox.i_2.a, g_2(producer, state, null, 22))
                }
                // m0(null) runs only after the state was sent, either at once or after waiting.
                producer.m0(null)
                Unit
            }
            24 -> {
                // Drag on the pager: applies the scroll in whole pixels and reports what was consumed.
                val state = payload as g1.u_2
                // The delta is negated here and negated back on return, so the sign used for
                // scrolling is flipped.
                var delta = -(input as Float)
                var consumed = 0.0f
                // Blocked directions skip everything and return zero: a negative delta needs d()
                // and a positive one needs c().
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
                    // On entry the pending scroll should be within half a pixel; anything larger
                    // is reported through e1.a_2.c.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        e1.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    // Pixels move only once the pending amount passes half a pixel, e.g. 0.3 then
                    // 0.4 add up to 0.7 and scroll by 1.
                    if (Math.abs(state.h) > 0.5f) {
                        val pending = state.h
                        val scrolled = Math.round(pending)
                        val newMeasureResult = (state.f.value as g1.n_2).a(scrolled, !state.b)
                        var measureResult: g1.n_2? = null
                        // The shortcut result is used only if the approach result also accepts the
                        // scroll, or if there is no approach result.
                        if (newMeasureResult != null) {
                            val approachResult = state.c
                            if (approachResult != null) {
                                val newApproachResult = approachResult.a(scrolled, true)
                                if (newApproachResult != null) {
                                    state.c = newApproachResult
                                    measureResult = newMeasureResult
                                }
                            } else {
                                measureResult = newMeasureResult
                            }
                        }
                        if (measureResult != null) {
                            state.g(measureResult, state.b, true)
                            state.v.value = Unit
                            // pending - state.h is the scroll actually applied after g updated the
                            // pending amount.
                            state.i(pending - state.h, measureResult)
                        } else {
                            // Without a usable shortcut, a remeasure is requested and the current
                            // measure result is reported.
                            val remeasurement = state.k
                            if (remeasurement != null) {
                                remeasurement.k()
                            }
                            state.i(pending - state.h, state.h())
                        }
                    }
                    // A leftover over half a pixel is not counted as consumed and is dropped, e.g.
                    // a delta of 10 with 4 left reports 6.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            25 -> {
                val owner = payload as b0.d_2
                val database = input as s9.a_2
                // Stores the database on owner.g and returns Unit.
                owner.g = database
                Unit
            }
            26 -> {
                val factory = payload as g9.y_2
                val config = input as g9.d_2
                // Returns whatever the factory builds for the config.
                factory.f(config)
            }
            // Returns the callable's result; exceptions from call propagate.
            27 -> ((payload as r1_2).e as Callable<*>).call()
            28 -> {
                val host = payload as hc.b_2
                val errorShown = host.d
                val startState = input as gc.h_2
                // errorShown keeps setContent from running again while an error is already shown;
                // any other state resets the flag so a later error shows again.
                if (startState is gc.b_2) {
                    val error: WebAppStartError = startState.a
                    if (!(errorShown.value as Boolean)) {
                        errorShown.value = true
                        val view = host.e.value as ComposeView
                        val content = c0_2(host, 15, error)
                        view.setContent(androidx.compose.runtime.internal.composableLambdaInstance(414285847, true, content))
                    }
                } else {
                    errorShown.value = false
                }
                Unit
            }
            else -> {
                val scanner = payload as jf.c_2
                // Only a non-null path triggers the scan broadcast.
                val path = input as String?
                if (path != null) {
                    // Asks the media scanner to scan this one file through a broadcast from the
                    // scanner's context.
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = Uri.fromFile(File(path))
                    scanner.a.sendBroadcast(intent)
                }
                // The path is returned unchanged, including null.
                path
            }
        }
    }
}
