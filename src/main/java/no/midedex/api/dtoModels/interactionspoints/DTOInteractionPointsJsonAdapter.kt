/*
 * Reads and writes DTOInteractionPoints as a JSON object with the keys nextAsset and
 * seekToPositions, and passes each value to an adapter that Moshi supplies for its type. Both
 * nested adapters are looked up in the constructor. Reading collects the two values in locals and
 * skips unknown keys. Writing always emits both keys, in the same order.
 */
package no.midedex.api.dtoModels.interactionspoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DTOInteractionPointsJsonAdapter(moshi: Moshi) : JsonAdapter<DTOInteractionPoints>() {

    /**
     * Index 0 or 1 from selectName stands for nextAsset or seekToPositions in fromJson, so this
     * order must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nextAsset",
        "seekToPositions",
    )

    private val nullableDTONextAssetAdapter: JsonAdapter<Any?> = moshi.adapter(
        DTONextAsset::class.java,
        emptySet(),
        "nextAsset",
    )

    /**
     * The element type DTOSeekToPosition is wrapped in List, so Moshi returns a collection adapter
     * that reads a JSON array and decodes it element by element.
     */
    private val nullableListOfNullableDTOSeekToPositionAdapter: JsonAdapter<Any?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DTOSeekToPosition::class.java,
        ),
        emptySet(),
        "seekToPositions",
    )

    override fun toJson(writer: JsonWriter, value_: DTOInteractionPoints?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextAsset")
        nullableDTONextAssetAdapter.toJson(writer, value_.nextAsset)
        writer.name("seekToPositions")
        nullableListOfNullableDTOSeekToPositionAdapter.toJson(writer, value_.seekToPositions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTOInteractionPoints? {
        var nextAsset: DTONextAsset? = null
        var seekToPositions: List<DTOSeekToPosition?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> nextAsset = nullableDTONextAssetAdapter.fromJson(reader) as DTONextAsset?
                1 -> seekToPositions = nullableListOfNullableDTOSeekToPositionAdapter.fromJson(reader) as List<DTOSeekToPosition?>?
            }
        }
        reader.endObject()
        return DTOInteractionPoints(
            nextAsset = nextAsset,
            seekToPositions = seekToPositions,
        )
    }

    /**
     * Capacity 42 is 20 + 2 + 20, the exact length of the text that is built.
     */
    override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter")
        append('(')
        append("DTOInteractionPoints")
        append(')')
    }
}
