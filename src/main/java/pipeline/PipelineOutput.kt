package pipeline

/** Where a processing pipeline delivers what it made. */
interface PipelineOutput
