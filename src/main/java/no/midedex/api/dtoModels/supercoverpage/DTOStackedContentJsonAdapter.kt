/*
 * Converts JSON objects to and from DTOStackedContent with Moshi. Each of the nine properties goes
 * through its own delegate adapter, which is obtained from the Moshi instance when this adapter is
 * built. fromJson reads the object's keys one at a time, matches each against a fixed name table
 * and stores the value in a local that starts as null. It then builds the DTO with no presence
 * checks, so any key that is missing simply stays null. toJson writes the same nine names in the
 * same order and passes each property value, null or not, to its delegate. A null top-level value
 * is rejected rather than written.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import no.midedex.api.dtoModels.card.DTOCardLinks
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking

class DTOStackedContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOStackedContent>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it. If a name is reordered without also moving its branch, values are
     * stored in the wrong property. Any name not in this table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_links", "defaultProviderVariant", "images", "metadata",
        "primaryButtonText", "providerLogos", "sections", "tracking", "userData"
    )

    /**
     * The trailing string is the property name that Moshi attaches to its error messages about
     * this adapter.
     */
    private val nullableDTOCardLinksAdapter: JsonAdapter<DTOCardLinks?> =
        moshi.adapter(DTOCardLinks::class.java, emptySet(), "_links")

    private val nullableDTOProviderVariantAdapter: JsonAdapter<DTOProviderVariant?> =
        moshi.adapter(DTOProviderVariant::class.java, emptySet(), "defaultProviderVariant")

    private val nullableDTOImagesAdapter: JsonAdapter<DTOImages?> =
        moshi.adapter(DTOImages::class.java, emptySet(), "images")

    private val nullableDTOMetadataAdapter: JsonAdapter<DTOMetadata?> =
        moshi.adapter(DTOMetadata::class.java, emptySet(), "metadata")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primaryButtonText")

    private val nullableListOfDTOLogoAdapter: JsonAdapter<List<DTOLogo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DTOLogo::class.java),
            emptySet(),
            "providerLogos"
        )

    private val nullableListOfDTOSectionAdapter: JsonAdapter<List<DTOSection>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DTOSection::class.java),
            emptySet(),
            "sections"
        )

    private val nullableDTOTrackingAdapter: JsonAdapter<DTOTracking?> =
        moshi.adapter(DTOTracking::class.java, emptySet(), "tracking")

    private val nullableDTOUserDataAdapter: JsonAdapter<DTOUserData?> =
        moshi.adapter(DTOUserData::class.java, emptySet(), "userData")

    override fun fromJson(reader: JsonReader): DTOStackedContent {
        // Every local starts as null, so a key that never appears leaves its property null. If a
        // key appears twice, the later value overwrites the earlier one.
        var _links: DTOCardLinks? = null
        var defaultProviderVariant: DTOProviderVariant? = null
        var images: DTOImages? = null
        var metadata: DTOMetadata? = null
        var primaryButtonText: String? = null
        var providerLogos: List<DTOLogo>? = null
        var sections: List<DTOSection>? = null
        var tracking: DTOTracking? = null
        var userData: DTOUserData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _links = nullableDTOCardLinksAdapter.fromJson(reader)
                1 -> defaultProviderVariant = nullableDTOProviderVariantAdapter.fromJson(reader)
                2 -> images = nullableDTOImagesAdapter.fromJson(reader)
                3 -> metadata = nullableDTOMetadataAdapter.fromJson(reader)
                4 -> primaryButtonText = nullableStringAdapter.fromJson(reader)
                5 -> providerLogos = nullableListOfDTOLogoAdapter.fromJson(reader)
                6 -> sections = nullableListOfDTOSectionAdapter.fromJson(reader)
                7 -> tracking = nullableDTOTrackingAdapter.fromJson(reader)
                8 -> userData = nullableDTOUserDataAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its whole value must be consumed. For example, an unknown
                    // "extra": {"a": 1} is skipped in full, so the next hasNext/selectName call
                    // starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is checked here. Presence rules are left to whatever consumes the DTO.
        return DTOStackedContent(
            _links = _links,
            defaultProviderVariant = defaultProviderVariant,
            images = images,
            metadata = metadata,
            primaryButtonText = primaryButtonText,
            providerLogos = providerLogos,
            sections = sections,
            tracking = tracking,
            userData = userData
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOStackedContent?) {
        if (value_ == null) {
            // The message tells the caller to wrap this adapter with nullSafe() so that a null
            // value is written as JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Each name is written unconditionally. Whether a null value, together with its name, ends
        // up in the output depends on the writer's serializeNulls setting.
        writer.name("_links")
        nullableDTOCardLinksAdapter.toJson(writer, value_._links)
        writer.name("defaultProviderVariant")
        nullableDTOProviderVariantAdapter.toJson(writer, value_.defaultProviderVariant)
        writer.name("images")
        nullableDTOImagesAdapter.toJson(writer, value_.images)
        writer.name("metadata")
        nullableDTOMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("primaryButtonText")
        nullableStringAdapter.toJson(writer, value_.primaryButtonText)
        writer.name("providerLogos")
        nullableListOfDTOLogoAdapter.toJson(writer, value_.providerLogos)
        writer.name("sections")
        nullableListOfDTOSectionAdapter.toJson(writer, value_.sections)
        writer.name("tracking")
        nullableDTOTrackingAdapter.toJson(writer, value_.tracking)
        writer.name("userData")
        nullableDTOUserDataAdapter.toJson(writer, value_.userData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DTOStackedContent)"
}
