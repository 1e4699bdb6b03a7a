/*
 * Maps DTOTimeslot to and from a JSON object holding a card array, a live flag and a label.
 * fromJson reads the keys in any order and sends each through options to the adapter for its type,
 * skipping unknown keys. toJson writes the three keys in a fixed order.
 */
package no.midedex.api.dtoModels.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.dtoModels.card.DTOCard

public class DTOTimeslotJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOTimeslot>() {
    /**
     * cards is 0, isLiveNow is 1 and label is 2, and the when in fromJson relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cards", "isLiveNow", "label")

    /**
     * Moshi resolves the adapter that parses each DTOCard element.
     */
    private val nullableListOfDTOCardAdapter: JsonAdapter<List<DTOCard>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DTOCard::class.java), setOf(), "cards")

    /**
     * The boxed type lets a JSON null decode to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isLiveNow")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "label")

    /**
     * Throws instead of writing null, so callers that need null support wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value`: DTOTimeslot?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        nullableListOfDTOCardAdapter.toJson(writer, `value`.cards)
        writer.name("isLiveNow")
        nullableBooleanAdapter.toJson(writer, `value`.isLiveNow)
        writer.name("label")
        nullableStringAdapter.toJson(writer, `value`.label)
        writer.endObject()
    }

    /**
     * An object without cards or label still parses here, and the failure only comes later in
     * DTOTimeslot.toValidResponse.
     */
    override fun fromJson(reader: JsonReader): DTOTimeslot? {
        var cards: List<DTOCard>? = null
        var isLiveNow: Boolean? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cards = nullableListOfDTOCardAdapter.fromJson(reader)
                1 -> isLiveNow = nullableBooleanAdapter.fromJson(reader)
                2 -> label = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOTimeslot(
            cards = cards,
            isLiveNow = isLiveNow,
            label = label,
        )
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DTOTimeslot").append(')')
    }
}
