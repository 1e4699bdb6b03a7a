/*
 * Converts TV2PlayConsentRequestBody to and from a JSON object with one key, "Tv2PlayConsent",
 * whose boolean is handled by an adapter fetched from Moshi at construction. fromJson reads the
 * object into a local, skips any other keys, and builds the body only after the object closes.
 * toJson writes that one key for any non-null body.
 */
package no.midedex.api.models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TV2PlayConsentRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TV2PlayConsentRequestBody>() {
  /**
   * The JSON key is capitalised, unlike the Kotlin property; selectName returns 0 for it and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Tv2PlayConsent")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "tv2PlayConsent")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TV2PlayConsentRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): TV2PlayConsentRequestBody {
    var tv2PlayConsent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here rather than leaving the local null.
        0 -> tv2PlayConsent = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tv2PlayConsent", "Tv2PlayConsent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local is still null and missingProperty is thrown.
    return TV2PlayConsentRequestBody(
        tv2PlayConsent = tv2PlayConsent ?: throw Util.missingProperty("tv2PlayConsent",
            "Tv2PlayConsent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TV2PlayConsentRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Tv2PlayConsent")
    booleanAdapter.toJson(writer, value_.tv2PlayConsent)
    writer.endObject()
  }
}
