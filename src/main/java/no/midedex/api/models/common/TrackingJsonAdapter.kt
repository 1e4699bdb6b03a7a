/*
 * Converts Tracking to and from a JSON object with elementId and elementName, each of which must
 * be present and non-null. fromJson gathers both fields in any order, skips unknown names, and
 * then builds the Tracking; toJson always writes both fields in a fixed order.
 */
package no.midedex.api.models.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JsonAdapter for [Tracking].
 */
public class TrackingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Tracking>() {
  /**
   * selectName returns the position in this list, 0 for elementId and 1 for elementName, and the
   * branches in fromJson depend on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elementId", "elementName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "elementId")

  override fun toString(): String = "GeneratedJsonAdapter(Tracking)"

  override fun fromJson(reader: JsonReader): Tracking {
    var elementId_: String? = null
    var elementName_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> elementId_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("elementId",
            "elementId", reader)
        1 -> elementName_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("elementName",
            "elementName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared reaches this point as null and throws missingProperty, which is
    // distinct from the unexpectedNull thrown for an explicit null.
    return Tracking(
        elementId = elementId_ ?: throw missingProperty("elementId", "elementId", reader),
        elementName = elementName_ ?: throw missingProperty("elementName", "elementName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tracking?) {
    // Callers that need null output must wrap this adapter in nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elementId")
    stringAdapter.toJson(writer, value_.elementId)
    writer.name("elementName")
    stringAdapter.toJson(writer, value_.elementName)
    writer.endObject()
  }
}
