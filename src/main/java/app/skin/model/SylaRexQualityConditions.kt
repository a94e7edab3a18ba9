package app.skin.model

/**
 * Event which represents analysis quality condition event.
 *
 * @property allConditionsMet indicates if all conditions of a Face Analysis are met or not.
 * @property faceAnalysisCondition represents the conditions of a Face Analysis.
 * @property headRotationDegree the head rotation in degrees.
 */
data class SylaRexQualityConditions(
    val allConditionsMet: Boolean,
    val faceAnalysisCondition: FaceAnalysisCondition,
    val headRotationDegree: Float,
) : SylaRexEvent()
