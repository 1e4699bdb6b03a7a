/*
 * Maps LaunchingSender to and from a flat JSON object of six string members. Reading starts every
 * field as null and fills only the members present. An absent member and an explicit null
 * therefore both end up as null, and no member is required. Writing passes every field, nulls
 * included, to the same nullable string adapter under its fixed name, in the same order as the
 * options list.
 */
package no.midedex.chromecast.messagebus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LaunchingSenderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LaunchingSender>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("senderDevice", "senderDeviceBrand", "appVersion",
            "chromecastDevice", "os", "osVersion")

    /**
     * One nullable String adapter serves all six fields. The name argument is simply the first
     * field's; it does not tie the adapter to that field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi
        .adapter<String?>(String::class.java, emptySet(), "senderDevice")

    override fun fromJson(reader: JsonReader): LaunchingSender {
        var senderDevice: String? = null
        var senderDeviceBrand: String? = null
        var appVersion: String? = null
        var chromecastDevice: String? = null
        var os: String? = null
        var osVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indices follow the options list: 0 is senderDevice through to 5, which is
            // osVersion. Reordering one list without the other would put values into the wrong
            // fields.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check is made here, so whatever the nullable adapter returns, including
                // null, is stored.
                0 -> senderDevice = stringAdapter.fromJson(reader)
                1 -> senderDeviceBrand = stringAdapter.fromJson(reader)
                2 -> appVersion = stringAdapter.fromJson(reader)
                3 -> chromecastDevice = stringAdapter.fromJson(reader)
                4 -> os = stringAdapter.fromJson(reader)
                5 -> osVersion = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Positional arguments depend on the constructor order senderDevice, senderDeviceBrand,
        // appVersion, chromecastDevice, os, osVersion. Changing that order in the data class
        // silently swaps values.
        return LaunchingSender(
            senderDevice,
            senderDeviceBrand,
            appVersion,
            chromecastDevice,
            os,
            osVersion
        )
    }

    override fun toJson(writer: JsonWriter, value: LaunchingSender?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderDevice")
        stringAdapter.toJson(writer, value.senderDevice)
        writer.name("senderDeviceBrand")
        stringAdapter.toJson(writer, value.senderDeviceBrand)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("chromecastDevice")
        stringAdapter.toJson(writer, value.chromecastDevice)
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LaunchingSender").append(')')
    }
}
