package core

/** The hosts whose reachability tells that the network works. */
fun interface HostProvider {
    fun hosts(): List<String>
}
