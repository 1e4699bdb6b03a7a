/*
 * Converts DTOStrimCustomer to and from a JSON object with the keys id, tv2PlayConsent, personalia
 * and subscription. Each value goes through a Moshi adapter that is fetched once in the
 * constructor. fromJson collects the values in local nullables in whatever order the keys arrive,
 * skips unknown keys, and builds the object after the closing brace, so any absent key stays null.
 * toJson writes the four keys in a fixed order.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DTOStrimCustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOStrimCustomer>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * these names means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tv2PlayConsent", "personalia",
      "subscription")

  /**
   * The boxed Int::class.javaObjectType lets this adapter return null for a JSON null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "tv2PlayConsent")

  private val nullableDTOPersonaliaAdapter: JsonAdapter<DTOPersonalia?> =
      moshi.adapter(DTOPersonalia::class.java, emptySet(), "personalia")

  private val nullableDTOSubscriptionAdapter: JsonAdapter<DTOSubscription?> =
      moshi.adapter(DTOSubscription::class.java, emptySet(), "subscription")

  public override fun toJson(writer: JsonWriter, value_: DTOStrimCustomer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("tv2PlayConsent")
    nullableBooleanAdapter.toJson(writer, value_.tv2PlayConsent)
    writer.name("personalia")
    nullableDTOPersonaliaAdapter.toJson(writer, value_.personalia)
    writer.name("subscription")
    nullableDTOSubscriptionAdapter.toJson(writer, value_.subscription)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DTOStrimCustomer {
    var id: Int? = null
    var tv2PlayConsent: Boolean? = null
    var personalia: DTOPersonalia? = null
    var subscription: DTOSubscription? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options; skipName and then skipValue consume the
      // pair whole, including any nested object.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> tv2PlayConsent = nullableBooleanAdapter.fromJson(reader)
        2 -> personalia = nullableDTOPersonaliaAdapter.fromJson(reader)
        3 -> subscription = nullableDTOSubscriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOStrimCustomer(
      id = id,
      tv2PlayConsent = tv2PlayConsent,
      personalia = personalia,
      subscription = subscription
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DTOStrimCustomer)"
}
