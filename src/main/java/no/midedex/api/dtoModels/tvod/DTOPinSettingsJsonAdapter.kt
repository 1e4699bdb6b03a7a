/*
 * Converts DTOPinSettings to and from a JSON object with the keys purchasePin, purchasePinActive
 * and parentPinActive. fromJson matches each incoming key against options by index, reads its
 * value through the shared nullable adapters and then builds the DTO. toJson writes the same three
 * keys back in a fixed order using those adapters, so reading and writing stay symmetric.
 */
package no.midedex.api.dtoModels.tvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOPinSettingsJsonAdapter(
    moshi: Moshi,
): JsonAdapter<no.midedex.api.dtoModels.tvod.DTOPinSettings>() {
    /**
     * The key order here fixes the indexes 0, 1 and 2 that fromJson's when branches rely on, so
     * reordering keys means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchasePin", "purchasePinActive", "parentPinActive")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "purchasePin")

    /**
     * A single adapter serves both flag fields; the name argument is only passed to the lookup.
     */
    private val nullableBooleanAdapter: JsonAdapter<kotlin.Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "purchasePinActive")

    /**
     * Capacity 36 is the exact length: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "DTOPinSettings" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("DTOPinSettings")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): no.midedex.api.dtoModels.tvod.DTOPinSettings {
        var purchasePin: kotlin.String? = null
        var purchasePinActive: kotlin.Boolean? = null
        var parentPinActive: kotlin.Boolean? = null
        reader.beginObject()
        // A missing key leaves its variable null and a repeated key keeps its last value; no field
        // is required at this stage.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> purchasePin = nullableStringAdapter.fromJson(reader)
                1 -> purchasePinActive = nullableBooleanAdapter.fromJson(reader)
                2 -> parentPinActive = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return no.midedex.api.dtoModels.tvod.DTOPinSettings(
                purchasePin = purchasePin,
                purchasePinActive = purchasePinActive,
                parentPinActive = parentPinActive,
                )
    }

    public override fun toJson(writer: JsonWriter, value_: no.midedex.api.dtoModels.tvod.DTOPinSettings?):
            Unit {
        // A null value is rejected here rather than written as JSON null, so callers needing that
        // must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchasePin")
        nullableStringAdapter.toJson(writer, value_.purchasePin)
        writer.name("purchasePinActive")
        nullableBooleanAdapter.toJson(writer, value_.purchasePinActive)
        writer.name("parentPinActive")
        nullableBooleanAdapter.toJson(writer, value_.parentPinActive)
        writer.endObject()
    }
}
