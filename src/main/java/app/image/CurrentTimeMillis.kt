/*
 * Exposes System.currentTimeMillis as a zero-argument function reference, with one shared
 * INSTANCE, so the clock can be passed wherever a Function0 is expected.
 */
package app.image

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillis(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        // The Long result is boxed because invoke returns Any?.
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val INSTANCE = CurrentTimeMillis(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
