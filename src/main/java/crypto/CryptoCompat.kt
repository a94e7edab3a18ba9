package crypto

/**
 * Trims a stack trace whose frames keep repeating (PlatformCompat does it for crash reports).
 */
interface CryptoCompat {
    fun collapseRepeatedFrames(frames: Array<StackTraceElement?>): Array<StackTraceElement?>
}
