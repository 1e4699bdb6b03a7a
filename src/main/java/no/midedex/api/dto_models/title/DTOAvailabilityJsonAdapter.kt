/*
 * Reads and writes DTOAvailability as a JSON object by hand, passing each field's value to an
 * adapter Moshi supplies for its type. fromJson scans the object's names once, keeps the last
 * value seen for each known name and skips unknown ones. toJson always writes both names, even
 * when a value is null.
 */
package no.midedex.api.dto_models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.models.AvailabilityType

class DTOAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<DTOAvailability>() {
    /**
     * Order here fixes the numbers selectName returns below: 0 is type, 1 is requiredTags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "requiredTags")

    private val nullableAvailabilityTypeAdapter: JsonAdapter<AvailabilityType?> =
        moshi.adapter(AvailabilityType::class.java, emptySet(), "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "requiredTags")

    override fun toString(): String {
        // 37 is only the starting capacity, and it equals the text length: 21 characters of
        // prefix, 15 of class name, 1 closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("DTOAvailability").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DTOAvailability {
        var type: AvailabilityType? = null
        var requiredTags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableAvailabilityTypeAdapter.fromJson(reader)
                1 -> requiredTags = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names fall here; skipping both the name and its value keeps the
                    // reader aligned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOAvailability(
            type = type,
            requiredTags = requiredTags
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOAvailability?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableAvailabilityTypeAdapter.toJson(writer, value.type)
        writer.name("requiredTags")
        nullableListOfStringAdapter.toJson(writer, value.requiredTags)
        writer.endObject()
    }
}
