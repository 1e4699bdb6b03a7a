/*
 * Reads and writes SetSourceRequestParams as a flat JSON object with eight required members: six
 * strings, one boolean and one long. Reading collects each member into a nullable local and throws
 * unexpectedNull as soon as a member's value comes back null. After the object closes, it throws
 * missingProperty for the first field still unset, checking in constructor argument order. Unknown
 * members are skipped, and a repeated member keeps its last value. Writing emits all eight names
 * in the same order as the options list.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SetSourceRequestParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetSourceRequestParams>() {
    /**
     * The position of each name here is the index that selectName returns, so branches 0 to 7 in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assetId", "isLinear",
        "accessToken", "currentTime",
        "streamingSessionId", "audioLang",
        "textLang", "viewerUserId")

    /**
     * Shared by all six string fields. The "assetId" name is just the one used for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "assetId")
    /**
     * Boolean and Long are looked up through their primitive Java classes. Their values still pass
     * through nullable locals while reading.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isLinear")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "currentTime")

    override fun fromJson(reader: JsonReader): SetSourceRequestParams {
        var assetId: String? = null
        // The nullable locals let an unseen member be told apart from false or 0, which the
        // non-null field types could not express.
        var isLinear: Boolean? = null
        var accessToken: String? = null
        var currentTime: Long? = null
        var streamingSessionId: String? = null
        var audioLang: String? = null
        var textLang: String? = null
        var viewerUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws as soon as its value comes back null, so a later valid member
                // never gets a chance to replace the null.
                0 -> assetId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assetId",
                    "assetId", reader)
                1 -> isLinear = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isLinear", "isLinear", reader)
                2 -> accessToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accessToken",
                    "accessToken", reader)
                3 -> currentTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("currentTime",
                    "currentTime", reader)
                4 -> streamingSessionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("streamingSessionId", "streamingSessionId", reader)
                5 -> audioLang = stringAdapter.fromJson(reader) ?: throw unexpectedNull("audioLang",
                    "audioLang", reader)
                6 -> textLang = stringAdapter.fromJson(reader) ?: throw unexpectedNull("textLang",
                    "textLang", reader)
                7 -> viewerUserId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("viewerUserId", "viewerUserId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run from top to bottom. If both assetId and viewerUserId are absent, the
        // error names assetId, because that check throws first.
        return SetSourceRequestParams(
            assetId = assetId ?: throw missingProperty("assetId", "assetId", reader),
            isLinear = isLinear ?: throw missingProperty("isLinear", "isLinear", reader),
            accessToken = accessToken ?: throw missingProperty("accessToken", "accessToken", reader),
            currentTime = currentTime ?: throw missingProperty("currentTime", "currentTime", reader),
            streamingSessionId = streamingSessionId
                ?: throw missingProperty("streamingSessionId", "streamingSessionId", reader),
            audioLang = audioLang ?: throw missingProperty("audioLang", "audioLang", reader),
            textLang = textLang ?: throw missingProperty("textLang", "textLang", reader),
            viewerUserId = viewerUserId ?: throw missingProperty("viewerUserId", "viewerUserId", reader))
    }

    override fun toJson(writer: JsonWriter, value: SetSourceRequestParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written unconditionally, because none of them can be null in the data
        // class.
        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("isLinear")
        booleanAdapter.toJson(writer, value.isLinear)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("currentTime")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("streamingSessionId")
        stringAdapter.toJson(writer, value.streamingSessionId)
        writer.name("audioLang")
        stringAdapter.toJson(writer, value.audioLang)
        writer.name("textLang")
        stringAdapter.toJson(writer, value.textLang)
        writer.name("viewerUserId")
        stringAdapter.toJson(writer, value.viewerUserId)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SetSourceRequestParams").append(')')
    }
}
