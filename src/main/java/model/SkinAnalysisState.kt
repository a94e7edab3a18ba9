package model

import androidx.compose.runtime.State
import app.skin.model.FaceAnalysisCondition
import phase.ScanPhase
import phase.ScannerMode

/**
 * What the scan screen shows: the scan's phase, the instruction's text (a string resource), the light and
 * distance checks, whether the instructions are spoken and the scanner's mode.
 */
data class SkinAnalysisState(
    val state: ScanPhase,
    val text: State<Int>,
    val condition: FaceAnalysisCondition,
    val isVoiceEnabled: Boolean,
    val mode: ScannerMode,
)
