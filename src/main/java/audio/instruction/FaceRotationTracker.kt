package audio.instruction

import app.skin.model.LightningCondition
import app.skin.model.PositionCondition
import app.skin.model.SylaRexQualityConditions
import app.skincare.FaceOrientation
import facerotation.GetFaceRotationUseCase

/**
 * Decides whether an audio instruction applies to the latest face analysis conditions.
 */
class FaceRotationTracker(private val getFaceRotationUseCase: GetFaceRotationUseCase) {

    /**
     * Latest analysis conditions. While null, every instruction counts as relevant.
     */
    var faceRotation: SylaRexQualityConditions? = null

    /**
     * Returns true if no conditions are known yet, or if the condition addressed by
     * [instruction] is currently present.
     */
    fun isActionAllowed(instruction: AudioInstruction): Boolean {
        val rotation = faceRotation ?: return true
        // Both conditions are read up front, and each branch checks only one of them.
        val facePosition = rotation.faceAnalysisCondition.positionCondition
        val faceLightning = rotation.faceAnalysisCondition.lightningCondition
        // Frontal positioning applies for any direction other than front. Unlisted instruction
        // types are never relevant.
        return when (instruction) {
            is FrontalPositioningInstruction ->
                getFaceRotationUseCase.directionOf(rotation.headRotationDegree) != FaceOrientation.FACE_FRONT
            is IssueToCloseInstruction -> facePosition == PositionCondition.TOO_CLOSE
            is IssueToFarInstruction -> facePosition == PositionCondition.TOO_FAR_AWAY
            is LightIssueOverExposedInstruction -> faceLightning == LightningCondition.OVER_EXPOSED
            is LightIssueUnderExposedInstruction -> faceLightning == LightningCondition.UNDER_EXPOSED
            is LightIssueUnevenInstruction -> faceLightning == LightningCondition.UNEVEN
            else -> false
        }
    }
}
