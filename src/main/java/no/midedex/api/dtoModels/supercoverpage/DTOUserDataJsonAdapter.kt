/*
 * Converts JSON objects to and from DTOUserData with Moshi. isInMyList may be absent or null.
 * thumbRating must be present and non-null, and the two cases raise different Moshi errors. toJson
 * writes both names in a fixed order.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import no.midedex.api.models.supercoverpage.ThumbRating

class DTOUserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOUserData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isInMyList", "thumbRating"
    )

    /**
     * javaObjectType selects the boxed Boolean class, so the property can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInMyList")

    private val thumbRatingAdapter: JsonAdapter<ThumbRating> = moshi.adapter(ThumbRating::class.java, emptySet(), "thumbRating")

    override fun fromJson(reader: JsonReader): DTOUserData {
        var isInMyList: Boolean? = null
        // This local is nullable only so that an absent key can be detected once the loop ends.
        var thumbRating: ThumbRating? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isInMyList = nullableBooleanAdapter.fromJson(reader)
                // An explicit null fails here. For example, {"thumbRating": null} throws
                // unexpectedNull.
                1 ->
                    thumbRating = thumbRatingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbRating", "thumbRating", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOUserData(
            isInMyList = isInMyList,
            thumbRating = thumbRating ?: throw Util.missingProperty("thumbRating", "thumbRating", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOUserData?) {
        // A null DTO is rejected. A nullSafe() wrapper is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("isInMyList")
        nullableBooleanAdapter.toJson(writer, value_.isInMyList)
        writer.name("thumbRating")
        thumbRatingAdapter.toJson(writer, value_.thumbRating)
        writer.endObject()
    }

    /**
     * The capacity 33 is 21 characters for "GeneratedJsonAdapter(", plus 11 for "DTOUserData",
     * plus 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DTOUserData").append(')')
    }
}
