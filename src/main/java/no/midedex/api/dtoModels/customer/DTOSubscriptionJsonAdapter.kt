/*
 * Reads and writes DTOSubscription as a flat JSON object of six keys. One shared Moshi adapter
 * handles the four string fields and another handles the two boolean fields. fromJson accepts the
 * keys in any order, ignores unknown keys and leaves missing ones null, so no field is enforced
 * here; the non-null demands come only from the !! assertions in DTOSubscription.toValidResponse.
 * toJson emits the six keys in the same order as options.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DTOSubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOSubscription>() {
  /**
   * The position in this list is the branch number in fromJson, from 0 for subscriptionState up to
   * 5 for grantsContentAccess; for example, the key "nextPaymentDate" selects 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionState", "packageName",
      "isInTrialPeriod", "nextPaymentDate", "pendingCancellationDate", "grantsContentAccess")

  /**
   * The field name passed here is what Moshi reports if the lookup fails; this one instance serves
   * subscriptionState, packageName, nextPaymentDate and pendingCancellationDate.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionState")

  /**
   * Boolean::class.javaObjectType is the boxed type, so a JSON null reads as null here.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInTrialPeriod")

  public override fun toJson(writer: JsonWriter, value_: DTOSubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionState")
    nullableStringAdapter.toJson(writer, value_.subscriptionState)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, value_.packageName)
    writer.name("isInTrialPeriod")
    nullableBooleanAdapter.toJson(writer, value_.isInTrialPeriod)
    writer.name("nextPaymentDate")
    nullableStringAdapter.toJson(writer, value_.nextPaymentDate)
    writer.name("pendingCancellationDate")
    nullableStringAdapter.toJson(writer, value_.pendingCancellationDate)
    writer.name("grantsContentAccess")
    nullableBooleanAdapter.toJson(writer, value_.grantsContentAccess)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DTOSubscription {
    var subscriptionState: String? = null
    var packageName: String? = null
    var isInTrialPeriod: Boolean? = null
    var nextPaymentDate: String? = null
    var pendingCancellationDate: String? = null
    var grantsContentAccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> subscriptionState = nullableStringAdapter.fromJson(reader)
        1 -> packageName = nullableStringAdapter.fromJson(reader)
        2 -> isInTrialPeriod = nullableBooleanAdapter.fromJson(reader)
        3 -> nextPaymentDate = nullableStringAdapter.fromJson(reader)
        4 -> pendingCancellationDate = nullableStringAdapter.fromJson(reader)
        5 -> grantsContentAccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOSubscription(
      subscriptionState = subscriptionState,
      packageName = packageName,
      isInTrialPeriod = isInTrialPeriod,
      nextPaymentDate = nextPaymentDate,
      pendingCancellationDate = pendingCancellationDate,
      grantsContentAccess = grantsContentAccess
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DTOSubscription)"
}
