/*
 * Holds one raw camera frame with its size and rotation, the input FrameCoroutine turns into a
 * bitmap.
 */
package app.camera

data class FrameInfo(
    val width: Int,
    val height: Int,
    val rotationInDegree: Int,
    val frameBytes: ByteArray
) {
    override fun hashCode(): Int {
        // Uses the array's contents, so frames with equal bytes and fields hash alike.
        var result = frameBytes.contentHashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + rotationInDegree
        return result
    }

    /**
     * contentToString prints every byte, so the string grows with the size of the frame.
     */
    override fun toString(): String =
        "FrameInfo(frameBytes=${frameBytes.contentToString()}, width=$width, height=$height, rotationInDegree=$rotationInDegree)"
}
