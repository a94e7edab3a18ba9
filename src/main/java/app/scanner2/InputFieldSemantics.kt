package app.scanner2

import t3.k
import t3.t_2
import t3.v_2

class InputFieldSemantics(
    val kind: Int,
    val title: String,
    val value: String?,
) : (k) -> Unit {
    override fun invoke(k: k) {
        // For kind 0 the title and value are joined into one string, so a null value appears as
        // "null".
        when(kind) {
            0 -> {
                v_2.i(k, "input_text_field")
                v_2.d(k, "${title} ${value}")
            }
            1 -> {
                v_2.d(k, title)
                t_2.b.a(k, value)
            }
            else -> {
                v_2.d(k, title)
                if (value != null) {
                    v_2.i(k, value)
                }
            }
        }
    }
}
