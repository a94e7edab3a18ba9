/*
 * Runs one of three bodies chosen by kind, using the captured object and the integer amount. Kind
 * 0 places the captured object at a vertical offset of minus amount. Kind 1 advances a frame-timed
 * value and returns a Boolean, and there amount is the upper limit for the counter it stores. Any
 * other kind stores the scope's T0 of amount in the captured holder and returns it.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

// Several single-argument lambdas merged into one class; kind selects the body.
class OffsetLambda(
    @JvmField val captured: Any?,
    @JvmField val amount: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(valueArg: Any?): Any? {
        val it = valueArg
        return when (kind) {
            0 -> {
                j3.z0_2.f(it as j3.z0_2, captured as j3.a1_2, 0, -amount)
                Unit
            }

            1 -> {
                val timeNanos = (it as Number).toLong()
                val f = captured as kb.f_2
                val intersected = f.j
                val speed = f.f
                val panState = f.h
                val progress = f.e
                val currentTime = f.k
                val blurRadius = intersected.value as gb.a_2?
                if (blurRadius == null) {
                    true
                } else {
                    val frameTimeNanos: Long =
                        if ((currentTime.value as Number).toLong() == Long.MIN_VALUE) 0L else timeNanos - (currentTime.value as Number).toLong()
                    currentTime.value = timeNanos
                    val min = (panState.value as kb.i_2?)?.a ?: 0.0f
                    val max = (panState.value as kb.i_2?)?.b ?: 1.0f
                    // Integer division truncates, so frames shorter than a millisecond add no
                    // elapsed time.
                    val frameMillis = frameTimeNanos / 1_000_000
                    val duration = blurRadius.b()
                    val delta = f.e() * (frameMillis / duration)
                    // Overshoot past the bound in the direction of motion; min and max default to
                    // 0 and 1 when no pan state is set.
                    val absolute_value = if (f.e() < 0.0f) min - (f.d() + delta) else f.d() + delta - max
                    if (absolute_value < 0.0f) {
                        progress.value = com.google.common.util.concurrent.a_2.t(f.d(), min, max) + delta
                        true
                    } else {
                        val range = max - min
                        // Example: min 0, max 1, f.d() 0.9 and delta 0.3 give an overshoot of 0.2,
                        // 0 steps and a progress of 0.2.
                        val steps: Int = (absolute_value / range).toInt()

                        // Once the counter would exceed amount, it is capped at amount, progress
                        // takes f.l's value, and false is returned.
                        if (f.b() + steps + 1 > amount) {
                            progress.value = (f.l.value as Number).toFloat()
                            speed.value = amount
                            false
                        } else {
                            speed.value = f.b() + steps + 1
                            val rem = absolute_value - (steps * range)
                            progress.value = if (f.e() < 0.0f) max - rem else min + rem
                            true
                        }
                    }
                }
            }

            else -> {
                val scope = it as s2.v_2
                val ref = captured as kotlin.jvm.internal.e0_2
                // The result is kept in the holder and also returned.
                ref.a = scope.T0(amount)
                ref.a
            }
        }
    }
}
