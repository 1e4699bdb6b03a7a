/*
 * Converts DTOScheduledBehavior to and from a JSON object keyed from, to and target, handing each
 * value to an adapter that Moshi supplies when this adapter is built. fromJson matches each key
 * against a fixed option list and keeps the values in locals until the object closes, and only
 * then builds the DTO. toJson writes the three keys back in that same order.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.card.BehaviorTarget
import java.util.Date

class DTOScheduledBehaviorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOScheduledBehavior>() {
    /**
     * Position matters here: selectName returns 0 for from, 1 for to and 2 for target, which are
     * the numbers the branches in fromJson test.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("from", "to", "target")

    /**
     * One Date adapter serves both from and to; the third argument is a field name for Moshi's
     * lookup, not a key filter.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "from"
    )

    private val nullableBehaviorTargetAdapter: JsonAdapter<BehaviorTarget?> =
        moshi.adapter(
            BehaviorTarget::class.java,
            emptySet(),
            "target"
        )

    /**
     * Capacity 42 is 21 characters for "GeneratedJsonAdapter(", 20 for "DTOScheduledBehavior" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DTOScheduledBehavior").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOScheduledBehavior {
        var from: Date? = null
        var to: Date? = null
        var target: BehaviorTarget? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key yields -1. A repeated key overwrites the earlier value, and a key that
            // never appears leaves its local null.
            when (reader.selectName(options)) {
                0 -> {
                    from = nullableDateAdapter.fromJson(reader)
                }
                1 -> {
                    to = nullableDateAdapter.fromJson(reader)
                }
                2 -> {
                    target = nullableBehaviorTargetAdapter.fromJson(reader)
                }
                -1 -> {
                    // Drops an unknown key together with its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOScheduledBehavior(
            from = from,
            to = to,
            target = target,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOScheduledBehavior?) {
        if (value_ == null) {
            // The check runs before beginObject, so a null DTO fails without writing anything.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableDateAdapter.toJson(writer, value_.from)
        writer.name("to")
        nullableDateAdapter.toJson(writer, value_.to)
        writer.name("target")
        nullableBehaviorTargetAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
