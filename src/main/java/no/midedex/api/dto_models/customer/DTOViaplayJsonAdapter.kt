/*
 * Converts between a JSON object and DTOViaplay with Moshi, reading and writing the keys
 * activationCode, activated and signupUrl. fromJson goes through the object one key at a time,
 * matches each name against the options table and hands the value to a nullable String or Boolean
 * adapter. toJson writes the same three keys in a fixed order. The delegate adapters are fetched
 * from Moshi once, when the adapter is built, and reused on every call.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DTOViaplayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOViaplay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activationCode", "activated",
      "signupUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "activationCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "activated")

  /**
   * The capacity matches the output exactly: "GeneratedJsonAdapter(" has 21 characters,
   * "DTOViaplay" has 10 and ")" has 1, which adds up to 32.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DTOViaplay").append(')')
  }

  override fun fromJson(reader: JsonReader): DTOViaplay {
    var activationCode: String? = null
    var activated: Boolean? = null
    var signupUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 to 2), or -1 for a name that is not
      // listed. If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> activationCode = nullableStringAdapter.fromJson(reader)
        1 -> activated = nullableBooleanAdapter.fromJson(reader)
        2 -> signupUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was absent, or was JSON null, leaves its field null, so an empty object gives a
    // DTOViaplay with all three fields null.
    return DTOViaplay(
        activationCode = activationCode,
        activated = activated,
        signupUrl = signupUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: DTOViaplay?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activationCode")
    nullableStringAdapter.toJson(writer, value.activationCode)
    writer.name("activated")
    nullableBooleanAdapter.toJson(writer, value.activated)
    writer.name("signupUrl")
    nullableStringAdapter.toJson(writer, value.signupUrl)
    writer.endObject()
  }
}
