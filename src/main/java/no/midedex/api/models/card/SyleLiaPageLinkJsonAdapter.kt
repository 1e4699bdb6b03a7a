/*
 * Converts SyleLiaPageLink to and from a JSON object. fromJson reads the fields by name, in any
 * order, into local holders and builds the object only after the JSON object ends. Nested values
 * go through adapters taken from the Moshi instance at construction, so LinkType is encoded in
 * whatever way that Moshi supplies.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JsonAdapter for [SyleLiaPageLink].
 */
public class SyleLiaPageLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyleLiaPageLink>() {
  /**
   * The position of each name in this list is the case number that selectName returns in fromJson,
   * so reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href", "id", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "href")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  private val nullableLinkTypeAdapter: JsonAdapter<LinkType?> =
      moshi.adapter<LinkType?>(LinkType::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(SyleLiaPageLink)"

  override fun fromJson(reader: JsonReader): SyleLiaPageLink {
    var href_: String? = null
    var id_: String? = null
    var type_: LinkType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null href throws here at once, while an absent href is caught only after
        // the loop.
        0 -> href_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
        1 -> id_ = nullableStringAdapter.fromJson(reader)
        2 -> type_ = nullableLinkTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyleLiaPageLink(
        href = href_ ?: throw missingProperty("href", "href", reader),
        id = id_,
        type = type_
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyleLiaPageLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableLinkTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
