/*
 * Holds a base-class value, returned by c(), and builds its descriptor lazily on first access.
 */
package uy

import app.inbox.ui.ActivityLambda
import kotlinx.serialization.descriptors.SerialDescriptor

class b_2<T : Any>(baseClass: fy.c_2<T>) : yy.b_2<T>() {
    private val a: fy.c_2<T> = baseClass

    /**
     * PUBLICATION mode lets racing threads each run the initializer but keeps only the first
     * result.
     */
    private val b = lazy(LazyThreadSafetyMode.PUBLICATION, ActivityLambda(this, 19))

    override fun c(): fy.c_2<T> = a

    override val descriptor: SerialDescriptor get() = b.value as SerialDescriptor

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $a)"
}
