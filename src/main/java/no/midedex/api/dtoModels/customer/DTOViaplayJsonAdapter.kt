/*
 * Reads and writes DTOViaplay as a JSON object with the keys activationCode, activated and
 * signupUrl. fromJson matches each key against options by index, keeps one local per field and
 * builds the DTO once the object ends. toJson writes all three keys in a fixed order. Two delegate
 * adapters, taken from the Moshi instance at construction, handle the nullable string and boolean
 * values.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOViaplayJsonAdapter(moshi: Moshi) : JsonAdapter<DTOViaplay>() {

  private val options: JsonReader.Options = JsonReader.Options.of("activationCode", "activated", "signupUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "activationCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "activated")

  /**
   * The buffer capacity of 32 equals the length of the appended text.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(DTOViaplay)") }

  override fun fromJson(reader: JsonReader): DTOViaplay {
    reader.beginObject()
    // Keys missing from the input leave these null, and a repeated key keeps its last value.
    var activationCode: String? = null
    var activated: Boolean? = null
    var signupUrl: String? = null
    while (reader.hasNext()) {
      // The index follows the order in options: 0 is activationCode, 1 is activated and 2 is
      // signupUrl. -1 means an unknown key, whose name and value are both skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> activationCode = nullableStringAdapter.fromJson(reader)
        1 -> activated = nullableBooleanAdapter.fromJson(reader)
        2 -> signupUrl = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DTOViaplay(
      activationCode = activationCode,
      activated = activated,
      signupUrl = signupUrl,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOViaplay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activationCode")
    nullableStringAdapter.toJson(writer, value_.activationCode)
    writer.name("activated")
    nullableBooleanAdapter.toJson(writer, value_.activated)
    writer.name("signupUrl")
    nullableStringAdapter.toJson(writer, value_.signupUrl)
    writer.endObject()
  }
}
