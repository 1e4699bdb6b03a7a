/*
 * Converts between JSON objects and DTOProviderVariant in both directions with Moshi. The
 * constructor fetches one delegate adapter per value type from the given Moshi instance, and the
 * adapter keeps and reuses them on every read and write. fromJson walks the object's keys, matches
 * each one against the options table, and passes the value to the delegate for its type. It then
 * builds the DTO from whatever it found. toJson writes all twelve properties back under the same
 * names, in a fixed order, through the same delegates.
 */
package no.midedex.api.dtoModels.supercoverpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.dtoModels.card.DTOCardLinks
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.models.supercoverpage.ProviderVariantBehavior
import no.midedex.api.models.supercoverpage.ProviderVariantState

class DTOProviderVariantJsonAdapter(moshi: Moshi) : JsonAdapter<DTOProviderVariant>() {
    /**
     * Key table used by selectName. A name's position here is the number that the when branches in
     * fromJson test, so "_links" is 0 and "rentalPrice" is 11. Reordering or inserting a name
     * without renumbering those branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_links",
            "behavior",
            "defaultSelected",
            "episodeTitle",
            "linearData",
            "logo",
            "progressData",
            "state",
            "subtitle",
            "title",
            "tracking",
            "rentalPrice",
        )

    /**
     * The third argument names the field this lookup is made for. The adapter itself is not tied
     * to that field.
     */
    private val nullableDTOCardLinksAdapter: JsonAdapter<DTOCardLinks?> =
        moshi.adapter<DTOCardLinks?>(
            DTOCardLinks::class.java,
            emptySet(),
            "_links",
        )

    private val nullableProviderVariantBehaviorAdapter: JsonAdapter<ProviderVariantBehavior?> =
        moshi.adapter(
            ProviderVariantBehavior::class.java,
            emptySet(),
            "behavior",
        )

    /**
     * Boolean::class.javaObjectType requests the adapter for the boxed java.lang.Boolean. Unlike
     * the primitive one, that adapter accepts a JSON null and yields null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "defaultSelected",
        )

    /**
     * Only one String adapter exists, even though it is labelled for episodeTitle. fromJson and
     * toJson also use it for subtitle, title and rentalPrice.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "episodeTitle",
        )

    private val nullableDTOLinearDataAdapter: JsonAdapter<DTOLinearData?> =
        moshi.adapter<DTOLinearData?>(
            DTOLinearData::class.java,
            emptySet(),
            "linearData",
        )

    private val nullableDTOLogoAdapter: JsonAdapter<DTOLogo?> =
        moshi.adapter<DTOLogo?>(
            DTOLogo::class.java,
            emptySet(),
            "logo",
        )

    private val nullableDTOProgressDataAdapter: JsonAdapter<DTOProgressData?> =
        moshi.adapter<DTOProgressData?>(
            DTOProgressData::class.java,
            emptySet(),
            "progressData",
        )

    private val nullableProviderVariantStateAdapter: JsonAdapter<ProviderVariantState?> =
        moshi.adapter<ProviderVariantState?>(
            ProviderVariantState::class.java,
            emptySet(),
            "state",
        )

    private val nullableDTOTrackingAdapter: JsonAdapter<DTOTracking?> =
        moshi.adapter<DTOTracking?>(
            DTOTracking::class.java,
            emptySet(),
            "tracking",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DTOProviderVariant)"

    /**
     * Every local starts as null, so a key missing from the JSON leaves its property null, and a
     * repeated key keeps its last value. For example, {"title":"A","title":"B"} yields title "B"
     * with the other eleven properties null. Nothing is checked for presence here.
     */
    override fun fromJson(reader: JsonReader): DTOProviderVariant {
        var links: DTOCardLinks? = null
        var behavior: ProviderVariantBehavior? = null
        var defaultSelected: Boolean? = null
        var episodeTitle: String? = null
        var linearData: DTOLinearData? = null
        var logo: DTOLogo? = null
        var progressData: DTOProgressData? = null
        var state: ProviderVariantState? = null
        var subtitle: String? = null
        var title: String? = null
        var tracking: DTOTracking? = null
        var rentalPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> links = nullableDTOCardLinksAdapter.fromJson(reader)

                1 -> behavior = nullableProviderVariantBehaviorAdapter.fromJson(reader)

                2 -> defaultSelected = nullableBooleanAdapter.fromJson(reader)

                3 -> episodeTitle = nullableStringAdapter.fromJson(reader)

                4 -> linearData = nullableDTOLinearDataAdapter.fromJson(reader)

                5 -> logo = nullableDTOLogoAdapter.fromJson(reader)

                6 -> progressData = nullableDTOProgressDataAdapter.fromJson(reader)

                7 -> state = nullableProviderVariantStateAdapter.fromJson(reader)

                8 -> subtitle = nullableStringAdapter.fromJson(reader)

                9 -> title = nullableStringAdapter.fromJson(reader)

                10 -> tracking = nullableDTOTrackingAdapter.fromJson(reader)

                11 -> rentalPrice = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue discards the value, including any nested object or array.
                    // Unknown keys are therefore ignored and do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required at this point, so nulls reach the constructor exactly as they
        // were read.
        return DTOProviderVariant(
            _links = links,
            behavior = behavior,
            defaultSelected = defaultSelected,
            episodeTitle = episodeTitle,
            linearData = linearData,
            logo = logo,
            progressData = progressData,
            state = state,
            subtitle = subtitle,
            title = title,
            tracking = tracking,
            rentalPrice = rentalPrice,
        )
    }

    /**
     * A null value is refused with NullPointerException. Callers that need to write null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DTOProviderVariant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every property, even when its value is null. Whether "key":null
        // actually appears depends on the writer's serializeNulls setting. The order of these
        // calls is the key order in the output.
        writer.beginObject()
        writer.name("_links")
        nullableDTOCardLinksAdapter.toJson(writer, value._links)
        writer.name("behavior")
        nullableProviderVariantBehaviorAdapter.toJson(writer, value.behavior)
        writer.name("defaultSelected")
        nullableBooleanAdapter.toJson(writer, value.defaultSelected)
        writer.name("episodeTitle")
        nullableStringAdapter.toJson(writer, value.episodeTitle)
        writer.name("linearData")
        nullableDTOLinearDataAdapter.toJson(writer, value.linearData)
        writer.name("logo")
        nullableDTOLogoAdapter.toJson(writer, value.logo)
        writer.name("progressData")
        nullableDTOProgressDataAdapter.toJson(writer, value.progressData)
        writer.name("state")
        nullableProviderVariantStateAdapter.toJson(writer, value.state)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("tracking")
        nullableDTOTrackingAdapter.toJson(writer, value.tracking)
        writer.name("rentalPrice")
        nullableStringAdapter.toJson(writer, value.rentalPrice)
        writer.endObject()
    }
}
