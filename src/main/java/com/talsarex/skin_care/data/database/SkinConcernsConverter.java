/*
 * A Room type converter that turns a result's list of skin concerns into one JSON text column and
 * back, with a single list serializer shared by both directions.
 */
package com.talsarex.skin_care.data.database;

import androidx.room.TypeConverter;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/** Stores the concerns of a result as JSON text. */
public final class SkinConcernsConverter {
    /**
     * Built once and used both ways, so what toJson writes is exactly what fromJson reads.
     */
    private static final KSerializer<List<SkinConcernDto>> SERIALIZER =
            BuiltinSerializersKt.ListSerializer(SkinConcernDto.Companion.serializer());

    @TypeConverter
    public static String toJson(List<SkinConcernDto> concerns) {
        return Json.Default.encodeToString(SERIALIZER, concerns);
    }

    @TypeConverter
    public static List<SkinConcernDto> fromJson(String json) {
        // Text that is not a JSON list in this format makes decodeFromString throw.
        return Json.Default.decodeFromString(SERIALIZER, json);
    }
}
