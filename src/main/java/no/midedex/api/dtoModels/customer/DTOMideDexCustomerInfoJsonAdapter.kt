/*
 * Reads and writes DTOMideDexCustomerInfo as a JSON object, handing the value under each of the
 * three known keys to a delegate adapter obtained from Moshi. fromJson matches keys through the
 * options table by index, so the order of names in options must line up with the numbered when
 * branches. toJson always writes all three names in a fixed order, whatever the values are.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOMideDexCustomerInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOMideDexCustomerInfo>() {
    /**
     * Index 0, 1 and 2 here select the tv2Play, max and customer branches in fromJson; reordering
     * this list without the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tv2Play", "max", "customer")

    private val nullableDTOTV2PlayAdapter: JsonAdapter<DTOTV2Play?> =
        moshi.adapter(DTOTV2Play::class.java, emptySet(), "tv2Play")

    private val nullableDTOExternalActivationAdapter: JsonAdapter<DTOExternalActivation?> =
        moshi.adapter(DTOExternalActivation::class.java, emptySet(), "max")

    private val nullableDTOMideDexCustomerAdapter:
            JsonAdapter<DTOMideDexCustomer?> =
        moshi.adapter(DTOMideDexCustomer::class.java, emptySet(), "customer")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("DTOMideDexCustomerInfo").append(')') }

    override fun fromJson(reader: JsonReader): DTOMideDexCustomerInfo {
        var tv2Play: DTOTV2Play? = null
        var max: DTOExternalActivation? = null
        var customer: DTOMideDexCustomer? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tv2Play = nullableDTOTV2PlayAdapter.fromJson(reader)

                1 -> max = nullableDTOExternalActivationAdapter.fromJson(reader)

                2 -> customer = nullableDTOMideDexCustomerAdapter.fromJson(reader)

                else -> {
                    // selectName gives -1 for names outside options, so unknown keys are dropped
                    // with their values instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the JSON stays null here; the customer requirement is only enforced
        // later by toValidResponse.
        return DTOMideDexCustomerInfo(
            tv2Play = tv2Play,
            max = max,
            customer = customer
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DTOMideDexCustomerInfo?,
    ) {
        // The top-level value must be non-null; callers needing null support wrap this adapter
        // with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
                            " to write nullable values.")
        }
        writer.beginObject()
        writer.name("tv2Play")
        nullableDTOTV2PlayAdapter.toJson(writer, value_.tv2Play)
        writer.name("max")
        nullableDTOExternalActivationAdapter.toJson(writer, value_.max)
        writer.name("customer")
        nullableDTOMideDexCustomerAdapter.toJson(writer, value_.customer)
        writer.endObject()
    }
}
