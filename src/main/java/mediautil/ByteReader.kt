package mediautil

/** Reads big-endian values from [data], from [position] up to [limit]. */
class ByteReader(@JvmField val data: ByteArray, @JvmField var limit: Int = data.size) {
    @JvmField
    var position = 0

    fun bytesLeft(): Int = limit - position

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    fun readInt(): Int =
        (readUnsignedByte() shl 24) or (readUnsignedByte() shl 16) or (readUnsignedByte() shl 8) or readUnsignedByte()

    fun skipBytes(count: Int) {
        position += count
    }
}
