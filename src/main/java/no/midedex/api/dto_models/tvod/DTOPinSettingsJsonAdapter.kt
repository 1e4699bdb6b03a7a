/*
 * Reads and writes DTOPinSettings as a JSON object with three keys, handing each value to a
 * nullable String or Boolean adapter from the supplied Moshi. fromJson accepts missing, null and
 * unknown keys, and leaves absent fields null for the DTO's own checks.
 */
package no.midedex.api.dto_models.tvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("TYPE_PARAMETER_ON_PRIMARY_CONSTRUCTOR")
internal class DTOPinSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<DTOPinSettings>() {
  /**
   * The key order sets the indices that selectName returns, so the branches 0, 1 and 2 in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "purchasePin", "purchasePinActive", "parentPinActive")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "purchasePin")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so a JSON null maps to null instead of
   * failing as a primitive would; both flags share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "purchasePinActive")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DTOPinSettings" + ")"

  override fun fromJson(reader: JsonReader): DTOPinSettings {
    var purchasePin: String? = null
    var purchasePinActive: Boolean? = null
    var parentPinActive: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> purchasePin = nullableStringAdapter.fromJson(reader)
        1 -> purchasePinActive = nullableBooleanAdapter.fromJson(reader)
        2 -> parentPinActive = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked here: a missing key and an explicit null both arrive as null.
    return DTOPinSettings(
        purchasePin = purchasePin,
        purchasePinActive = purchasePinActive,
        parentPinActive = parentPinActive)
  }

  override fun toJson(writer: JsonWriter, value: DTOPinSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchasePin")
    nullableStringAdapter.toJson(writer, value.purchasePin)
    writer.name("purchasePinActive")
    nullableBooleanAdapter.toJson(writer, value.purchasePinActive)
    writer.name("parentPinActive")
    nullableBooleanAdapter.toJson(writer, value.parentPinActive)
    writer.endObject()
  }
}
