/*
 * Reads and writes DTOVoucherInfo as a JSON object with the single key freeRentalVoucherCount,
 * using a nullable Int adapter from the supplied Moshi; any other key is skipped on read.
 */
package no.midedex.api.dto_models.vouchers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("TYPE_PARAMETER_ON_PRIMARY_CONSTRUCTOR")
internal class DTOVoucherInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DTOVoucherInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("freeRentalVoucherCount")

  /**
   * The boxed Integer type lets a JSON null or a missing key leave the count null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "freeRentalVoucherCount")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DTOVoucherInfo" + ")"

  override fun fromJson(reader: JsonReader): DTOVoucherInfo {
    var freeRentalVoucherCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is the only entry in options; if the key is repeated, the later value overwrites
      // the earlier one.
      when (reader.selectName(options)) {
        0 -> freeRentalVoucherCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The count is passed through unchecked, so a null count reaches DTOVoucherInfo as null.
    return DTOVoucherInfo(
        freeRentalVoucherCount = freeRentalVoucherCount)
  }

  override fun toJson(writer: JsonWriter, value: DTOVoucherInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freeRentalVoucherCount")
    nullableIntAdapter.toJson(writer, value.freeRentalVoucherCount)
    writer.endObject()
  }
}
