/*
 * Reads a JSON object of up to sixteen named links into a DTOLinks and writes one back, handling
 * every link through one shared nullable DTOResourceLink adapter. fromJson walks the object's keys
 * in whatever order they arrive and maps each key to a local through its index in options. It
 * builds the DTOLinks only after the whole object is consumed. Keys that are absent or unknown
 * leave the matching field null, and toJson emits the sixteen names in one fixed order.
 */
package no.midedex.api.dtoModels.links

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class DTOLinksJsonAdapter(moshi: Moshi) : JsonAdapter<DTOLinks>() {
    /**
     * Each name's position here is the number its branch in fromJson matches: 0 for "details"
     * through 15 for "syleLiaPage". Inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "similar",
        "evteTix",
        "nextEpisode",
        "coverPage",
        "syleLiaPage"
    )
    /**
     * All sixteen fields have the same type, so one adapter serves them all; the "details" passed
     * here is only the field name Moshi may use in its messages.
     */
    private val nullableDTOResourceLinkAdapter:
            JsonAdapter<DTOResourceLink?> = moshi.adapter(
                DTOResourceLink::class.java,
                emptySet(), "details"
            )

    /**
     * Fixed label used when the adapter is printed; the 30 only presizes the builder.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(DTOLinks)") }

    /**
     * Each local starts as null, so a key missing from the object becomes a null field in the
     * result rather than an error.
     */
    override fun fromJson(reader: JsonReader): DTOLinks {
        var details: DTOResourceLink? = null
        var like: DTOResourceLink? = null
        var wish: DTOResourceLink? = null
        var excludeFromContinueWatching: DTOResourceLink? = null
        var series: DTOResourceLink? = null
        var logopack: DTOResourceLink? = null
        var playDash: DTOResourceLink? = null
        var nrkDeepLink: DTOResourceLink? = null
        var progress: DTOResourceLink? = null
        var rent: DTOResourceLink? = null
        var placeholderImage: DTOResourceLink? = null
        var similar: DTOResourceLink? = null
        var evteTix: DTOResourceLink? = null
        var nextEpisode: DTOResourceLink? = null
        var coverPage: DTOResourceLink? = null
        var syleLiaPage: DTOResourceLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 without consuming the name
            // when the key is not listed there.
            when (reader.selectName(options)) {
                // A key repeated in the same object is read twice, and the later value overwrites
                // the earlier one.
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
                11 -> similar = nullableDTOResourceLinkAdapter.fromJson(reader)
                12 -> evteTix = nullableDTOResourceLinkAdapter.fromJson(reader)
                13 -> nextEpisode = nullableDTOResourceLinkAdapter.fromJson(reader)
                14 -> coverPage = nullableDTOResourceLinkAdapter.fromJson(reader)
                15 -> syleLiaPage = nullableDTOResourceLinkAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending, so it must be skipped before skipValue
                    // discards its value, nested objects and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is left just after this object.
        reader.endObject()
        // Arguments are passed by position, so this list has to keep the DTOLinks constructor's
        // parameter order or links land in the wrong fields.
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
            similar,
            evteTix,
            nextEpisode,
            coverPage,
            syleLiaPage
        )
    }

    /**
     * A null DTOLinks is refused with NullPointerException; callers that need null written must
     * call nullSafe() on this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: DTOLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, and each null link is handed to the
        // shared adapter as null rather than skipped here.
        writer.beginObject()
        writer.name("details")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.details)
        writer.name("like")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.like)
        writer.name("wish")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.wish)
        writer.name("excludeFromContinueWatching")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.excludeFromContinueWatching)
        writer.name("series")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.series)
        writer.name("logopack")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.logopack)
        writer.name("playDash")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.playDash)
        writer.name("nrkDeepLink")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.nrkDeepLink)
        writer.name("progress")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.progress)
        writer.name("rent")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.rent)
        writer.name("placeholderImage")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.placeholderImage)
        writer.name("similar")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.similar)
        writer.name("evteTix")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.evteTix)
        writer.name("nextEpisode")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.nextEpisode)
        writer.name("coverPage")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.coverPage)
        writer.name("syleLiaPage")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.syleLiaPage)
        writer.endObject()
    }
}
