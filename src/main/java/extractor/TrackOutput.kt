package extractor

import media.Format
import mediautil.ByteReader

/** Receives one track's format and samples. */
interface TrackOutput {
    fun format(format: Format)

    /** Takes [length] bytes of sample data from [data]. */
    fun sampleData(data: ByteReader, length: Int)

    /** Ends a sample of [size] bytes at [timeUs]. */
    fun sampleMetadata(timeUs: Long, flags: Int, size: Int)
}
