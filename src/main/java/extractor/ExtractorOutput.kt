package extractor

/** Makes the output of each track an extractor finds. */
fun interface ExtractorOutput {
    fun track(id: Int, type: Int): TrackOutput
}
