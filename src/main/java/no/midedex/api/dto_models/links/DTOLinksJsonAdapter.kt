/*
 * Converts DTOLinks to and from a JSON object with fifteen link properties, each read and written
 * through one shared DTOResourceLink adapter. fromJson starts every property at null, fills it
 * when its name appears and skips names it does not know, then builds DTOLinks from the collected
 * values. toJson writes all fifteen names in the order of the options table, whatever their
 * values.
 */
package no.midedex.api.dto_models.links

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DTOLinksJsonAdapter(moshi: Moshi) : JsonAdapter<DTOLinks>() {
    
    /**
     * Prepared name table for selectName. A name's index here is the branch number that stores it
     * in fromJson, so inserting or reordering an entry means shifting the matching when branches
     * too.
     */
    private val options : JsonReader.Options
        = JsonReader.Options.of(
            "details",
            "like",
            "wish",
            "excludeFromContinueWatching",
            "series",
            "logopack",
            "playDash",
            "nrkDeepLink",
            "progress",
            "rent",
            "placeholderImage",
            "playSS",
            "similar",
            "evteTix",
            "nextEpisode"
        )
    
    /**
     * One adapter serves all fifteen properties because they share a type. The last argument only
     * labels the property in Moshi's error messages, so naming details does not tie the adapter to
     * that property.
     */
    private val nullableDTOResourceLinkAdapter : JsonAdapter<DTOResourceLink?>
        = moshi.adapter(DTOResourceLink::class.java, emptySet(), "details")
    
    /**
     * The capacity of 30 is the exact length of the result: 21 characters of prefix, 8 for
     * DTOLinks and 1 closing parenthesis.
     */
    override fun toString(): String
        = buildString(30) { append("GeneratedJsonAdapter(").append("DTOLinks").append(')') }
    
    override fun fromJson(reader: JsonReader): DTOLinks {
        var details: DTOResourceLink? = null
        var like: DTOResourceLink? = null
        var wish: DTOResourceLink? = null
        var excludeFromContinueWatching : DTOResourceLink? = null
        var series: DTOResourceLink? = null
        var logopack: DTOResourceLink? = null
        var playDash: DTOResourceLink? = null
        var nrkDeepLink: DTOResourceLink? = null
        var progress: DTOResourceLink? = null
        var rent: DTOResourceLink? = null
        var placeholderImage: DTOResourceLink? = null
        var playSS: DTOResourceLink? = null
        var similar: DTOResourceLink? = null
        var evteTix: DTOResourceLink? = null
        var nextEpisode: DTOResourceLink? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice in the input is stored twice, so the later value wins. A
            // link whose name never appears stays null.
            when (reader.selectName(options)) {
                0 -> details = nullableDTOResourceLinkAdapter.fromJson(reader)
                1 -> like = nullableDTOResourceLinkAdapter.fromJson(reader)
                2 -> wish = nullableDTOResourceLinkAdapter.fromJson(reader)
                3 -> excludeFromContinueWatching = nullableDTOResourceLinkAdapter.fromJson(reader)
                4 -> series = nullableDTOResourceLinkAdapter.fromJson(reader)
                5 -> logopack = nullableDTOResourceLinkAdapter.fromJson(reader)
                6 -> playDash = nullableDTOResourceLinkAdapter.fromJson(reader)
                7 -> nrkDeepLink = nullableDTOResourceLinkAdapter.fromJson(reader)
                8 -> progress = nullableDTOResourceLinkAdapter.fromJson(reader)
                9 -> rent = nullableDTOResourceLinkAdapter.fromJson(reader)
                10 -> placeholderImage = nullableDTOResourceLinkAdapter.fromJson(reader)
                11 -> playSS = nullableDTOResourceLinkAdapter.fromJson(reader)
                12 -> similar = nullableDTOResourceLinkAdapter.fromJson(reader)
                13 -> evteTix = nullableDTOResourceLinkAdapter.fromJson(reader)
                14 -> nextEpisode = nullableDTOResourceLinkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Arguments are positional and must follow the DTOLinks constructor order. An object with
        // none of the known names yields a DTOLinks whose links are all null.
        return DTOLinks(
            details,
            like,
            wish,
            excludeFromContinueWatching,
            series,
            logopack,
            playDash,
            nrkDeepLink,
            progress,
            rent,
            placeholderImage,
            playSS,
            similar,
            evteTix,
            nextEpisode
        )
    }
    
    override fun toJson(writer: JsonWriter, value: DTOLinks?) {
        // A null DTOLinks is rejected instead of being written as JSON null. The message points
        // callers to nullSafe() for that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its link is null. With Moshi's default of serializeNulls
        // off, the writer drops such a name together with the null, so absent links disappear from
        // the output.
        writer.name("details")
        nullableDTOResourceLinkAdapter.toJson(writer, value.details)
        writer.name("like")
        nullableDTOResourceLinkAdapter.toJson(writer, value.like)
        writer.name("wish")
        nullableDTOResourceLinkAdapter.toJson(writer, value.wish)
        writer.name("excludeFromContinueWatching")
        nullableDTOResourceLinkAdapter.toJson(writer, value.excludeFromContinueWatching)
        writer.name("series")
        nullableDTOResourceLinkAdapter.toJson(writer, value.series)
        writer.name("logopack")
        nullableDTOResourceLinkAdapter.toJson(writer, value.logopack)
        writer.name("playDash")
        nullableDTOResourceLinkAdapter.toJson(writer, value.playDash)
        writer.name("nrkDeepLink")
        nullableDTOResourceLinkAdapter.toJson(writer, value.nrkDeepLink)
        writer.name("progress")
        nullableDTOResourceLinkAdapter.toJson(writer, value.progress)
        writer.name("rent")
        nullableDTOResourceLinkAdapter.toJson(writer, value.rent)
        writer.name("placeholderImage")
        nullableDTOResourceLinkAdapter.toJson(writer, value.placeholderImage)
        writer.name("playSS")
        nullableDTOResourceLinkAdapter.toJson(writer, value.playSS)
        writer.name("similar")
        nullableDTOResourceLinkAdapter.toJson(writer, value.similar)
        writer.name("evteTix")
        nullableDTOResourceLinkAdapter.toJson(writer, value.evteTix)
        writer.name("nextEpisode")
        nullableDTOResourceLinkAdapter.toJson(writer, value.nextEpisode)
        writer.endObject()
    }
}
