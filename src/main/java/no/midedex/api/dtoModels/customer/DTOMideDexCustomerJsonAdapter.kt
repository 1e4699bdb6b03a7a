/*
 * Converts DTOMideDexCustomer to and from a JSON object with the single field customerNumber,
 * delegating the number itself to Moshi's adapter for a boxed Int. Unknown keys are skipped on
 * read, and an absent customerNumber produces a DTO holding null.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOMideDexCustomerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DTOMideDexCustomer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customerNumber")

    /**
     * javaObjectType requests java.lang.Integer rather than the primitive int, so the adapter's
     * type allows a null result.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "customerNumber")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("DTOMideDexCustomer").append(')') }

    override fun fromJson(reader: JsonReader): DTOMideDexCustomer {
        var customerNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated customerNumber key keeps only the last value read.
                0 -> customerNumber = nullableIntAdapter.fromJson(reader)

                else -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOMideDexCustomer(
            customerNumber = customerNumber
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DTOMideDexCustomer?,
    ) {
        // Writing null at this level is refused; nullable use goes through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
                            " to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerNumber")
        nullableIntAdapter.toJson(writer, value_.customerNumber)
        writer.endObject()
    }
}
