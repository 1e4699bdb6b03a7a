/*
 * Converts DTOSeekToPosition to and from JSON with Moshi. Reading matches each key against a fixed
 * name list and hands its value to a nullable Boolean, Int or String adapter. Writing emits all
 * five keys in one fixed order.
 */
package no.midedex.api.dtoModels.interactionspoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOSeekToPositionJsonAdapter(moshi: Moshi) : JsonAdapter<DTOSeekToPosition>() {
  /**
   * Each name's position here is the index that selectName returns, so this order must match the
   * when branches in fromJson or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autoSkipInBingeMode", "endOffset",
      "label", "skipTo", "startOffset")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoSkipInBingeMode")

  /**
   * This single adapter is shared by endOffset, skipTo and startOffset.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "endOffset")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "label")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DTOSeekToPosition").append(')') }

  public override fun fromJson(reader: JsonReader): DTOSeekToPosition {
    // Every field starts as null, so a key absent from the input gives null in the result rather
    // than an error.
    var autoSkipInBingeMode: Boolean? = null
    var endOffset: Int? = null
    var label: String? = null
    var skipTo: Int? = null
    var startOffset: Int? = null
    
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName gives -1 for any key not in options, and that key and its value are skipped.
      when (reader.selectName(options)) {
        0 -> autoSkipInBingeMode = nullableBooleanAdapter.fromJson(reader)
        1 -> endOffset = nullableIntAdapter.fromJson(reader)
        2 -> label = nullableStringAdapter.fromJson(reader)
        3 -> skipTo = nullableIntAdapter.fromJson(reader)
        4 -> startOffset = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DTOSeekToPosition(
        autoSkipInBingeMode = autoSkipInBingeMode,
        endOffset = endOffset,
        label = label,
        skipTo = skipTo,
        startOffset = startOffset	
    )
  }

  public override fun toJson(writer: JsonWriter, value: DTOSeekToPosition?) {
    // A null value is rejected here, so nullable writes must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // With Moshi's default writer settings, a field holding null has its name dropped instead of
    // being written as null.
    writer.beginObject()
    writer.name("autoSkipInBingeMode")
    nullableBooleanAdapter.toJson(writer, value.autoSkipInBingeMode)
    writer.name("endOffset")
    nullableIntAdapter.toJson(writer, value.endOffset)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("skipTo")
    nullableIntAdapter.toJson(writer, value.skipTo)
    writer.name("startOffset")
    nullableIntAdapter.toJson(writer, value.startOffset)
    writer.endObject()
  }
}
