/*
 * Reads and writes DTOTargetPageShallow as a JSON object with the keys displayName and
 * scheduleLink, both handled by one nullable String adapter. Keys outside the options table are
 * skipped. An absent key leaves its field null, and a key given twice keeps its last value.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOTargetPageShallowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOTargetPageShallow>() {

    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "scheduleLink")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    override fun fromJson(reader: JsonReader): DTOTargetPageShallow {
        reader.beginObject()

        var displayName: String? = null
        var scheduleLink: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayName = nullableStringAdapter.fromJson(reader)
                1 -> scheduleLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DTOTargetPageShallow(
            displayName = displayName,
            scheduleLink = scheduleLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOTargetPageShallow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written for every value. Whether a null field appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("scheduleLink")
        nullableStringAdapter.toJson(writer, value_.scheduleLink)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 prefix characters, 20 for the class name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("DTOTargetPageShallow")
        append(')')
    }
}
