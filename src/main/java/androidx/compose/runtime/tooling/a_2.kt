package androidx.compose.runtime.tooling

/**
 * Base of the inbox's local status editors (the name is the shortened one the code uses; this is
 * not a Compose class): [a] holds the ids of the messages the status applies to.
 */
abstract class a_2(val kind: Int) {
    @JvmField
    val a: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
}
