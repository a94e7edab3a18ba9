// Stand-in for the push SDK's system helpers under their short name (the real SDK is not served): the
// name of the method that called into it.
package jt

object t1_2 {
    /** The name of the method that called this one (the first frame on the stack outside this class). */
    @JvmStatic
    fun B(): String {
        val frames = Thread.currentThread().stackTrace
        val own = t1_2::class.java.name
        val first = frames.indexOfFirst { it.className == own }
        return frames.drop(first).firstOrNull { it.className != own }?.methodName ?: ""
    }
}
