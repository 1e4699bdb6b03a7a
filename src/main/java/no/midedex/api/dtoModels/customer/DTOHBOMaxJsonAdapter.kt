package no.midedex.api.dtoModels.customer

import ie.k_2
import ie.n_2
import ie.s_2
import ie.w_2

class DTOHBOMaxJsonAdapter(moshi: w_2) :
    k_2<DTOHBOMax>() {
    private val options = n_2.a_2.a(
        "isActivated",
        "activationUrl"
    )

    private val nullableBooleanAdapter =
        moshi.c<Boolean>(
            Boolean::class.javaObjectType,
            emptySet(), "isActivated"
        )

    private val nullableStringAdapter =
        moshi.c<String>(
            String::class.java, emptySet(),
            "activationUrl"
        )

    override fun toString(): String {
        // The capacity is 21 for "GeneratedJsonAdapter(", plus 9 for "DTOHBOMax", plus 1 for ")",
        // giving 31.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("DTOHBOMax").append(')')
        }
    }

    override fun fromJson(reader: n_2): DTOHBOMax {
        var isActivated: Boolean? = null
        var activationUrl: String? = null

        reader.c()
        while (reader.h()) {
            // The -1 branch skips an unknown key together with its value.
            when (reader.X(options)) {
                0 -> isActivated = nullableBooleanAdapter.fromJson(reader)
                1 -> activationUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.b0()
                    reader.g0()
                }
            }
        }
        reader.g()

        // Both fields stay null when their keys are missing or null.
        return DTOHBOMax(
            isActivated = isActivated,
            activationUrl = activationUrl
        )
    }

    override fun toJson(writer: s_2, value_: DTOHBOMax?) {
        // Null input throws; use nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.c()
        writer.t("isActivated")
        nullableBooleanAdapter.toJson(writer, value_.isActivated)

        writer.t("activationUrl")
        nullableStringAdapter.toJson(writer, value_.activationUrl)
        writer.h()
    }
}
