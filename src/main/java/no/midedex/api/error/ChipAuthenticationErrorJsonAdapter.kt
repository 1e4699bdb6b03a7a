/*
 * Reads and writes ChipAuthenticationError as a JSON object with the keys error, error_description
 * and disable_method, and hands each value to a nullable adapter taken from the given Moshi. The
 * data class is marked for code generation, so Moshi finds this adapter by its name whenever a
 * ChipAuthenticationError adapter is requested, as the parser does. Keys are matched through a
 * fixed options table whose positions line up with the when branches, so the table order and the
 * branch numbers must change together.
 */
package no.midedex.api.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.oauth.ErrorCode

class ChipAuthenticationErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChipAuthenticationError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("error", "error_description", "disable_method")

    private val nullableErrorCodeAdapter: JsonAdapter<ErrorCode?> = moshi.adapter(ErrorCode::class.java, emptySet(), "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error_description")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disable_method")

    override fun toJson(
        writer: JsonWriter,
        value_: ChipAuthenticationError?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        this.nullableErrorCodeAdapter.toJson(writer, value_.error)
        writer.name("error_description")
        this.nullableStringAdapter.toJson(writer, value_.error_description)
        writer.name("disable_method")
        this.nullableBooleanAdapter.toJson(writer, value_.disable_method)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChipAuthenticationError)"

    override fun fromJson(reader: JsonReader): ChipAuthenticationError {
        reader.beginObject()
        var error: ErrorCode? = null
        var error_description: String? = null
        var disable_method: Boolean? = null
        while (reader.hasNext()) {
            // A key missing from the object leaves its field null, and a repeated key keeps its
            // last value. An unknown key is skipped together with its value. For example,
            // {"error_description":"x","extra":1} gives error null, error_description x and
            // disable_method null.
            when (reader.selectName(this.options)) {
                0 -> error = this.nullableErrorCodeAdapter.fromJson(reader)
                1 -> error_description = this.nullableStringAdapter.fromJson(reader)
                2 -> disable_method = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChipAuthenticationError(
            error = error,
            error_description = error_description,
            disable_method = disable_method,
        )
    }
}
