/*
 * Reads and writes DTOSubscription as a JSON object with five keys. fromJson matches each key
 * against a prebuilt options table and passes the value to the nullable package adapter or the
 * nullable string adapter. It skips any other key. toJson writes the five keys in a fixed order.
 * Both nested adapters are obtained from the Moshi instance when the adapter is constructed.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("SpellCheckingInspection", "DEPRECATION", "ClassName")
class DTOSubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOSubscription>() {
  /**
   * The when branches in fromJson depend on this order: package is index 0 and pendingDowngradeTo
   * is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("package",
      "subscriptionState", "nextPaymentDate", "pendingCancellationDate",
      "pendingDowngradeTo")

  private val nullableDTOPackageAdapter: JsonAdapter<DTOPackage?> =
      moshi.adapter(DTOPackage::class.java, emptySet(), "package")

  /**
   * One string adapter is shared by all four string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscriptionState")



  /**
   * The capacity of 37 is exactly the length of the text that is built.
   */
  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("DTOSubscription").append(')') }

  override fun fromJson(reader: JsonReader): DTOSubscription {
    // A key that is absent from the input leaves its variable null, so a missing key and an
    // explicit null give the same result.
    var dtoPackage: DTOPackage? = null
    var subscriptionState: String? = null
    var nextPaymentDate: String? = null
    var pendingCancellationDate: String? = null
    var pendingDowngradeTo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> dtoPackage = nullableDTOPackageAdapter.fromJson(reader)
        1 -> subscriptionState = nullableStringAdapter.fromJson(reader)
        2 -> nextPaymentDate = nullableStringAdapter.fromJson(reader)
        3 -> pendingCancellationDate = nullableStringAdapter.fromJson(reader)
        4 -> pendingDowngradeTo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOSubscription(
        `package` = dtoPackage,
        subscriptionState = subscriptionState,
        nextPaymentDate = nextPaymentDate,
        pendingCancellationDate = pendingCancellationDate,
        pendingDowngradeTo = pendingDowngradeTo
    )
  }

  override fun toJson(writer: JsonWriter, value: DTOSubscription?) {
    // A null top-level value is refused here, and nullSafe() is the way to write one.
    if (value == null)
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("package")
    nullableDTOPackageAdapter.toJson(writer, value.`package`)
    writer.name("subscriptionState")
    nullableStringAdapter.toJson(writer, value.subscriptionState)
    writer.name("nextPaymentDate")
    nullableStringAdapter.toJson(writer, value.nextPaymentDate)
    writer.name("pendingCancellationDate")
    nullableStringAdapter.toJson(writer, value.pendingCancellationDate)
    writer.name("pendingDowngradeTo")
    nullableStringAdapter.toJson(writer, value.pendingDowngradeTo)
    writer.endObject()
  }
}
