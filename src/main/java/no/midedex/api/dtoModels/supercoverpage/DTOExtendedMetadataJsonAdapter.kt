/*
 * Maps DTOExtendedMetadata to and from a JSON object with description, descriptiveMetadata and
 * technicalMetadata keys. Parsing reads each known key into a local through a Moshi adapter for
 * DTODescriptiveMetadata or for a list of it. It ignores the other keys, then calls the DTO
 * constructor with whatever it found. Writing emits the three keys in the same fixed order.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DTOExtendedMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<DTOExtendedMetadata>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "descriptiveMetadata", "technicalMetadata")

    /**
     * Nested description objects are handled by whatever adapter the given Moshi resolves for
     * DTODescriptiveMetadata.
     */
    private val nullableDTODescriptiveMetadataAdapter: JsonAdapter<DTODescriptiveMetadata?> =
        moshi.adapter(DTODescriptiveMetadata::class.java, emptySet(), "description")

    /**
     * One list adapter serves both list fields because they share the same element type.
     */
    private val nullableListOfDTODescriptiveMetadataAdapter: JsonAdapter<List<DTODescriptiveMetadata>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DTODescriptiveMetadata::class.java),
            emptySet(), "descriptiveMetadata"
        )


    override fun toJson(writer: JsonWriter, value_: DTOExtendedMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is followed by its value. For a null field, the writer's serializeNulls
        // setting decides whether the pair appears as null or is left out.
        writer.name("description")
        nullableDTODescriptiveMetadataAdapter.toJson(writer, value_.description)
        writer.name("descriptiveMetadata")
        nullableListOfDTODescriptiveMetadataAdapter.toJson(writer, value_.descriptiveMetadata)
        writer.name("technicalMetadata")
        nullableListOfDTODescriptiveMetadataAdapter.toJson(writer, value_.technicalMetadata)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTOExtendedMetadata {
        var description: DTODescriptiveMetadata? = null
        var descriptiveMetadata: List<DTODescriptiveMetadata>? = null
        var technicalMetadata: List<DTODescriptiveMetadata>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options: 0 is description, 1 is
            // descriptiveMetadata and 2 is technicalMetadata. Any other key gives -1 and is
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 -> description = nullableDTODescriptiveMetadataAdapter.fromJson(reader)
                1 -> descriptiveMetadata = nullableListOfDTODescriptiveMetadataAdapter.fromJson(reader)
                2 -> technicalMetadata = nullableListOfDTODescriptiveMetadataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys reach the constructor as null and nothing fails here; only the !! checks in
        // toValidResponse would reject them.
        return DTOExtendedMetadata(description, descriptiveMetadata, technicalMetadata)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DTOExtendedMetadata)"
    }
}
