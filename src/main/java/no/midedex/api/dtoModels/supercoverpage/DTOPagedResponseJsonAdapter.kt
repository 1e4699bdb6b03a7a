/*
 * Converts between a JSON object and DTOPagedResponse, with one Moshi adapter per field type built
 * once in the constructor and reused on every call. fromJson walks the object key by key, stores
 * each recognised value in a nullable local and builds the response at the end, so any key that is
 * absent stays null. toJson writes the same four names in a fixed order. The single Int adapter
 * serves both page and pageSize.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.dtoModels.card.DTOCard

class DTOPagedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DTOPagedResponse>() {
    /**
     * selectName returns the position of the key in this list (0 hasMorePages, 1 items, 2 page, 3
     * pageSize), so any reordering here must be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("hasMorePages", "items", "page", "pageSize")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "hasMorePages",
        )

    private val nullableListOfDTOCardAdapter: JsonAdapter<List<DTOCard>?> =
        moshi.adapter<List<DTOCard>?>(
            Types.newParameterizedType(List::class.java, DTOCard::class.java),
            emptySet(),
            "items",
        )

    /**
     * Shared by page and pageSize, since both are nullable Ints.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "page")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("DTOPagedResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DTOPagedResponse {
        var hasMorePages: Boolean? = null
        var items: List<DTOCard>? = null
        var page: Int? = null
        var pageSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the options give -1; skipping both name and value lets extra server
            // fields pass. For example, {"total":5,"page":2} yields page=2 with the other three
            // fields null.
            when (reader.selectName(options)) {
                -1 -> run {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> hasMorePages = nullableBooleanAdapter.fromJson(reader)
                1 -> items = nullableListOfDTOCardAdapter.fromJson(reader)
                2 -> page = nullableIntAdapter.fromJson(reader)
                3 -> pageSize = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No required-field check happens here, and a repeated key keeps its last value.
        return DTOPagedResponse(
            hasMorePages = hasMorePages,
            items = items,
            page = page,
            pageSize = pageSize,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOPagedResponse?) {
        // Non-null only; callers writing nullable values need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasMorePages")
        nullableBooleanAdapter.toJson(writer, value_.hasMorePages)
        writer.name("items")
        nullableListOfDTOCardAdapter.toJson(writer, value_.items)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value_.pageSize)
        writer.endObject()
    }
}
