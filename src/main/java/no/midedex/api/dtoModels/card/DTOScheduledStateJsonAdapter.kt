/*
 * Converts DTOScheduledState to and from a JSON object keyed from, to and value, with each value
 * handled by an adapter obtained from Moshi at construction. Reading collects fields into locals
 * in whatever order the keys arrive and builds the DTO after the object ends. No field is checked
 * for null here; the DTO's own conversion asserts value later.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.card.BehaviorState
import java.util.Date

class DTOScheduledStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOScheduledState>() {
    /**
     * selectName returns the index in this list, so from is 0, to is 1 and value is 2, as the when
     * branches in fromJson expect.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("from", "to", "value")

    /**
     * Reused for the to key as well, since both keys hold dates.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "from"
    )

    private val nullableBehaviorStateAdapter: JsonAdapter<BehaviorState?> =
        moshi.adapter(
            BehaviorState::class.java,
            emptySet(),
            "value"
        )

    /**
     * Capacity 39 is 21 characters for "GeneratedJsonAdapter(", 17 for "DTOScheduledState" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DTOScheduledState").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOScheduledState {
        var from: Date? = null
        var to: Date? = null
        var value_: BehaviorState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value; a missing key stays null.
            when (reader.selectName(options)) {
                0 -> {
                    from = nullableDateAdapter.fromJson(reader)
                }
                1 -> {
                    to = nullableDateAdapter.fromJson(reader)
                }
                2 -> {
                    value_ = nullableBehaviorStateAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skips keys outside the option list together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOScheduledState(
            from = from,
            to = to,
            value = value_,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOScheduledState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written even for null values; whether such a pair reaches the output depends on
        // the writer's serializeNulls setting.
        writer.name("from")
        nullableDateAdapter.toJson(writer, value_.from)
        writer.name("to")
        nullableDateAdapter.toJson(writer, value_.to)
        writer.name("value")
        nullableBehaviorStateAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
