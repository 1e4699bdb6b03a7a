/*
 * Converts a DTOInAppMessage to and from a JSON object with seven keys, and passes each field's
 * value to an adapter that Moshi supplies for that field's type. The constructor looks up every
 * nested adapter once, so the Moshi instance must already provide adapters for DTOBanner,
 * DTODetails, Date and Type when this adapter is built; Moshi throws if it cannot. Reading fills
 * seven local nullables from whichever keys appear, in any order, and builds the DTO at the end.
 * Writing always emits all seven keys in one fixed order.
 */
package no.midedex.api.dtoModels.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

import no.midedex.api.models.common.Type

internal class DTOInAppMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DTOInAppMessage>() {

    /**
     * selectName returns a key's position in this list, so this order must match the indexes in
     * the when branches of fromJson. Inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "banner",
        "details",
        "from",
        "id",
        "isDismissable",
        "to",
        "type",
    )

    private val nullableDTOBannerAdapter: JsonAdapter<Any?> = moshi.adapter(
        DTOBanner::class.java,
        emptySet(),
        "banner",
    )

    private val nullableDTODetailsAdapter: JsonAdapter<Any?> = moshi.adapter(
        DTODetails::class.java,
        emptySet(),
        "details",
    )

    // Shared by "from" and "to".
    private val nullableDateAdapter: JsonAdapter<Any?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "from",
    )

    private val nullableStringAdapter: JsonAdapter<Any?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * The boxed Boolean type is looked up so that a JSON null can be read and written; Moshi's
     * primitive boolean adapter would reject it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Any?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isDismissable",
    )

    private val nullableTypeAdapter: JsonAdapter<Any?> = moshi.adapter(
        Type::class.java,
        emptySet(),
        "type",
    )

    override fun toJson(writer: JsonWriter, value_: DTOInAppMessage?) {
        // Only a null message is refused; any of its fields may still be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner")
        nullableDTOBannerAdapter.toJson(writer, value_.banner)
        writer.name("details")
        nullableDTODetailsAdapter.toJson(writer, value_.details)
        writer.name("from")
        nullableDateAdapter.toJson(writer, value_.from)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isDismissable")
        nullableBooleanAdapter.toJson(writer, value_.isDismissable)
        writer.name("to")
        nullableDateAdapter.toJson(writer, value_.to)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTOInAppMessage? {
        var banner: DTOBanner? = null
        var details: DTODetails? = null
        var from: Date? = null
        var id: String? = null
        var isDismissable: Boolean? = null
        var to: Date? = null
        var type: Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and a missing key leaves its local at
            // null, so no field is required at this stage.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> banner = nullableDTOBannerAdapter.fromJson(reader) as DTOBanner?
                1 -> details = nullableDTODetailsAdapter.fromJson(reader) as DTODetails?
                2 -> from = nullableDateAdapter.fromJson(reader) as Date?
                3 -> id = nullableStringAdapter.fromJson(reader) as String?
                4 -> isDismissable = nullableBooleanAdapter.fromJson(reader) as Boolean?
                5 -> to = nullableDateAdapter.fromJson(reader) as Date?
                6 -> type = nullableTypeAdapter.fromJson(reader) as Type?
            }
        }
        reader.endObject()
        return DTOInAppMessage(
            banner = banner,
            details = details,
            from = from,
            id = id,
            isDismissable = isDismissable,
            to = to,
            type = type,
        )
    }

    /**
     * The capacity is the exact length of the text: 20 for the prefix, 2 for the parentheses and
     * 15 for the class name, which gives 37.
     */
    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter")
        append('(')
        append("DTOInAppMessage")
        append(')')
    }
}
