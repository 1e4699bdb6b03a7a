/*
 * Converts DTOVoucherInfo to and from a JSON object with the keys freeRentalVoucherCount,
 * validationStatus and validationMessage. fromJson matches each key against options by index and
 * reads its value through the matching nullable adapter. It then builds the DTO from whatever was
 * found. toJson writes all three keys back in a fixed order with the same adapters.
 */
package no.midedex.api.dtoModels.vouchers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOVoucherInfoJsonAdapter(
    moshi: Moshi,
): JsonAdapter<no.midedex.api.dtoModels.vouchers.DTOVoucherInfo>() {
    /**
     * Key order fixes the indexes 0, 1 and 2 used by fromJson's when branches, so the two must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("freeRentalVoucherCount",
            "validationStatus", "validationMessage")

    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "freeRentalVoucherCount")

    private val nullableVoucherStatusAdapter: JsonAdapter<VoucherStatus?> =
            moshi.adapter<VoucherStatus?>(VoucherStatus::class.java, emptySet(), "validationStatus")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "validationMessage")

    /**
     * Capacity 36 is exact: 21 characters for "GeneratedJsonAdapter(", 14 for "DTOVoucherInfo" and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("DTOVoucherInfo")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): no.midedex.api.dtoModels.vouchers.DTOVoucherInfo {
        var freeRentalVoucherCount: kotlin.Int? = null
        var validationStatus: VoucherStatus? = null
        var validationMessage: kotlin.String? = null
        reader.beginObject()
        // Absent keys leave their variables null and a repeated key keeps its last value, so a
        // missing count surfaces only later in toValidResponse.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> freeRentalVoucherCount = nullableIntAdapter.fromJson(reader)
                1 -> validationStatus = nullableVoucherStatusAdapter.fromJson(reader)
                2 -> validationMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return no.midedex.api.dtoModels.vouchers.DTOVoucherInfo(
                freeRentalVoucherCount = freeRentalVoucherCount,
                validationStatus = validationStatus,
                validationMessage = validationMessage,
                )
    }

    public override fun toJson(writer: JsonWriter, value_: no.midedex.api.dtoModels.vouchers.DTOVoucherInfo?):
            Unit {
        // Rejects a null value rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freeRentalVoucherCount")
        nullableIntAdapter.toJson(writer, value_.freeRentalVoucherCount)
        writer.name("validationStatus")
        nullableVoucherStatusAdapter.toJson(writer, value_.validationStatus)
        writer.name("validationMessage")
        nullableStringAdapter.toJson(writer, value_.validationMessage)
        writer.endObject()
    }
}
