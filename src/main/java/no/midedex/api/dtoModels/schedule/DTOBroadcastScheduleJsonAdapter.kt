/*
 * Reads and writes DTOBroadcastSchedule as a JSON object with two optional array fields, handing
 * each array to a list adapter fetched from the Moshi instance at construction. fromJson walks the
 * object's keys once and matches each against options by index, while toJson writes both keys in a
 * fixed order.
 */
package no.midedex.api.dtoModels.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DTOBroadcastScheduleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOBroadcastSchedule>() {
    /**
     * Position here fixes what selectName returns: schedules gives 0 and timeslots gives 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schedules", "timeslots")

    /**
     * The last argument is the property name Moshi uses in its error messages, and the DTOSchedule
     * element adapter parses each element.
     */
    private val nullableListOfDTOScheduleAdapter:
            JsonAdapter<List<DTOSchedule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DTOSchedule::class.java), setOf(), "schedules")

    private val nullableListOfDTOTimeslotAdapter:
            JsonAdapter<List<DTOTimeslot>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DTOTimeslot::class.java), setOf(), "timeslots")

    override fun toJson(writer: JsonWriter, `value`: DTOBroadcastSchedule?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedules")
        nullableListOfDTOScheduleAdapter.toJson(writer, `value`.schedules)
        writer.name("timeslots")
        nullableListOfDTOTimeslotAdapter.toJson(writer, `value`.timeslots)
        writer.endObject()
    }

    /**
     * A missing key leaves its list null, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): DTOBroadcastSchedule? {
        var schedules: List<DTOSchedule>? = null
        var timeslots: List<DTOTimeslot>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> schedules = nullableListOfDTOScheduleAdapter.fromJson(reader)
                1 -> timeslots = nullableListOfDTOTimeslotAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOBroadcastSchedule(
            schedules = schedules,
            timeslots = timeslots,
        )
    }

    /**
     * Capacity 42 is the exact length: 21 characters for the prefix, 20 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DTOBroadcastSchedule").append(')')
    }
}
