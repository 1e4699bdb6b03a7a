/*
 * Serialises DTOImages as a JSON object of four image links and parses it back. A single nullable
 * DTOResourceLink adapter, taken from the given Moshi, reads and writes all four fields because
 * they share one type. fromJson collects each recognised key into a local, skips anything else and
 * builds the DTO. toJson writes the four keys in a fixed order.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.dtoModels.links.DTOResourceLink

class DTOImagesJsonAdapter(moshi: Moshi) : JsonAdapter<DTOImages>() {
    /**
     * selectName returns an index into this list, from 0 for backdropImage through 3 for
     * keyArtLeft, and the when branches in fromJson rely on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("backdropImage", "posterImage", "keyArtCentered", "keyArtLeft")

    private val nullableDTOResourceLinkAdapter: JsonAdapter<DTOResourceLink?> =
        moshi.adapter(DTOResourceLink::class.java, emptySet(), "backdropImage")


    override fun toJson(writer: JsonWriter, value_: DTOImages?) {
        // A null top-level value is refused with an exception instead of being written as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backdropImage")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.backdropImage)
        writer.name("posterImage")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.posterImage)
        writer.name("keyArtCentered")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.keyArtCentered)
        writer.name("keyArtLeft")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.keyArtLeft)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DTOImages {
        var backdropImage: DTOResourceLink? = null
        var posterImage: DTOResourceLink? = null
        var keyArtCentered: DTOResourceLink? = null
        var keyArtLeft: DTOResourceLink? = null
        reader.beginObject()
        // Absent keys keep their null starting values, and a duplicated key keeps the last value
        // seen.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backdropImage = nullableDTOResourceLinkAdapter.fromJson(reader)
                1 -> posterImage = nullableDTOResourceLinkAdapter.fromJson(reader)
                2 -> keyArtCentered = nullableDTOResourceLinkAdapter.fromJson(reader)
                3 -> keyArtLeft = nullableDTOResourceLinkAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DTOImages(backdropImage, posterImage, keyArtCentered, keyArtLeft)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DTOImages)"
    }
}
