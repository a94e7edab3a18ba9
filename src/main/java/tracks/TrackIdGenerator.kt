package tracks

/** Makes track ids: [trackId] counts up from [firstTrackId] by [increment]; [formatId] is its text form. */
class TrackIdGenerator(private val prefix: String?, private val firstTrackId: Int, private val increment: Int) {
    @JvmField
    var trackId = Int.MIN_VALUE
    @JvmField
    var formatId: String? = null

    fun generateNewId() {
        trackId = if (trackId == Int.MIN_VALUE) firstTrackId else trackId + increment
        formatId = (prefix ?: "") + trackId
    }

    fun checkInitialized() {
        check(trackId != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
