/*
 * Reads and writes DTOEpgGridAssetLinks as a JSON object with the single key epgGridDetails. The
 * nested value is handed to the DTOResourceLink adapter obtained from Moshi. Other keys in the
 * input are skipped, and toJson writes only the one key.
 */
package no.midedex.api.dtoModels.epg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.dtoModels.links.DTOResourceLink

class DTOEpgGridAssetLinksJsonAdapter(moshi: Moshi) : JsonAdapter<DTOEpgGridAssetLinks>() {

  private val options: JsonReader.Options = JsonReader.Options.of("epgGridDetails")

  private val nullableDTOResourceLinkAdapter: JsonAdapter<DTOResourceLink?> = moshi.adapter(DTOResourceLink::class.java, emptySet(), "epgGridDetails")

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(DTOEpgGridAssetLinks)") }

  override fun fromJson(reader: JsonReader): DTOEpgGridAssetLinks {
    reader.beginObject()
    var epgGridDetails: DTOResourceLink? = null
    while (reader.hasNext()) {
      // Returns 0 for epgGridDetails and -1 for any other key. For -1 the name and value are both
      // skipped, so the reader stays at the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> epgGridDetails = nullableDTOResourceLinkAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DTOEpgGridAssetLinks(
      epgGridDetails = epgGridDetails,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DTOEpgGridAssetLinks?) {
    // Null values are rejected here, so callers must wrap the adapter with nullSafe() to write
    // them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("epgGridDetails")
    nullableDTOResourceLinkAdapter.toJson(writer, value_.epgGridDetails)
    writer.endObject()
  }
}
