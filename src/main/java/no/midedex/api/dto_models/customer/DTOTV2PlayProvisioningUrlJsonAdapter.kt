/*
 * Reads and writes DTOTV2PlayProvisioningUrl as a JSON object with one url key, using a nullable
 * string adapter from Moshi for the value. Unknown keys are skipped when reading, and a null
 * DTOTV2PlayProvisioningUrl is refused when writing.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("SpellCheckingInspection", "DEPRECATION", "ClassName")
class DTOTV2PlayProvisioningUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOTV2PlayProvisioningUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")



  /**
   * The capacity of 47 equals the length of the text that is built.
   */
  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("DTOTV2PlayProvisioningUrl").append(')') }

  override fun fromJson(reader: JsonReader): DTOTV2PlayProvisioningUrl {
    // A missing url key leaves this null, which is the same as an explicit null.
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If url appears twice, the later value is kept.
        0 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOTV2PlayProvisioningUrl(url = url)
  }

  override fun toJson(writer: JsonWriter, value: DTOTV2PlayProvisioningUrl?) {
    if (value == null)
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
