/*
 * Reads and writes ContentInfo as a JSON object through Moshi. fromJson matches the four keys in
 * any order and skips unknown ones. Any missing key stays null, so an empty object {} gives a
 * ContentInfo with all fields null, and no input is rejected for a missing key. toJson always
 * writes all four keys, and a null field is written as JSON null.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentInfo>() {
    /**
     * Positions 0 to 3 of these keys match the branches of the when in fromJson, so the order here
     * and there must agree.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ageLimit",
            "imdbRating",
            "isExternal",
            "rentalPrice",
        )

    /**
     * javaObjectType asks for the boxed Integer adapter, which turns a JSON null into Kotlin null
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "ageLimit",
        )

    /**
     * Shared by imdbRating and rentalPrice.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "imdbRating",
        )

    /**
     * Boxed Boolean for the same reason as the Int adapter, so that a JSON null maps to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isExternal",
        )

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ContentInfo)") }

    override fun fromJson(reader: JsonReader): ContentInfo {
        var ageLimit: Int? = null
        var imdbRating: String? = null
        var isExternal: Boolean? = null
        var rentalPrice: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ageLimit = nullableIntAdapter.fromJson(reader)
                1 -> imdbRating = nullableStringAdapter.fromJson(reader)
                2 -> isExternal = nullableBooleanAdapter.fromJson(reader)
                3 -> rentalPrice = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their value so that parsing
                    // continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicated key keeps the last value read.
        return ContentInfo(
            ageLimit = ageLimit,
            imdbRating = imdbRating,
            isExternal = isExternal,
            rentalPrice = rentalPrice,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ContentInfo?,
    ) {
        if (value_ == null) {
            // A null ContentInfo is not written as JSON null. Callers must wrap this adapter with
            // nullSafe() for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ageLimit")
        nullableIntAdapter.toJson(writer, value_.ageLimit)
        writer.name("imdbRating")
        nullableStringAdapter.toJson(writer, value_.imdbRating)
        writer.name("isExternal")
        nullableBooleanAdapter.toJson(writer, value_.isExternal)
        writer.name("rentalPrice")
        nullableStringAdapter.toJson(writer, value_.rentalPrice)
        writer.endObject()
    }
}
