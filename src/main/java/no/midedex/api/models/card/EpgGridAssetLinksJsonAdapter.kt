/*
 * Converts EpgGridAssetLinks to and from a JSON object that has a single optional epgGridDetails
 * key, whose value is handed to the ResourceLink adapter from Moshi. Unknown keys are skipped, and
 * a missing key leaves the field null.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.links.ResourceLink

class EpgGridAssetLinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EpgGridAssetLinks>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "epgGridDetails",
        )

    /**
     * Looked up from the Moshi instance when this adapter is constructed, so a ResourceLink
     * adapter must be available there at that point.
     */
    private val nullableResourceLinkAdapter: JsonAdapter<ResourceLink?> =
        moshi.adapter(
            ResourceLink::class.java,
            emptySet(),
            "epgGridDetails",
        )

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(EpgGridAssetLinks)") }

    override fun fromJson(reader: JsonReader): EpgGridAssetLinks {
        var epgGridDetails: ResourceLink? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> epgGridDetails = nullableResourceLinkAdapter.fromJson(reader)
                -1 -> {
                    // Any key other than epgGridDetails is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EpgGridAssetLinks(
            epgGridDetails = epgGridDetails,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EpgGridAssetLinks?,
    ) {
        if (value_ == null) {
            // Throws instead of writing JSON null. Use nullSafe() to allow a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("epgGridDetails")
        // The key is written even when epgGridDetails is null.
        nullableResourceLinkAdapter.toJson(writer, value_.epgGridDetails)
        writer.endObject()
    }
}
