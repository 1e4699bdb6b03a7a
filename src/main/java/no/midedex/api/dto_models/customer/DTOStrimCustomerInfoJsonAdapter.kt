/*
 * Converts DTOStrimCustomerInfo to and from a JSON object with eleven known keys, handing each
 * value to a Moshi adapter chosen by its type. fromJson starts every field at null and fills
 * fields as their keys appear, in any order. It skips unknown keys and builds the DTO without
 * checking that any key was present. toJson writes all eleven keys in one fixed order and passes
 * null values to the field adapters.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.models.customer.TV2PlayConsent

class DTOStrimCustomerInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOStrimCustomerInfo>() {
    /**
     * The position of each name here is the index that selectName returns. The when branches in
     * fromJson must follow this exact order, so adding or moving a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viaplay", "tv2Play",
        "customerId", "email", "firstName", "lastName", "subscription", "isInTrialPeriod",
        "consents", "tv2PlayConsent", "phoneNumber")

    private val nullableDTOViaplayAdapter: JsonAdapter<DTOViaplay?> = moshi.adapter(DTOViaplay::class.java, emptySet(), "viaplay")

    private val nullableDTOTV2PlayAdapter: JsonAdapter<DTOTV2Play?> = moshi.adapter(DTOTV2Play::class.java, emptySet(),
        "tv2Play")

    /**
     * This single String adapter handles customerId, email, firstName, lastName and phoneNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "customerId")

    private val nullableDTOSubscriptionAdapter: JsonAdapter<DTOSubscription?> = moshi.adapter(DTOSubscription::class.java,
        emptySet(), "subscription")

    /**
     * javaObjectType asks for the boxed Boolean class, so the adapter's type matches the nullable
     * Boolean field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isInTrialPeriod")

    private val nullableDTOConsentsAdapter: JsonAdapter<DTOConsents?> = moshi.adapter(DTOConsents::class.java,
        emptySet(), "consents")

    private val nullableTV2PlayConsentAdapter: JsonAdapter<TV2PlayConsent?> = moshi.adapter(TV2PlayConsent::class.java,
        emptySet(), "tv2PlayConsent")

    /**
     * "GeneratedJsonAdapter(DTOStrimCustomerInfo)" is 21 + 20 + 1 = 42 characters, which matches
     * the capacity hint.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DTOStrimCustomerInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOStrimCustomerInfo {
        // Each local stays null unless its key appears. If a key repeats, the later value
        // overwrites the earlier one.
        var viaplay: DTOViaplay? = null
        var tv2Play: DTOTV2Play? = null
        var customerId: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var subscription: DTOSubscription? = null
        var isInTrialPeriod: Boolean? = null
        var consents: DTOConsents? = null
        var tv2PlayConsent: TV2PlayConsent? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> viaplay = nullableDTOViaplayAdapter.fromJson(reader)
                1 -> tv2Play = nullableDTOTV2PlayAdapter.fromJson(reader)
                // A missing or null customerId does not fail parsing. The parsed value reaches the
                // DTO unchanged, where requiredProperties lists it and toValidResponse asserts it.
                2 -> customerId = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> firstName = nullableStringAdapter.fromJson(reader)
                5 -> lastName = nullableStringAdapter.fromJson(reader)
                6 -> subscription = nullableDTOSubscriptionAdapter.fromJson(reader)
                7 -> isInTrialPeriod = nullableBooleanAdapter.fromJson(reader)
                8 -> consents = nullableDTOConsentsAdapter.fromJson(reader)
                9 -> tv2PlayConsent = nullableTV2PlayConsentAdapter.fromJson(reader)
                10 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // skipName and then skipValue drop an unknown key together with its entire
                    // value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object still yields a DTO, with all eleven fields null.
        return DTOStrimCustomerInfo(
            viaplay = viaplay,
            tv2Play = tv2Play,
            customerId = customerId,
            email = email,
            firstName = firstName,
            lastName = lastName,
            subscription = subscription,
            isInTrialPeriod = isInTrialPeriod,
            consents = consents,
            tv2PlayConsent = tv2PlayConsent,
            phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: DTOStrimCustomerInfo?) {
        if (value == null) {
            // Nullable values must go through nullSafe(), as the message says; a null reaching
            // this method ends in this exception.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options. A null property is still named and handed
        // to its adapter rather than left out.
        writer.name("viaplay")
        nullableDTOViaplayAdapter.toJson(writer, value.viaplay)
        writer.name("tv2Play")
        nullableDTOTV2PlayAdapter.toJson(writer, value.tv2Play)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value.customerId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("subscription")
        nullableDTOSubscriptionAdapter.toJson(writer, value.subscription)
        writer.name("isInTrialPeriod")
        nullableBooleanAdapter.toJson(writer, value.isInTrialPeriod)
        writer.name("consents")
        nullableDTOConsentsAdapter.toJson(writer, value.consents)
        writer.name("tv2PlayConsent")
        nullableTV2PlayConsentAdapter.toJson(writer, value.tv2PlayConsent)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }
}
