/*
 * Reads and writes DTOCustomer JSON with Moshi. fromJson matches each object key to an index in
 * options and hands the value to that field's adapter. toJson writes all four keys in a fixed
 * order. No field is required here, so missing keys simply stay null and are left for DTOCustomer
 * to check.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOCustomerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DTOCustomer>() {
    /**
     * The order of these names gives the indexes 0 to 3 that fromJson switches on. Reordering them
     * without changing the when branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "id",
        "tv2PlayConsent",
        "personalia",
        "subscription"
    )

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, so the value can be held as Int?.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean>(
            Boolean::class.javaObjectType,
            emptySet(), "tv2PlayConsent"
        )

    private val nullableDTOPersonaliaAdapter =
        moshi.adapter<DTOPersonalia>(
            DTOPersonalia::class.java,
            emptySet(), "personalia"
        )

    private val nullableDTOSubscriptionAdapter =
        moshi.adapter<DTOSubscription>(
            DTOSubscription::class.java,
            emptySet(), "subscription"
        )

    override fun toString(): String {
        // Capacity 33 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
        // "DTOCustomer" is 11 and ")" is 1.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("DTOCustomer").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DTOCustomer {
        var id: Int? = null
        var tv2PlayConsent: Boolean? = null
        var personalia: DTOPersonalia? = null
        var subscription: DTOSubscription? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> tv2PlayConsent = nullableBooleanAdapter.fromJson(reader)
                2 -> personalia = nullableDTOPersonaliaAdapter.fromJson(reader)
                3 -> subscription = nullableDTOSubscriptionAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys missing from the JSON reach the constructor as null.
        return DTOCustomer(
            id = id,
            tv2PlayConsent = tv2PlayConsent,
            personalia = personalia,
            subscription = subscription
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOCustomer?) {
        // A null DTOCustomer is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        // Null fields are still handed to their adapters rather than being skipped here.
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("tv2PlayConsent")
        nullableBooleanAdapter.toJson(writer, value_.tv2PlayConsent)

        writer.name("personalia")
        nullableDTOPersonaliaAdapter.toJson(writer, value_.personalia)

        writer.name("subscription")
        nullableDTOSubscriptionAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }
}
