/*
 * Reads and writes DtoDisplayTv2Consent as a JSON object with the single key
 * shouldDisplayTv2Consent. Reading skips any other key and leaves the flag null when the key is
 * absent, and the DTO turns that null into false. Writing always emits the key.
 */
package no.midedex.api.dtoModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see DtoDisplayTv2Consent
 * @see DTOStreamingProtocolJsonAdapter
 */
class DtoDisplayTv2ConsentJsonAdapter(moshi: Moshi) :
    JsonAdapter<DtoDisplayTv2Consent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shouldDisplayTv2Consent")
    /**
     * javaObjectType asks for the boxed Boolean adapter, so the value can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldDisplayTv2Consent")

    override fun toString(): String =
        buildString(capacity = 42) { append("GeneratedJsonAdapter").append("(").append("DtoDisplayTv2Consent").append(")") }

    override fun fromJson(reader: JsonReader): DtoDisplayTv2Consent {
        var shouldDisplayTv2Consent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only known key; -1 marks any other key, whose name and value are
            // skipped so the loop can move on.
            when (reader.selectName(options)) {
                0 -> shouldDisplayTv2Consent = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DtoDisplayTv2Consent(shouldDisplayTv2Consent)
    }

    override fun toJson(writer: JsonWriter, value_: DtoDisplayTv2Consent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shouldDisplayTv2Consent")
        nullableBooleanAdapter.toJson(writer, value_.shouldDisplayTv2Consent)
        writer.endObject()
    }
}
