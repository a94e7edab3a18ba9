/*
 * Serializes ForcedUpdateStatus by hand as a three-element structure: a type string, then an
 * optional nullable title and message. Encoding maps the runtime variant to its type string and
 * writes all three elements. Decoding collects the elements in whatever order the format delivers
 * them and builds the variant from the type string. Both directions throw SerializationException
 * for a variant or type they don't know.
 */
package com.talsarex.forced_update.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Writes a ForcedUpdateStatus as its kind ("UpdateRequired", "UpdateRecommended" or
 * "NoUpdateNeeded") with its title and message, and reads it back.
 */
object ForcedUpdateStatusSerializer : KSerializer<ForcedUpdateStatus> {
    /**
     * One nullable String serializer shared by the title and message elements, so the descriptor
     * and the encode and decode calls agree.
     */
    private val nullableString = String.serializer().nullable

    /**
     * serialize and deserialize use element indices 0, 1 and 2 in this order, so reordering
     * elements here means changing both.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.talsarex.forced_update.domain.ForcedUpdateStatus") {
            element("type", String.serializer().descriptor)
            // Optional elements may be absent from the input; the decoder then leaves title and
            // message at null.
            element("title", nullableString.descriptor, isOptional = true)
            element("message", nullableString.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: ForcedUpdateStatus) {
        val type = when (value) {
            is ForcedUpdateStatus.UpdateRequired -> "UpdateRequired"
            is ForcedUpdateStatus.UpdateRecommended -> "UpdateRecommended"
            is ForcedUpdateStatus.NoUpdateNeeded -> "NoUpdateNeeded"
            else -> throw SerializationException("unknown forced update status ${value.javaClass.name}")
        }
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, type)
            // Title and message are written for every variant, including as null.
            encodeNullableSerializableElement(descriptor, 1, nullableString, value.title)
            encodeNullableSerializableElement(descriptor, 2, nullableString, value.message)
        }
    }

    override fun deserialize(decoder: Decoder): ForcedUpdateStatus =
        decoder.decodeStructure(descriptor) {
            // A missing type element leaves this null, and the final when rejects it.
            var type: String? = null
            var title: String? = null
            var message: String? = null
            while (true) {
                // A repeated element overwrites the earlier value, and the loop ends only on
                // DECODE_DONE.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> type = decodeStringElement(descriptor, 0)
                    1 -> title = decodeNullableSerializableElement(descriptor, 1, nullableString)
                    2 -> message = decodeNullableSerializableElement(descriptor, 2, nullableString)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("unexpected element index $index")
                }
            }
            // NoUpdateNeeded drops any decoded title and message and returns the shared instance.
            // As an example, a type of "UpdateRequired" with only a title "T" gives
            // UpdateRequired("T", null).
            when (type) {
                "UpdateRequired" -> ForcedUpdateStatus.UpdateRequired(title, message)
                "UpdateRecommended" -> ForcedUpdateStatus.UpdateRecommended(title, message)
                "NoUpdateNeeded" -> ForcedUpdateStatus.NoUpdateNeeded.INSTANCE
                else -> throw SerializationException("unknown forced update status type $type")
            }
        }
}
