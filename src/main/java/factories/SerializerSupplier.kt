package factories

import com.talsarex.forced_update.domain.ForcedUpdateStatusSerializer

/**
 * Makes a serializer on first use of a lazy value; [index] picks which one. 19 is the serializer
 * of ForcedUpdateStatus.
 */
class SerializerSupplier(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        19 -> ForcedUpdateStatusSerializer
        else -> throw IllegalArgumentException("no serializer for index $index")
    }
}
