package pipeline

/** A stage of a processing pipeline. */
interface PipelineStage
