/*
 * Builder callback whose mode a picks the branch: mode 0 passes a "type" and a "value" entry and
 * copies e.b onto the builder, and any other mode passes one entry per item of e.e.
 */
package uy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import wy.h_2
import yy.q1_2

internal class c_2(
    private val e: d_2,
    private val a: Int
) : (wy.a_2) -> Unit {
    override fun invoke(buildSerialDescriptor: wy.a_2) {
        when (a) {
            0 -> {
                wy.a_2.a(buildSerialDescriptor, "type", q1_2.b)

                // The nested builder is this class in mode 1, so the contents of the value entry
                // come from the map loop below.
                wy.a_2.a(
                    buildSerialDescriptor,
                    "value",
                    tk.a_2.n(
                        "kotlinx.serialization.Sealed<${e.a.c()}>",
                        h_2.b,
                        emptyArray<SerialDescriptor>(),
                        c_2(e, 1)
                    )
                )
                buildSerialDescriptor.b = e.b
            }

            else -> {
                for ((key, value) in e.e) {
                    wy.a_2.a(buildSerialDescriptor, key, (value as KSerializer<*>).descriptor)
                }
            }
        }
    }
}
