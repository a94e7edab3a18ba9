package app.camera

/** A step of the image analysis: its [status] (0 while it runs) and whether it is done. */
data class AnalysisResult(val status: Int, val isDone: Boolean)
