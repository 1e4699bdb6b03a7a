/*
 * Reads and writes DTOSection as a JSON object by hand with Moshi's streaming reader and writer,
 * using one nested adapter per field type. fromJson collects the seven known keys into locals,
 * skips any others and builds the DTO without checking anything, which leaves validity to
 * DTOSection.toValidResponse. toJson always writes the same seven names in a fixed order.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.dtoModels.swimlane.DTOSwimlaneShallow

class DTOSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DTOSection>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the 0 to 6
     * branches in fromJson; an unknown name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "extendedMetadata", "providerVariants", "sequentialSeries", "segmentSeries", "topicalitySeries", "swimlane")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableDTOExtendedMetadataAdapter: JsonAdapter<DTOExtendedMetadata?> =
        moshi.adapter<DTOExtendedMetadata?>(DTOExtendedMetadata::class.java, emptySet(),
            "extendedMetadata")

    private val nullableDTOProviderVariantsAdapter: JsonAdapter<DTOProviderVariants?> =
        moshi.adapter<DTOProviderVariants?>(DTOProviderVariants::class.java, emptySet(),
            "providerVariants")

    /**
     * One adapter serves sequentialSeries, segmentSeries and topicalitySeries because they share
     * the DTOStackedSeries type; the name passed is the first of these fields.
     */
    private val nullableDTOStackedSeriesAdapter: JsonAdapter<DTOStackedSeries?> =
        moshi.adapter<DTOStackedSeries?>(DTOStackedSeries::class.java, emptySet(),
            "sequentialSeries")

    private val nullableDTOSwimlaneShallowAdapter: JsonAdapter<DTOSwimlaneShallow?> =
        moshi.adapter<DTOSwimlaneShallow?>(DTOSwimlaneShallow::class.java, emptySet(),
            "swimlane")

    /**
     * The capacity of 32 matches the length of GeneratedJsonAdapter(DTOSection): 21 + 10 + 1
     * characters.
     */
    override fun toString(): String = buildString(
        capacity = 32
    ) {
        append("GeneratedJsonAdapter(").append("DTOSection").append(')')
    }

    override fun fromJson(reader: JsonReader): DTOSection {
        // A key absent from the input leaves its local null, the same as an explicit JSON null.
        var id: String? = null
        var extendedMetadata: DTOExtendedMetadata? = null
        var providerVariants: DTOProviderVariants? = null
        var sequentialSeries: DTOStackedSeries? = null
        var segmentSeries: DTOStackedSeries? = null
        var topicalitySeries: DTOStackedSeries? = null
        var swimlane: DTOSwimlaneShallow? = null


        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again, and the last value wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> extendedMetadata = nullableDTOExtendedMetadataAdapter.fromJson(reader)
                2 -> providerVariants = nullableDTOProviderVariantsAdapter.fromJson(reader)
                3 -> sequentialSeries = nullableDTOStackedSeriesAdapter.fromJson(reader)
                4 -> segmentSeries = nullableDTOStackedSeriesAdapter.fromJson(reader)
                5 -> topicalitySeries = nullableDTOStackedSeriesAdapter.fromJson(reader)
                6 -> swimlane = nullableDTOSwimlaneShallowAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together consume the unknown pair, so the loop stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required field is checked here; a JSON object with no known keys still gives a
        // DTOSection with all seven fields null.
        return DTOSection(
            id = id,
            extendedMetadata = extendedMetadata,
            providerVariants = providerVariants,
            sequentialSeries = sequentialSeries,
            segmentSeries = segmentSeries,
            topicalitySeries = topicalitySeries,
            swimlane = swimlane
        )
    }

    override fun toJson(writer: JsonWriter, value_: DTOSection?) {
        if (value_ == null) {
            // A null DTOSection itself is rejected, though each field inside it may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("extendedMetadata")
        nullableDTOExtendedMetadataAdapter.toJson(writer, value_.extendedMetadata)
        writer.name("providerVariants")
        nullableDTOProviderVariantsAdapter.toJson(writer, value_.providerVariants)
        writer.name("sequentialSeries")
        nullableDTOStackedSeriesAdapter.toJson(writer, value_.sequentialSeries)
        writer.name("segmentSeries")
        nullableDTOStackedSeriesAdapter.toJson(writer, value_.segmentSeries)
        writer.name("topicalitySeries")
        nullableDTOStackedSeriesAdapter.toJson(writer, value_.topicalitySeries)
        writer.name("swimlane")
        nullableDTOSwimlaneShallowAdapter.toJson(writer, value_.swimlane)
        writer.endObject()
    }
}
