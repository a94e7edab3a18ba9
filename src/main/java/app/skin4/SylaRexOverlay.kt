/*
 * Acts as a two-argument composable lambda whose body depends on the constructor used, and the
 * first argument is always cast to the composer s_2. Mode 0 lays out a full-size box. Once
 * cameraReady reads true, it shows CameraPreview only while the current navigation entry from
 * stateHolder is on one of four overlay routes. Mode 1 passes stateHolder and the view model to
 * SylaRexNavHost.content. Every call returns Unit.
 */
package app.skin4

import app.camera.SylaRexViewModel
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.s_2
import composeoutline.NodeOutlines
import app.ui.common.t1_2
import l3.i_2
import n2.c_2
import n2.p_2
import skinanalysisnav.SylaRexNavHost
import app.camera.ui.SkinScanComposables
import w8.i0_2

class SylaRexOverlay : (Any?, Any?) -> Any? {
    /**
     * Set once by the constructor; invoke treats 0 as the camera overlay and any other value as
     * the navigation host.
     */
    val mode: Int
    val viewModel: SylaRexViewModel
    val stateHolder: i0_2

    constructor(viewModel: SylaRexViewModel, stateHolder: i0_2) {
        mode = 0
        this.viewModel = viewModel
        this.stateHolder = stateHolder
    }

    // The last argument only tells this constructor apart; it always selects the navigation content.
    constructor(stateHolder: i0_2, viewModel: SylaRexViewModel, variant: Int) {
        mode = 1
        this.stateHolder = stateHolder
        this.viewModel = viewModel
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as s_2
        when (mode) {
            0 -> {
                val changed = p2 as Int
                // The second argument is false only when bit 1 of changed is set and bit 0 is
                // clear: changed = 2 gives false, while 0, 1 or 3 give true.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val currentViewModel = viewModel
                    val cameraReadyState = rc.a_2.H(currentViewModel.cameraReady, false, composer, 48)
                    val fillModifier = g1_2.b(p_2.a, 1.0f)
                    val boxPolicy = n_2.d(c_2.a, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = n2.a_2.c(composer, fillModifier)
                    val nodeFactory = i_2.b
                    composer.b0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    b_2.z(composer, boxPolicy, i_2.f)
                    b_2.z(composer, localMap, i_2.e)
                    val setKeyHash = i_2.i
                    // The key hash is written when S is true or when the value from L differs from
                    // keyHash.
                    if (composer.S || composer.L() != keyHash) {
                        NodeOutlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    b_2.z(composer, materializedModifier, i_2.c)
                    if (cameraReadyState.value as Boolean) {
                        composer.X(-716757261)
                        val currentNavEntry = t1_2.v(stateHolder, composer)
                        var rememberedState = composer.L()
                        // A new b_2.v(false) holder is made and stored with i0 only when the slot
                        // holds l_2.a, so later runs reuse the same holder.
                        if (rememberedState === l_2.a) {
                            rememberedState = b_2.v(false)
                            composer.i0(rememberedState)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val shouldShowScreen = rememberedState as b1_2<Boolean>
                        // The preview is only shown on one of the skin analysis overlay routes.
                        val route = (currentNavEntry.value as w8.p_2?)?.e?.l
                        val isOverlayRoute = if (route != null) {
                            listOf(
                                "skin_analysis_with_intro_overlay",
                                "skin_analysis_without_intro_overlay",
                                "skin_analysis_with_success_overlay",
                                "skin_analysis_with_error_overlay"
                            ).contains(route)
                        } else {
                            false
                        }
                        // The holder is overwritten on every run, so its earlier value never
                        // matters: route skin_analysis_with_error_overlay sets it true, and a null
                        // entry or route sets it false.
                        shouldShowScreen.value = isOverlayRoute
                        if (shouldShowScreen.value) {
                            composer.X(-716391554)
                            val currentRoute = (currentNavEntry.value as w8.p_2?)?.e?.l
                            // The second argument is true only on
                            // skin_analysis_without_intro_overlay; the other three overlay routes
                            // pass false.
                            SkinScanComposables.CameraPreview(
                                null,
                                currentRoute == "skin_analysis_without_intro_overlay",
                                currentViewModel,
                                null,
                                null,
                                composer,
                                0
                            )
                        } else {
                            composer.X(-717832000)
                        }
                        composer.q(false)
                    } else {
                        // This uses the same key as the not-shown branch above, so both empty
                        // paths make one X call before q(false).
                        composer.X(-717832000)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            else -> {
                // Here p2 is ignored and b_2.C(1) is always passed as the flags.
                val flags = b_2.C(1)
                SylaRexNavHost.content(stateHolder, viewModel, composer, flags)
            }
        }
        return Unit
    }
}
