/*
 * Converts DTOExternalActivation to and from a JSON object with the keys isActivated and
 * activationUrl, using a nullable Boolean adapter and a nullable String adapter from Moshi.
 * fromJson fills locals in whatever order keys arrive and builds the DTO once the object closes,
 * so missing keys stay null. toJson writes both keys in a fixed order.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOExternalActivationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOExternalActivation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isActivated", "activationUrl")

  /**
   * javaObjectType requests the boxed java.lang.Boolean rather than primitive boolean, matching
   * the Boolean? field.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActivated")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activationUrl")

  /**
   * Capacity 43 equals the text's length: 21 characters through the opening parenthesis, 21 for
   * the class name and 1 for the closing one.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(DTOExternalActivation)") }

  override fun fromJson(reader: JsonReader): DTOExternalActivation {
    var isActivated: Boolean? = null
    var activationUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isActivated = nullableBooleanAdapter.fromJson(reader)
        1 -> activationUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOExternalActivation(
      isActivated = isActivated,
      activationUrl = activationUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOExternalActivation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isActivated")
    nullableBooleanAdapter.toJson(writer, value_.isActivated)
    writer.name("activationUrl")
    nullableStringAdapter.toJson(writer, value_.activationUrl)
    writer.endObject()
  }
}
