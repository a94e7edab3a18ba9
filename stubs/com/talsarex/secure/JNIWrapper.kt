// Stand-in for the native library wrapper: its .so can't be loaded here. It hands out one
// attribution token array per build-variant group, as the native code does; the values are
// placeholders, not the real tokens.
package com.talsarex.secure

class JNIWrapper {
    val a: Array<String> = arrayOf("placeholder-token-group-a")
    val b: Array<String> = arrayOf("placeholder-token-group-b")
    val c: Array<String> = arrayOf("placeholder-token-group-c")
}
