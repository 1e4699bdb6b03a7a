package no.midedex.api.dtoModels.customer

import ie.k_2
import ie.n_2
import ie.s_2
import ie.w_2

class DTOCustomerJsonAdapter(moshi: w_2) :
    k_2<DTOCustomer>() {
    /**
     * The position of each name is the index matched in fromJson, so reordering names requires
     * changing the branches.
     */
    private val options = n_2.a_2.a(
        "id",
        "tv2PlayConsent",
        "personalia",
        "subscription"
    )

    /**
     * The boxed Integer type lets a JSON null be read as null.
     */
    private val nullableIntAdapter =
        moshi.c<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.c<Boolean>(
            Boolean::class.javaObjectType,
            emptySet(), "tv2PlayConsent"
        )

    private val nullableDTOPersonaliaAdapter =
        moshi.c<DTOPersonalia>(
            DTOPersonalia::class.java,
            emptySet(), "personalia"
        )

    private val nullableDTOSubscriptionAdapter =
        moshi.c<DTOSubscription>(
            DTOSubscription::class.java,
            emptySet(), "subscription"
        )

    override fun toString(): String {
        // The capacity matches the result exactly: "GeneratedJsonAdapter(" is 21 characters,
        // "DTOCustomer" 11, and ")" 1, giving 33.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("DTOCustomer").append(')')
        }
    }

    override fun fromJson(reader: n_2): DTOCustomer {
        var id: Int? = null
        var tv2PlayConsent: Boolean? = null
        var personalia: DTOPersonalia? = null
        var subscription: DTOSubscription? = null

        reader.c()
        while (reader.h()) {
            // The -1 branch skips an unknown key together with its value, so extra fields do not
            // stop parsing.
            when (reader.X(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> tv2PlayConsent = nullableBooleanAdapter.fromJson(reader)
                2 -> personalia = nullableDTOPersonaliaAdapter.fromJson(reader)
                3 -> subscription = nullableDTOSubscriptionAdapter.fromJson(reader)
                -1 -> {
                    reader.b0()
                    reader.g0()
                }
            }
        }
        reader.g()

        // Missing keys stay null here; required fields are checked later in DTOCustomer.
        return DTOCustomer(
            id = id,
            tv2PlayConsent = tv2PlayConsent,
            personalia = personalia,
            subscription = subscription
        )
    }

    override fun toJson(writer: s_2, value_: DTOCustomer?) {
        // Null input throws; callers that need null support must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All four keys are written in a fixed order, with null values handed to the nullable
        // adapters.
        writer.c()
        writer.t("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.t("tv2PlayConsent")
        nullableBooleanAdapter.toJson(writer, value_.tv2PlayConsent)

        writer.t("personalia")
        nullableDTOPersonaliaAdapter.toJson(writer, value_.personalia)

        writer.t("subscription")
        nullableDTOSubscriptionAdapter.toJson(writer, value_.subscription)
        writer.h()
    }
}
