/*
 * Converts ScheduledBehavior to and from a JSON object with keys from, to and target. fromJson
 * reads the keys in any order, skips unknown ones and builds the value after the object closes,
 * while toJson writes all three keys in that fixed order. Only target is required.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ScheduledBehaviorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledBehavior>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "target")

    /**
     * One Date delegate serves both from and to, so either may be null or absent.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "from")

    private val behaviorTargetAdapter: JsonAdapter<BehaviorTarget> = moshi.adapter(BehaviorTarget::class.java,
        emptySet(), "target")

    /**
     * Capacity 39 is the text length: 21 for the prefix, 17 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ScheduledBehavior)") }

    public override fun fromJson(reader: JsonReader): ScheduledBehavior {
        var from: Date? = null
        var to: Date? = null
        var target: BehaviorTarget? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> from = nullableDateAdapter.fromJson(reader)
                1 -> to = nullableDateAdapter.fromJson(reader)
                // A target key holding JSON null fails here at once, whereas a target that is
                // absent fails only after endObject, through missingProperty.
                2 -> target = behaviorTargetAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("target", "target", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScheduledBehavior(
            from = from,
            to = to,
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ScheduledBehavior?) {
        if (value_ == null) {
            // Null root values are refused; nullSafe() is the wrapper meant for them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        nullableDateAdapter.toJson(writer, value_.from)
        writer.name("to")
        nullableDateAdapter.toJson(writer, value_.to)
        writer.name("target")
        behaviorTargetAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
