package extractor

import mediautil.ByteReader

/** Hands the closed-caption data of a caption box (CEA-608/708 cc_data) to the caption tracks. */
object CaptionReader {
    /**
     * The box's cc_data: a byte whose low five bits count the 3-byte caption packets, one reserved
     * byte, then the packets; each track gets them as one keyframe sample at [timeUs].
     */
    @JvmStatic
    fun consume(timeUs: Long, reader: ByteReader, outputs: Array<TrackOutput?>) {
        val ccCount = reader.readUnsignedByte() and 0x1F
        reader.skipBytes(1)
        val size = ccCount * 3
        val start = reader.position
        for (output in outputs) {
            if (output == null) continue
            reader.position = start
            output.sampleData(reader, size)
            output.sampleMetadata(timeUs, 1, size)
        }
        reader.position = start + size
    }
}
