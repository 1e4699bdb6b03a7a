/*
 * Reads a JSON object with "id" and "variant" strings into a DTOExperiment and writes it back.
 * Unlike the link adapters, it rejects a JSON null or an absent key for either field with Moshi's
 * JsonDataException.
 */
package no.midedex.api.dtoModels.page

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DTOExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<DTOExperiment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variant")
    /**
     * One non-null String adapter serves both fields; "id" is only the name used in its messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(DTOExperiment)") }

    override fun fromJson(reader: JsonReader): DTOExperiment {
        var id: String? = null
        var variant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once, naming the field and the reader's path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, after the whole object has been read.
        return DTOExperiment(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader)
        )
    }

    /**
     * Null input throws NullPointerException before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: DTOExperiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("variant")
        stringAdapter.toJson(writer, value_.variant)
        writer.endObject()
    }
}
