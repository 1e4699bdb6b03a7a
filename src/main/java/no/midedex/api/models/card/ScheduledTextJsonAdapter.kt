/*
 * Converts ScheduledText to and from a JSON object with keys from, to and value, which are read in
 * any order and written in that order. All three are optional and nullable, a key seen twice keeps
 * its last value, and unknown keys are skipped.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ScheduledTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "value")

    /**
     * Shared by from and to; parsing depends on the Date adapter the Moshi instance provides.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "from")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "value")

    /**
     * Capacity 35: 21 for the prefix, 13 for ScheduledText and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ScheduledText)") }

    public override fun fromJson(reader: JsonReader): ScheduledText {
        var from: Date? = null
        var to: Date? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> from = nullableDateAdapter.fromJson(reader)
                1 -> to = nullableDateAdapter.fromJson(reader)
                2 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScheduledText(
            from = from,
            to = to,
            value = value
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ScheduledText?) {
        if (value_ == null) {
            // Refuses a null root; the nullSafe() wrapper handles nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written, including ones whose value is null.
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
