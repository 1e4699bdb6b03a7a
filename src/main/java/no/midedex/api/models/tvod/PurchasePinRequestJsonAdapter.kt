/*
 * Converts PurchasePinRequest to and from a JSON object whose single key, purchasePin, may be
 * absent or null. Reading never fails because that field is absent or null.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchasePinRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchasePinRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchasePin")

    /**
     * Nullable string adapter, so a JSON null is returned as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "purchasePin")

    override fun fromJson(reader: JsonReader): PurchasePinRequest {
        var purchasePin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Assigned straight through, so an absent key and an explicit null both leave
                // purchasePin null.
                0 -> purchasePin = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchasePinRequest(
            purchasePin = purchasePin,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchasePinRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchasePin")
        // The name is always written first, then the adapter writes the value, including a null
        // one.
        nullableStringAdapter.toJson(writer, value_.purchasePin)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PurchasePinRequest").append(')')
    }
}
