/*
 * Reads and writes DTOProgressData as a two-key JSON object, following the same pattern: it
 * matches keys by index, skips unknown ones and leaves absent keys null. It never rejects a null
 * progressRatio, although DTOProgressData lists that key in requiredProperties and its
 * toValidResponse dereferences it.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DTOProgressDataJsonAdapter(moshi: Moshi) : JsonAdapter<DTOProgressData>() {
    /**
     * Index 0 is progressLabel and 1 is progressRatio, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("progressLabel", "progressRatio")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "progressLabel")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "progressRatio")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("DTOProgressData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DTOProgressData {
        var progressLabel: String? = null
        var progressRatio: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Given {"progressRatio":0.4,"x":1}, the key "x" is skipped, progressRatio becomes 0.4
            // and progressLabel stays null.
            when (reader.selectName(options)) {
                -1 -> run {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> progressLabel = nullableStringAdapter.fromJson(reader)
                1 -> progressRatio = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DTOProgressData(
            progressLabel = progressLabel,
            progressRatio = progressRatio,
        )
    }

    /**
     * Both names are written on every call, and a null value throws unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DTOProgressData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("progressLabel")
        nullableStringAdapter.toJson(writer, value_.progressLabel)
        writer.name("progressRatio")
        nullableDoubleAdapter.toJson(writer, value_.progressRatio)
        writer.endObject()
    }
}
