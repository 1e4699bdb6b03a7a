/*
 * Converts DTOHBOMax to and from JSON with Moshi. fromJson fills two nullable locals by key index
 * and ignores unknown keys. toJson writes both keys in the same order as options.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOHBOMaxJsonAdapter(moshi: Moshi) :
    JsonAdapter<DTOHBOMax>() {
    /**
     * These positions are the 0 and 1 that fromJson switches on.
     */
    private val options = JsonReader.Options.of(
        "isActivated",
        "activationUrl"
    )

    /**
     * The boxed Boolean adapter keeps isActivated nullable.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean>(
            Boolean::class.javaObjectType,
            emptySet(), "isActivated"
        )

    private val nullableStringAdapter =
        moshi.adapter<String>(
            String::class.java, emptySet(),
            "activationUrl"
        )

    override fun toString(): String {
        // 31 is the exact length: "GeneratedJsonAdapter(" is 21 characters, "DTOHBOMax" is 9 and
        // ")" is 1.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("DTOHBOMax").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DTOHBOMax {
        var isActivated: Boolean? = null
        var activationUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isActivated = nullableBooleanAdapter.fromJson(reader)
                1 -> activationUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key's name is not consumed by selectName, so it is skipped along
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the JSON leaves its field null.
        return DTOHBOMax(
            isActivated = isActivated,
            activationUrl = activationUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOHBOMax?) {
        // Null input throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("isActivated")
        // Null fields are passed to their adapters as they are.
        nullableBooleanAdapter.toJson(writer, value_.isActivated)

        writer.name("activationUrl")
        nullableStringAdapter.toJson(writer, value_.activationUrl)
        writer.endObject()
    }
}
