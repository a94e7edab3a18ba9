package textsegments

/** Finds the start and end boundaries of text segments around an offset; -1 where there is none. */
interface SegmentFinder {
    fun previousStartBoundary(offset: Int): Int
    fun previousEndBoundary(offset: Int): Int
    fun nextStartBoundary(offset: Int): Int
    fun nextEndBoundary(offset: Int): Int
}
