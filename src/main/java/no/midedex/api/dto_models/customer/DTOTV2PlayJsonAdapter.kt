/*
 * Reads and writes DTOTV2Play as a JSON object whose only known key is status. It hands that value
 * to a nullable TV2PlayStatus adapter obtained from Moshi. Other keys are skipped on read, and
 * writing a null DTOTV2Play throws.
 */
package no.midedex.api.dto_models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.models.customer.TV2PlayStatus

@Suppress("SpellCheckingInspection", "DEPRECATION", "ClassName")
class DTOTV2PlayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOTV2Play>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableTV2PlayStatusAdapter: JsonAdapter<TV2PlayStatus?> =
      moshi.adapter(TV2PlayStatus::class.java, emptySet(), "status")



  /**
   * The capacity of 32 is exactly the length of the text that is built.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("DTOTV2Play").append(')') }

  override fun fromJson(reader: JsonReader): DTOTV2Play {
    // Stays null when the key is absent, and toValidResponse later rejects that with !!.
    var status: TV2PlayStatus? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the single entry in options.
        0 -> status = nullableTV2PlayStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOTV2Play(status = status)
  }

  override fun toJson(writer: JsonWriter, value: DTOTV2Play?) {
    if (value == null)
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("status")
    nullableTV2PlayStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
