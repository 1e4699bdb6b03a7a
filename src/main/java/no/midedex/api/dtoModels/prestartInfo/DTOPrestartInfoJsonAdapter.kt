/*
 * Converts DTOPrestartInfo to and from a JSON object with the keys minSupportedVersion,
 * minSupportedMessage and messageTitle. All three go through one nullable String adapter, so this
 * adapter accepts objects that lack any of them. The null checks on the two messages happen only
 * later, in DTOPrestartInfo.toValidResponse.
 */
package no.midedex.api.dtoModels.prestartInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOPrestartInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOPrestartInfo>() {

    /**
     * Positions 0, 1 and 2 map to the when branches in fromJson, so reordering one requires
     * reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minSupportedVersion", "minSupportedMessage", "messageTitle")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "minSupportedVersion")

    override fun fromJson(reader: JsonReader): DTOPrestartInfo {
        // Fails if the next token is not an object, for example a JSON array or null.
        reader.beginObject()

        var minSupportedVersion: String? = null
        var minSupportedMessage: String? = null
        var messageTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minSupportedVersion = nullableStringAdapter.fromJson(reader)
                // A repeated key keeps its last value: two messageTitle entries yield the second
                // one.
                1 -> minSupportedMessage = nullableStringAdapter.fromJson(reader)
                2 -> messageTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DTOPrestartInfo(
            minSupportedVersion = minSupportedVersion,
            minSupportedMessage = minSupportedMessage,
            messageTitle = messageTitle
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOPrestartInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minSupportedVersion")
        nullableStringAdapter.toJson(writer, value_.minSupportedVersion)
        writer.name("minSupportedMessage")
        nullableStringAdapter.toJson(writer, value_.minSupportedMessage)
        writer.name("messageTitle")
        nullableStringAdapter.toJson(writer, value_.messageTitle)
        writer.endObject()
    }

    /**
     * The capacity 37 equals 21 prefix characters, 15 for the class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("DTOPrestartInfo")
        append(')')
    }
}
