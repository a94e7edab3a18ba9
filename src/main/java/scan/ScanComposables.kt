package scan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import phase.CompletedPhase
import phase.ScanPhase

/**
 * The face overlay of the scan: plays [composition] once per phase and reports its progress (and the
 * animation's length in ms); once the completed phase's animation has played, [onAnimationEnd] runs.
 */
@Composable
fun ScanEntryScreen(
    phase: ScanPhase,
    animatable: LottieAnimatable,
    composition: LottieComposition,
    animationProgress: (Float, Float) -> Unit,
    onAnimationEnd: () -> Unit,
) {
    LaunchedEffect(phase, composition) {
        animatable.animate(composition)
        animationProgress(animatable.progress, composition.duration)
        if (phase == CompletedPhase) onAnimationEnd()
    }
    LottieAnimation(composition, { animatable.progress }, Modifier.fillMaxSize())
}

/** A dialog sheet holding [modalSheetContent]; dismissing it runs [modalSheetHandler]. */
@Composable
fun ModalSheet(
    modifier: Modifier,
    modalSheetContent: @Composable () -> Unit,
    modalSheetHandler: () -> Unit,
    shape: Shape,
) {
    Dialog(onDismissRequest = modalSheetHandler) {
        Surface(modifier = modifier, shape = shape) { modalSheetContent() }
    }
}
