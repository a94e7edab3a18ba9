/*
 * Runs a timed reveal: for any caseId it waits 1000 ms, sets revealed to true, waits 1500 ms more,
 * then switches the toolbar through navigator.
 */
package app.makeup.ui

import androidx.compose.runtime.MutableState
import app.welrotia.SeldaRoViewModel
import com.talsarex.seldaro.ui.SeldaRoActivity
import kotlinx.coroutines.delay

class DelayedRevealContinuation(
    private val caseId: Int,
    private val navigator: SeldaRoViewModel,
    private val revealed: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (caseId) {
            0 -> {
                delay(1000)
                revealed.value = true
                delay(1500)
            }
            else -> {
                delay(1000)
                revealed.value = true
                delay(1500)
            }
        }
        // Reached about 2.5 s after start; cancelling the coroutine during a delay skips the steps
        // after it.
        navigator.setToolbar(SeldaRoActivity.ADJUSTED_LISTENER)
    }
}
