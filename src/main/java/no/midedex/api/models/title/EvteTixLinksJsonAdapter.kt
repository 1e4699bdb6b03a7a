/*
 * Converts EvteTixLinks to and from JSON with Moshi. Reading walks the object once and matches
 * each key by index against a fixed name table. It fills nullable locals and builds the model only
 * after the object ends, throwing if any field never appeared. Writing always emits all eight
 * fields in the table's order. The seven string fields share one adapter, and the provider uses
 * whatever adapter Moshi resolves for its type.
 */
package no.midedex.api.models.title

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class EvteTixLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EvteTixLinks>() {
  /**
   * The position of each name fixes the index that selectName returns in fromJson. Inserting or
   * reordering a name shifts every branch of the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "androidTvPlaystoreUri",
      "androidTvPlaybackUri", "androidTvAppId", "androidPlaystoreUri", "androidPlaybackUri",
      "androidAppId", "provider")

  /**
   * One String adapter is reused for all seven string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * Resolved from the Moshi instance, so the JSON form of provider depends on the adapter
   * registered there for EvteTixProvider.
   */
  private val evteTixProviderAdapter: JsonAdapter<EvteTixProvider> =
      moshi.adapter(EvteTixProvider::class.java, emptySet(), "provider")

  public override fun toString(): String = buildString(capacity = 43) {
    append("GeneratedJsonAdapter(EvteTixLinks)")
  }

  public override fun fromJson(reader: JsonReader): EvteTixLinks? {
    // A null local means the key has not been seen yet. An explicit JSON null for any field throws
    // at once via unexpectedNull instead of counting as absent.
    var displayName: String? = null
    var androidTvPlaystoreUri: String? = null
    var androidTvPlaybackUri: String? = null
    var androidTvAppId: String? = null
    var androidPlaystoreUri: String? = null
    var androidPlaybackUri: String? = null
    var androidAppId: String? = null
    var provider: EvteTixProvider? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a key not in the table. For example,
      // "androidTvAppId" yields 3 and "foo" yields -1.
      when (reader.selectName(options)) {
        0 -> {
          // displayName
          displayName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayName",
              "displayName", reader)
        }

        1 -> {
          // androidTvPlaystoreUri
          androidTvPlaystoreUri = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("androidTvPlaystoreUri", "androidTvPlaystoreUri", reader)
        }

        2 -> {
          // androidTvPlaybackUri
          androidTvPlaybackUri = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("androidTvPlaybackUri", "androidTvPlaybackUri", reader)
        }

        3 -> {
          // androidTvAppId
          androidTvAppId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("androidTvAppId",
              "androidTvAppId", reader)
        }

        4 -> {
          // androidPlaystoreUri
          androidPlaystoreUri = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("androidPlaystoreUri", "androidPlaystoreUri", reader)
        }

        5 -> {
          // androidPlaybackUri
          androidPlaybackUri = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("androidPlaybackUri", "androidPlaybackUri", reader)
        }

        6 -> {
          // androidAppId
          androidAppId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("androidAppId",
              "androidAppId", reader)
        }

        7 -> {
          // provider
          provider = evteTixProviderAdapter.fromJson(reader) ?: throw
              unexpectedNull("provider", "provider", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value are consumed, so extra fields in the input are
          // tolerated and parsing stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here was absent from the object and raises missingProperty naming it.
    // So an object holding all seven strings but no "provider" still fails.
    return EvteTixLinks(
      displayName = displayName ?: throw missingProperty("displayName", "displayName", reader),
      androidTvPlaystoreUri = androidTvPlaystoreUri ?: throw
          missingProperty("androidTvPlaystoreUri", "androidTvPlaystoreUri", reader),
      androidTvPlaybackUri = androidTvPlaybackUri ?: throw
          missingProperty("androidTvPlaybackUri", "androidTvPlaybackUri", reader),
      androidTvAppId = androidTvAppId ?: throw missingProperty("androidTvAppId",
          "androidTvAppId", reader),
      androidPlaystoreUri = androidPlaystoreUri ?: throw
          missingProperty("androidPlaystoreUri", "androidPlaystoreUri", reader),
      androidPlaybackUri = androidPlaybackUri ?: throw
          missingProperty("androidPlaybackUri", "androidPlaybackUri", reader),
      androidAppId = androidAppId ?: throw missingProperty("androidAppId",
          "androidAppId", reader),
      provider = provider ?: throw missingProperty("provider", "provider", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EvteTixLinks?) {
    // The check runs before anything is written, so a null value leaves the writer untouched.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null in the model, so all eight names are always written, none omitted.
    writer.beginObject()
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("androidTvPlaystoreUri")
    stringAdapter.toJson(writer, value_.androidTvPlaystoreUri)
    writer.name("androidTvPlaybackUri")
    stringAdapter.toJson(writer, value_.androidTvPlaybackUri)
    writer.name("androidTvAppId")
    stringAdapter.toJson(writer, value_.androidTvAppId)
    writer.name("androidPlaystoreUri")
    stringAdapter.toJson(writer, value_.androidPlaystoreUri)
    writer.name("androidPlaybackUri")
    stringAdapter.toJson(writer, value_.androidPlaybackUri)
    writer.name("androidAppId")
    stringAdapter.toJson(writer, value_.androidAppId)
    writer.name("provider")
    evteTixProviderAdapter.toJson(writer, value_.provider)
    writer.endObject()
  }
}
