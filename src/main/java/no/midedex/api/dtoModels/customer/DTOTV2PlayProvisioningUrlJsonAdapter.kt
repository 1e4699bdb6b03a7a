/*
 * Reads and writes DTOTV2PlayProvisioningUrl as a JSON object with a single url key, using a Moshi
 * String adapter fetched once at construction. fromJson ignores other keys and yields a null url
 * when the key is missing; the !! in the DTO's toValidResponse then rejects that null.
 */
package no.midedex.api.dtoModels.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DTOTV2PlayProvisioningUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DTOTV2PlayProvisioningUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun toJson(writer: JsonWriter, value_: DTOTV2PlayProvisioningUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DTOTV2PlayProvisioningUrl {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader positioned after this object
    // for any enclosing parse.
    reader.endObject()
    return DTOTV2PlayProvisioningUrl(
      url = url
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DTOTV2PlayProvisioningUrl)"
}
