/*
 * Pairs the lighting and position conditions checked during a face analysis.
 */
package app.skin.model

data class FaceAnalysisCondition(
    val lightningCondition: LightningCondition,
    val positionCondition: PositionCondition,
) {

    companion object
}
