/*
 * Maps DTOSchedule to and from a JSON object of five optional fields. Adapters for String,
 * DTOResourceLink and boxed Boolean are fetched from Moshi once at construction. fromJson fills
 * one local per field while it scans the keys and then builds the object, and toJson writes the
 * five keys in a fixed order.
 */
package no.midedex.api.dtoModels.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.dtoModels.links.DTOResourceLink

public class DTOScheduleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOSchedule>() {
    /**
     * Position sets the selectName index, so the when branches in fromJson depend on this order,
     * from dateLabel at 0 through selected at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateLabel", "dateUtc", "dayLabel",
            "link", "selected")

    /**
     * All three string fields share this adapter, and the dateLabel name only feeds Moshi's error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "dateLabel")

    private val nullableDTOResourceLinkAdapter: JsonAdapter<DTOResourceLink?> =
        moshi.adapter(DTOResourceLink::class.java, setOf(), "link")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "selected")

    /**
     * Every key is written even when its value is null, and the writer's serializeNulls setting
     * decides whether that null appears in the output.
     */
    override fun toJson(writer: JsonWriter, `value`: DTOSchedule?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateLabel")
        nullableStringAdapter.toJson(writer, `value`.dateLabel)
        writer.name("dateUtc")
        nullableStringAdapter.toJson(writer, `value`.dateUtc)
        writer.name("dayLabel")
        nullableStringAdapter.toJson(writer, `value`.dayLabel)
        writer.name("link")
        nullableDTOResourceLinkAdapter.toJson(writer, `value`.link)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, `value`.selected)
        writer.endObject()
    }

    /**
     * No check is made here: absent keys stay null and a duplicate key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): DTOSchedule? {
        var dateLabel: String? = null
        var dateUtc: String? = null
        var dayLabel: String? = null
        var link: DTOResourceLink? = null
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateLabel = nullableStringAdapter.fromJson(reader)
                1 -> dateUtc = nullableStringAdapter.fromJson(reader)
                2 -> dayLabel = nullableStringAdapter.fromJson(reader)
                3 -> link = nullableDTOResourceLinkAdapter.fromJson(reader)
                4 -> selected = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOSchedule(
            dateLabel = dateLabel,
            dateUtc = dateUtc,
            dayLabel = dayLabel,
            link = link,
            selected = selected,
        )
    }

    /**
     * 33 is 21 prefix characters, plus 11 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DTOSchedule").append(')')
    }
}
