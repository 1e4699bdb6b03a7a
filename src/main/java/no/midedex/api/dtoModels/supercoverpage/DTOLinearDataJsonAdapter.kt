/*
 * Converts DTOLinearData to and from a JSON object with the keys label, linearEnd and linearStart.
 * Strings and dates are handled by adapters taken from the Moshi instance passed in.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

class DTOLinearDataJsonAdapter(moshi: Moshi) : JsonAdapter<DTOLinearData>() {

    /**
     * The key order here is the index order that selectName returns in fromJson, so the numbers 0
     * to 2 there must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "linearEnd", "linearStart")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * The same Date adapter serves both linearEnd and linearStart; Moshi has no built-in Date
     * support, so the given Moshi needs one registered.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "linearEnd")

    override fun toJson(writer: JsonWriter, value_: DTOLinearData?) {
        // A null DTO is rejected here rather than written as JSON null; callers that need null
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each field is written by name, including null ones; whether a null field appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("linearEnd")
        nullableDateAdapter.toJson(writer, value_.linearEnd)
        writer.name("linearStart")
        nullableDateAdapter.toJson(writer, value_.linearStart)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DTOLinearData)".toString()

    /**
     * Missing keys stay null and required fields are not checked here; that is left to the DTO.
     * For example, {"label":"x","foo":1} gives label "x", foo skipped, and both dates null.
     */
    override fun fromJson(reader: JsonReader): DTOLinearData {
        reader.beginObject()
        var label: String? = null
        var linearEnd: Date? = null
        var linearStart: Date? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> linearEnd = nullableDateAdapter.fromJson(reader)
                2 -> linearStart = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOLinearData(
            label = label,
            linearEnd = linearEnd,
            linearStart = linearStart
        )
    }
}
