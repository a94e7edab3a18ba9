/*
 * Runs face analysis for a step and its quality conditions, and writes any progress to audioIssue,
 * where FrameCoroutine.onNextState receives it. The other methods apply a transform or a report
 * builder to values taken from an array, then emit the result to a FlowCollector.
 */
package app.camera

import app.skin.model.SylaRexStep
import app.skin.model.SylaRexStepProgress
import app.skin.model.SylaRexQualityConditions

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import app.sylarex.SkinReportBuilder

import animation2.NextStateUpdateData

import faceanalysis.FaceAnalysisLambda

class FrameFlowCollector(private val owner: SylaRexViewModel) {

    /**
     * Returns Unit when the analysis yields progress and null when it does not; the analysis runs
     * on the use case's dispatcher.
     */
    suspend fun onAnalysisStep(step: SylaRexStep, conditions: SylaRexQualityConditions): Unit? {
        val audioIssue = owner.audioIssue
        val useCase = owner.initFaceAnalysisUseCase
        val analysisTask = FaceAnalysisLambda(useCase, conditions, step, null)
        val dispatcherProvider = useCase.dispatcherProvider
        val dispatcher = dispatcherProvider.dispatcher
        val progress: SylaRexStepProgress? = withContext(dispatcher, analysisTask)
        return if (progress != null) {
            val update = NextStateUpdateData(progress.sylaRexStep, progress.forceUpdate)
            val currentValue = audioIssue.value
            // If the update equals the current value, the write is skipped.
            if (currentValue != update) {
                audioIssue.value = update
            }
            Unit
        } else {
            null
        }
    }

    suspend fun emitBinary(collector: FlowCollector<Any?>, transform: suspend (Any?) -> Any?, value: Any?) {
        val result = transform.invoke(value)
        collector.emit(result)
    }

    suspend fun emitReport(collector: FlowCollector<Any?>, builder: SkinReportBuilder, values: Array<Any?>) {
        // At least five values are needed, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        val first = values[0]
        val second = values[1]
        val third = values[2]
        val fourth = values[3]
        val fifth = values[4]
        val report = builder.build(first, second, third, fourth, fifth)
        collector.emit(report)
    }

    suspend fun emitTernary(collector: FlowCollector<Any?>, transform: suspend (Any?, Any?) -> Any?, values: Array<Any?>) {
        // Only the first two entries are used; extra entries are ignored, and fewer than two
        // throw.
        val first = values[0]
        val second = values[1]
        val result = transform.invoke(first, second)
        collector.emit(result)
    }
}
