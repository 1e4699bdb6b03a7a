/*
 * Converts DTOScheduledText to and from a JSON object keyed from, to and value, handing dates and
 * the string value to adapters that Moshi supplies. fromJson reads the keys in any order, ignores
 * keys it does not know, and builds the DTO from whatever was found, leaving absent fields null.
 * toJson always writes the three keys in a fixed order.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class DTOScheduledTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOScheduledText>() {
    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson test.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("from", "to", "value")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "from"
    )

    /**
     * Its third argument names value for Moshi's lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value"
    )

    /**
     * Capacity 38 is 21 characters for "GeneratedJsonAdapter(", 16 for "DTOScheduledText" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DTOScheduledText").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOScheduledText {
        var from: Date? = null
        var to: Date? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and -1 marks any key outside the list.
            when (reader.selectName(options)) {
                0 -> {
                    from = nullableDateAdapter.fromJson(reader)
                }
                1 -> {
                    to = nullableDateAdapter.fromJson(reader)
                }
                2 -> {
                    value_ = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both calls are needed: skipName discards the key and skipValue consumes its
                    // value, including nested structures.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOScheduledText(
            from = from,
            to = to,
            value = value_,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOScheduledText?) {
        // Throws before any output, so nothing partial is written for a null DTO.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableDateAdapter.toJson(writer, value_.from)
        writer.name("to")
        nullableDateAdapter.toJson(writer, value_.to)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
