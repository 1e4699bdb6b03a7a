/*
 * Reads and writes DTOStrimCustomerInfo as a JSON object with five known keys, passing each value
 * to a delegate adapter fetched from Moshi once at construction. fromJson collects values into
 * local variables while walking the object, then builds the DTO after endObject, so missing keys
 * stay null. toJson always emits all five names in the same order as options. Validation of
 * required fields is left to the DTO's toValidResponse.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DTOStrimCustomerInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DTOStrimCustomerInfo>() {
    /**
     * Positions 0 to 4 must match the when branches in fromJson, e.g. index 3 is customer.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("viaplay", "tv2Play",
            "max", "customer", "externalServices")

    private val nullableDTOViaplayAdapter: JsonAdapter<DTOViaplay?> =
        moshi.adapter(DTOViaplay::class.java, emptySet(), "viaplay")

    private val nullableDTOTV2PlayAdapter: JsonAdapter<DTOTV2Play?> =
        moshi.adapter(DTOTV2Play::class.java, emptySet(), "tv2Play")

    private val nullableDTOExternalActivationAdapter: JsonAdapter<DTOExternalActivation?> =
        moshi.adapter(DTOExternalActivation::class.java, emptySet(), "max")

    private val nullableDTOStrimCustomerAdapter: JsonAdapter<DTOStrimCustomer?> =
        moshi.adapter(DTOStrimCustomer::class.java, emptySet(), "customer")

    /**
     * A List needs Types.newParameterizedType because List::class.java alone carries no element
     * type, so Moshi could not pick the DTOExternalService adapter for each entry.
     */
    private val nullableListOfDTOExternalServiceAdapter:
            JsonAdapter<List<DTOExternalService>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                            DTOExternalService::class.java), emptySet(), "externalServices")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("DTOStrimCustomerInfo").append(')') }

    override fun fromJson(reader: JsonReader): DTOStrimCustomerInfo {
        var viaplay: DTOViaplay? = null
        var tv2Play: DTOTV2Play? = null
        var max: DTOExternalActivation? = null
        var customer: DTOStrimCustomer? = null
        var externalServices: List<DTOExternalService>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> viaplay = nullableDTOViaplayAdapter.fromJson(reader)

                1 -> tv2Play = nullableDTOTV2PlayAdapter.fromJson(reader)

                2 -> max = nullableDTOExternalActivationAdapter.fromJson(reader)

                3 -> customer = nullableDTOStrimCustomerAdapter.fromJson(reader)

                4 -> externalServices = nullableListOfDTOExternalServiceAdapter.fromJson(reader)

                else -> {
                    // Unlisted keys, and their nested values, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Whatever was absent in the JSON is passed as null here; no field is rejected at this
        // stage.
        return DTOStrimCustomerInfo(
            viaplay = viaplay,
            tv2Play = tv2Play,
            max = max,
            customer = customer,
            externalServices = externalServices
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DTOStrimCustomerInfo?,
    ) {
        // A null top-level value is refused; callers needing null output wrap this adapter in
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
                            " to write nullable values.")
        }
        // Every field name is written even when its value is null; how such a value appears
        // depends on the delegate adapter.
        writer.beginObject()
        writer.name("viaplay")
        nullableDTOViaplayAdapter.toJson(writer, value_.viaplay)
        writer.name("tv2Play")
        nullableDTOTV2PlayAdapter.toJson(writer, value_.tv2Play)
        writer.name("max")
        nullableDTOExternalActivationAdapter.toJson(writer, value_.max)
        writer.name("customer")
        nullableDTOStrimCustomerAdapter.toJson(writer, value_.customer)
        writer.name("externalServices")
        nullableListOfDTOExternalServiceAdapter.toJson(writer, value_.externalServices)
        writer.endObject()
    }
}
