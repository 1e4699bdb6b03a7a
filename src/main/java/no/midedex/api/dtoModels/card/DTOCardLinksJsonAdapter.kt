/*
 * Converts DTOCardLinks to and from a JSON object with Moshi, mapping fourteen named link keys
 * onto its fields. The constructor builds a name table and four nested adapters from the supplied
 * Moshi. fromJson matches each incoming key to an index in that table and hands its value to the
 * adapter for that field's type. toJson writes the same keys in the same fixed order. Nothing is
 * changed after construction, since fromJson keeps its working values in locals.
 */
package no.midedex.api.dtoModels.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.dtoModels.title.DTOEvteTixLinks

class DTOCardLinksJsonAdapter(moshi: Moshi) : JsonAdapter<DTOCardLinks>() {
    /**
     * The position in this list is the index selectName returns, and the when branches in fromJson
     * are keyed on those indices (coverPage is 0, collectionLink is 13). Inserting or reordering a
     * name without renumbering the branches would send values into the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "coverPage",
            "channel",
            "details",
            "episodeCoverPage",
            "evteTix",
            "myList",
            "like",
            "dislike",
            "interAppShare",
            "seen",
            "rent",
            "reportEvteTix",
            "syleLiaPage",
            "collectionLink"
        )

    /**
     * This adapter serves ten keys in both directions: coverPage, channel, details, myList, like,
     * dislike, interAppShare, seen, rent and reportEvteTix. The "coverPage" argument is a field
     * name passed to the lookup and does not limit which keys use it.
     */
    private val nullableDTOResourceLinkAdapter: JsonAdapter<DTOResourceLink?> = moshi.adapter(
        DTOResourceLink::class.java,
        emptySet(),
        "coverPage"
    )
    /**
     * This adapter is shared by episodeCoverPage and syleLiaPage.
     */
    private val nullableDTOSyleLiaPageLinkAdapter: JsonAdapter<DTOSyleLiaPageLink?> =
        moshi.adapter(
            DTOSyleLiaPageLink::class.java,
            emptySet(),
            "episodeCoverPage"
        )
    private val nullableDTOEvteTixLinksAdapter: JsonAdapter<DTOEvteTixLinks?> =
        moshi.adapter(
            DTOEvteTixLinks::class.java,
            emptySet(),
            "evteTix"
        )

    private val nullableDTOCollectionLinkAdapter: JsonAdapter<DTOCollectionLink?> =
        moshi.adapter(DTOCollectionLink::class.java, emptySet(), "collectionLink")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DTOCardLinks)"
    }

    /**
     * Each field starts as null, so an absent key leaves its field null, and a repeated key is
     * overwritten, so the later value wins. Missing links are not rejected here.
     */
    override fun fromJson(reader: JsonReader): DTOCardLinks {
        var coverPage: DTOResourceLink? = null
        var channel: DTOResourceLink? = null
        var details: DTOResourceLink? = null
        var episodeCoverPage: DTOSyleLiaPageLink? = null
        var evteTix: DTOEvteTixLinks? = null
        var myList: DTOResourceLink? = null
        var like: DTOResourceLink? = null
        var dislike: DTOResourceLink? = null
        var interAppShare: DTOResourceLink? = null
        var seen: DTOResourceLink? = null
        var rent: DTOResourceLink? = null
        var reportEvteTix: DTOResourceLink? = null
        var syleLiaPage: DTOSyleLiaPageLink? = null
        var collectionLink: DTOCollectionLink? = null
        // run makes the reader the receiver, and its last expression, the built DTOCardLinks,
        // becomes the return value.
        return reader.run {
            beginObject()
            while (hasNext()) {
                // When the key is in options, selectName consumes it and returns its index.
                // Otherwise it returns -1 and leaves the name unread, which is why the -1 branch
                // skips the name before the value.
                when (selectName(options)) {
                    0 -> {
                        coverPage = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    1 -> {
                        channel = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    2 -> {
                        details = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    3 -> {
                        episodeCoverPage = nullableDTOSyleLiaPageLinkAdapter.fromJson(reader)
                    }

                    4 -> {
                        evteTix = nullableDTOEvteTixLinksAdapter.fromJson(reader)
                    }

                    5 -> {
                        myList = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    6 -> {
                        like = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    7 -> {
                        dislike = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    8 -> {
                        interAppShare = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    9 -> {
                        seen = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    10 -> {
                        rent = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    11 -> {
                        reportEvteTix = nullableDTOResourceLinkAdapter.fromJson(reader)
                    }

                    12 -> {
                        syleLiaPage = nullableDTOSyleLiaPageLinkAdapter.fromJson(reader)
                    }

                    13 -> {
                        collectionLink = nullableDTOCollectionLinkAdapter.fromJson(reader)
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Skipping only the name would leave the value as the next token. For
                        // {"extra":{"a":1},"seen":{...}}, the whole extra object is skipped and
                        // seen then matches index 9.
                        skipValue()
                    }
                }
            }
            // Consumes the closing brace, so an enclosing reader resumes after this object.
            endObject()
            // All fourteen values pass through as read, nulls included.
            DTOCardLinks(
                coverPage = coverPage,
                channel = channel,
                details = details,
                episodeCoverPage = episodeCoverPage,
                evteTix = evteTix,
                myList = myList,
                like = like,
                dislike = dislike,
                interAppShare = interAppShare,
                seen = seen,
                rent = rent,
                reportEvteTix = reportEvteTix,
                syleLiaPage = syleLiaPage,
                collectionLink = collectionLink
            )
        }
    }

    /**
     * A null value is refused instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: DTOCardLinks?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For each key, the name is written and its value, null or not, goes to the same adapter
        // fromJson uses for that key, so output read back lands in the same fields.
        beginObject()
        name("coverPage")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.coverPage)
        name("channel")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.channel)
        name("details")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.details)
        name("episodeCoverPage")
        nullableDTOSyleLiaPageLinkAdapter.toJson(writer, value_.episodeCoverPage)
        name("evteTix")
        nullableDTOEvteTixLinksAdapter.toJson(writer, value_.evteTix)
        name("myList")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.myList)
        name("like")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.like)
        name("dislike")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.dislike)
        name("interAppShare")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.interAppShare)
        name("seen")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.seen)
        name("rent")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.rent)
        name("reportEvteTix")
        nullableDTOResourceLinkAdapter.toJson(writer, value_.reportEvteTix)
        name("syleLiaPage")
        nullableDTOSyleLiaPageLinkAdapter.toJson(writer, value_.syleLiaPage)
        name("collectionLink")
        nullableDTOCollectionLinkAdapter.toJson(writer, value_.collectionLink)

        endObject()
    }
}
