/*
 * Converts PurchasePinActiveRequest to and from a JSON object holding one boolean,
 * purchasePinActive, which must be present and non-null when read.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchasePinActiveRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchasePinActiveRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchasePinActive")

    /**
     * Looked up for the primitive boolean type, matching the non-null Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "purchasePinActive")

    override fun fromJson(reader: JsonReader): PurchasePinActiveRequest {
        // Null until the key is seen, which lets a missing key be told apart from a false value.
        var purchasePinActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites an earlier one, and a JSON null throws instead
                // of defaulting to false.
                0 -> purchasePinActive =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchasePinActive",
                        "purchasePinActive", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchasePinActiveRequest(
                purchasePinActive = purchasePinActive ?: throw Util.missingProperty("purchasePinActive",
                        "purchasePinActive", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchasePinActiveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchasePinActive")
        booleanAdapter.toJson(writer, value_.purchasePinActive)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PurchasePinActiveRequest").append(')')
    }
}
