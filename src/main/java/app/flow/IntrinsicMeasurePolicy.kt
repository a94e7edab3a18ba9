/*
 * Measures text for a layout node and keeps the shared state in a up to date. The intrinsic method
 * gets the delegate ready for the current layout direction and returns s0.n of the intrinsics'
 * g(). The measure method e first tries to reuse the previous layout, which works when the text,
 * style, placeholders, line settings, density, direction, font resolver and the relevant
 * constraints all match; if any differ, it builds a new multi-paragraph layout. A new layout is
 * stored in the state, passed to callback b and followed by s0.v. Every measure then writes the
 * minimum height to state.g and returns two rounded alignment lines.
 */
package app.flow

class b0_2(
    @JvmField val a: w0_2,
    @JvmField val b: (Any?) -> Any?,
    @JvmField val c: b4.a0_2,
    @JvmField val d: b4.t_2,
    @JvmField val e: j4.c_2,
    @JvmField val f: Int,
) : j3.p0_2 {

    /**
     * Passes the layout direction to the delegate before reading j, because a null j throws here.
     * The height argument is never read, so the result depends only on the delegate's current
     * intrinsics.
     */
    override fun b(scope: j3.s_2, measurables: List<*>, height: Int): Int {
        val state = a
        state.a.a(scope.layoutDirection)
        val intrinsics = state.a.j ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return s0.n(intrinsics.g())
    }

    override fun e(scope: j3.r0_2, measurables: List<*>, constraints: Long): j3.q0_2 {
        val state = a
        // The read of state.d() sits between m and p, which receive the current snapshot and its
        // read observer. Because p runs in finally, the earlier snapshot context is restored even
        // when d() throws.
        val snapshot = tr.e_2.k()
        val readObserver = snapshot?.e()
        val previous = tr.e_2.m(snapshot)
        val layoutResult: u1_2? = try {
            state.d()
        } finally {
            tr.e_2.p(snapshot, previous, readObserver)
        }
        val previousResult = layoutResult?.a
        val delegate = state.a
        val layoutDirection = scope.layoutDirection
        val overflowMode = delegate.f
        val softWrap = delegate.e
        val lineLimit = delegate.c
        var layout: w3.j0_2? = null
        // Reuse the previous layout when its inputs and constraints still match.
        if (previousResult != null) {
            val multiParagraph = previousResult.b
            val input = previousResult.a
            val text = delegate.a
            val style = delegate.b
            val placeholders = delegate.i
            val density = delegate.g
            val fontResolver = delegate.h
            // Reuse needs multiParagraph.a.b() to be false and every stored input to match,
            // including the value later used as minWidth. Max width and max height are compared
            // only when the text wraps or overflow mode is 2; in the other case the new-layout
            // path would use Int.MAX_VALUE anyway.
            if (!multiParagraph.a.b()) {
                val previousConstraints = input.j
                if (input.a == text && input.b.c(style) && input.c == placeholders &&
                    input.d == lineLimit && input.e == softWrap && input.f == overflowMode && input.g == density &&
                    (input.h == layoutDirection && input.i == fontResolver &&
                        j4.a_2.j(constraints) == j4.a_2.j(previousConstraints) &&
                        (!softWrap && overflowMode != 2 ||
                            j4.a_2.h(constraints) == j4.a_2.h(previousConstraints) &&
                            j4.a_2.g(constraints) == j4.a_2.g(previousConstraints)))
                ) {
                    // The style comes from the delegate because it was compared through b.c rather
                    // than equality; the new constraints replace the stored ones.
                    val newInput = w3.i0_2(
                        input.a, delegate.b, input.c, input.d, input.e, input.f, input.g, input.h, input.i, constraints
                    )
                    val width = s0.n(multiParagraph.d)
                    // Width goes in the high 32 bits and height in the low 32 bits, so width 300
                    // and height 40 pack as (300 shl 32) or 40 before j4.b_2.d combines the packed
                    // value with the constraints.
                    val size = j4.b_2.d(
                        constraints,
                        (s0.n(multiParagraph.e).toLong() and 0xffffffffL) or (width.toLong() shl 32)
                    )
                    layout = w3.j0_2(newInput, multiParagraph, size)
                }
            }
        }
        if (layout == null) {
            delegate.a(layoutDirection)
            val minWidth = j4.a_2.j(constraints)
            // Int.MAX_VALUE is used when nothing wraps and overflow mode is not 2, or when d is
            // false for the constraints; otherwise h of the constraints is used.
            var maxWidth = if (!softWrap && overflowMode != 2 || !j4.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                j4.a_2.h(constraints)
            }
            // Without soft wrap, overflow mode 2 forces a single line; every other case keeps the
            // delegate's line limit.
            val lines = if (!softWrap && overflowMode == 2) 1 else lineLimit
            // When the two bounds differ, the intrinsic value and both bounds go to u, and its
            // result becomes the paragraph's maximum width; equal bounds skip this step.
            if (minWidth != maxWidth) {
                val intrinsics = delegate.j ?: throw IllegalStateException("layoutIntrinsics must be called first")
                maxWidth = com.google.common.util.concurrent.a_2.u(s0.n(intrinsics.g()), minWidth, maxWidth)
            }
            val intrinsics = delegate.j ?: throw IllegalStateException("layoutIntrinsics must be called first")
            val paragraphConstraints = tk.a_2.t(0, maxWidth, 0, j4.a_2.g(constraints))
            val currentOverflow = delegate.f
            val multiParagraph = w3.n_2(intrinsics, paragraphConstraints, lines, currentOverflow)
            val size = j4.b_2.d(
                constraints,
                (s0.n(multiParagraph.d).toLong() shl 32) or (s0.n(multiParagraph.e).toLong() and 0xffffffffL)
            )
            val input = w3.i0_2(
                delegate.a,
                delegate.b,
                delegate.i,
                delegate.c,
                delegate.e,
                delegate.f,
                delegate.g,
                layoutDirection,
                delegate.h,
                constraints
            )
            layout = w3.j0_2(input, multiParagraph, size)
        }
        // Uses the same packing as above: the high 32 bits are the width and the low 32 bits the
        // height.
        val packedSize = layout.c
        val width = (packedSize shr 32).toInt()
        val height = (packedSize and 0xffffffffL).toInt()
        // Publishing happens only when the layout differs from the previous one. The state gets a
        // new u1_2 that keeps the old coordinates, p is cleared, b receives the layout and s0.v
        // runs last.
        if (previousResult != layout) {
            val coordinates = layoutResult?.c
            state.i.value = u1_2(layout, coordinates)
            state.p = false
            b.invoke(layout)
            s0.v(state, c, d)
        }
        // The first line's b(0) value feeds the minimum height only when f is 1; otherwise 0 is
        // passed. The result is written on every measure, whether the layout was reused or
        // rebuilt.
        val firstLineHeight = if (f == 1) s0.n(layout.b.b(0)) else 0
        val minHeight = e.N(firstLineHeight)
        state.g.value = j4.f_2(minHeight)
        // Math.round turns 12.5 into 13 and 12.4 into 12.
        val alignmentLines = mapOf(
            j3.c_2.a to Math.round(layout.d),
            j3.c_2.b to Math.round(layout.e)
        )
        return scope.v(width, height, alignmentLines, a1.v_2(1))
    }
}
