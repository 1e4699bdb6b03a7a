/*
 * Maps ParentPinActiveRequest to and from a JSON object with one key, parentPinActive, and hands
 * the boolean itself to an adapter taken from Moshi. Reading skips unknown keys and rejects a
 * value that is null or absent.
 */
package no.midedex.api.models.tvod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParentPinActiveRequestJsonAdapter(moshi: Moshi) :
	JsonAdapter<ParentPinActiveRequest>() {
	private val options: JsonReader.Options = JsonReader.Options.of("parentPinActive")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
		Boolean::class.java,
		emptySet(), "parentPinActive"
	)
	override fun toJson(writer: JsonWriter, value_: ParentPinActiveRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("parentPinActive")
		booleanAdapter.toJson(writer, value_.parentPinActive)
		writer.endObject()
	}
	override fun toString(): String {
		return "GeneratedJsonAdapter(ParentPinActiveRequest)"
	}
	override fun fromJson(reader: JsonReader): ParentPinActiveRequest {
		var _reader = reader
		_reader.beginObject()
		var parentPinActive: Boolean? = null
		while (_reader.hasNext()) {
			// Any other key gives -1 and is skipped along with its value, so extra fields are
			// tolerated.
			when (_reader.selectName(options)) {
				-1 -> {
					_reader.skipName()
					_reader.skipValue()
				}
				0 -> {
					parentPinActive = booleanAdapter.fromJson(_reader)
					if (parentPinActive == null) {
						throw Util.unexpectedNull("parentPinActive", "parentPinActive", _reader)
					}
				}
			}
		}
		_reader.endObject()
		// A key that never appeared leaves the variable null, so its absence throws instead of
		// defaulting to false.
		return ParentPinActiveRequest(parentPinActive = parentPinActive ?: throw Util.missingProperty("parentPinActive", "parentPinActive", _reader))
	}
}
