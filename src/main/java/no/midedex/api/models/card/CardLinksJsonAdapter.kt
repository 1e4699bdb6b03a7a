/*
 * Converts CardLinks to and from JSON with Moshi's streaming reader and writer. The constructor
 * obtains one sub-adapter per link type from the Moshi instance, and fromJson and toJson route
 * each property through them. fromJson matches names against the options table by index and
 * collects values in locals before building the object, while toJson writes every property in a
 * fixed order. The index order of options and the when branches in fromJson must stay in step with
 * each other.
 */
package no.midedex.api.models.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import no.midedex.api.models.links.ResourceLink
import no.midedex.api.models.title.EvteTixLinks

/**
 * Moshi is used only to look up the sub-adapters and is not stored.
 */
class CardLinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardLinks>() {
    /**
     * Positions here are the indices selectName returns, so index 0 is coverPage and 13 is
     * collectionLink; reordering this list without renumbering the when branches sends values to
     * the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "coverPage",
                "channel",
                "details",
                "evteTix",
                "myList",
                "like",
                "dislike",
                "interAppShare",
                "seen",
                "rent",
                "reportEvteTix",
                "syleLiaPage",
                "episodeCoverPage",
                "collectionLink",
            )

    /**
     * One adapter serves all ten ResourceLink properties; the coverPage name is passed with the
     * type even though the same adapter also reads channel, details and the rest.
     */
    private val nullableResourceLinkAdapter: JsonAdapter<ResourceLink?> =
        moshi.adapter(
            ResourceLink::class.java,
            emptySet(),
            "coverPage",
        )

    /**
     * Used for evteTix only.
     */
    private val nullableEvteTixLinksAdapter: JsonAdapter<EvteTixLinks?> =
        moshi.adapter(
            EvteTixLinks::class.java,
            emptySet(),
            "evteTix",
        )

    /**
     * Shared by syleLiaPage and episodeCoverPage, which have the same type.
     */
    private val nullableSyleLiaPageLinkAdapter: JsonAdapter<SyleLiaPageLink?> =
        moshi.adapter(
            SyleLiaPageLink::class.java,
            emptySet(),
            "syleLiaPage",
        )

    /**
     * Used for collectionLink only.
     */
    private val nullableCollectionLinkAdapter: JsonAdapter<CollectionLink?> =
        moshi.adapter(
            CollectionLink::class.java,
            emptySet(),
            "collectionLink",
        )

    /**
     * The capacity 31 is the length of the returned text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(CardLinks)") }

    /**
     * Reads one JSON object. Any property absent from it stays null, and an empty object gives a
     * CardLinks with every link null. A name that appears twice keeps its last value, because each
     * branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): CardLinks {
        // Requires the reader to be at the start of an object.
        reader.beginObject()
        var coverPage: ResourceLink? = null
        var channel: ResourceLink? = null
        var details: ResourceLink? = null
        var evteTix: EvteTixLinks? = null
        var myList: ResourceLink? = null
        var like: ResourceLink? = null
        var dislike: ResourceLink? = null
        var interAppShare: ResourceLink? = null
        var seen: ResourceLink? = null
        var rent: ResourceLink? = null
        var reportEvteTix: ResourceLink? = null
        var syleLiaPage: SyleLiaPageLink? = null
        var episodeCoverPage: SyleLiaPageLink? = null
        var collectionLink: CollectionLink? = null
        // Loops once per name-value pair until the object's closing brace.
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 when it is not listed; for
            // example {"foo":1,"seen":{...}} skips foo and stores the second value in seen through
            // branch 8.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    coverPage =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                1 -> {
                    channel =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                2 -> {
                    details =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                3 -> {
                    evteTix =
                        nullableEvteTixLinksAdapter.fromJson(reader)
                }

                4 -> {
                    myList =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                5 -> {
                    like =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                6 -> {
                    dislike =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                7 -> {
                    interAppShare =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                8 -> {
                    seen =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                9 -> {
                    rent =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                10 -> {
                    reportEvteTix =
                        nullableResourceLinkAdapter.fromJson(reader)
                }

                11 -> {
                    syleLiaPage =
                        nullableSyleLiaPageLinkAdapter.fromJson(reader)
                }

                12 -> {
                    episodeCoverPage =
                        nullableSyleLiaPageLinkAdapter.fromJson(reader)
                }

                13 -> {
                    collectionLink =
                        nullableCollectionLinkAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace so the reader is left after this object for the caller.
        reader.endObject()
        // All properties are nullable, so no required-field check runs before construction.
        return CardLinks(
            coverPage = coverPage,
            channel = channel,
            details = details,
            evteTix = evteTix,
            myList = myList,
            like = like,
            dislike = dislike,
            interAppShare = interAppShare,
            seen = seen,
            rent = rent,
            reportEvteTix = reportEvteTix,
            syleLiaPage = syleLiaPage,
            episodeCoverPage = episodeCoverPage,
            collectionLink = collectionLink,
        )
    }

    /**
     * Writes all fourteen properties in options order, emitting each name even when its value is
     * null and leaving the value itself to the matching sub-adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CardLinks?,
    ) {
        // A null card is rejected before anything is written, so the writer is left unchanged.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverPage")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.coverPage,
        )
        writer.name("channel")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.channel,
        )
        writer.name("details")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.details,
        )
        writer.name("evteTix")

        nullableEvteTixLinksAdapter.toJson(
            writer,
            value_.evteTix,
        )
        writer.name("myList")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.myList,
        )
        writer.name("like")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.like,
        )
        writer.name("dislike")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.dislike,
        )
        writer.name("interAppShare")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.interAppShare,
        )
        writer.name("seen")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.seen,
        )
        writer.name("rent")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.rent,
        )
        writer.name("reportEvteTix")

        nullableResourceLinkAdapter.toJson(
            writer,
            value_.reportEvteTix,
        )
        writer.name("syleLiaPage")

        nullableSyleLiaPageLinkAdapter.toJson(
            writer,
            value_.syleLiaPage,
        )
        writer.name("episodeCoverPage")

        nullableSyleLiaPageLinkAdapter.toJson(
            writer,
            value_.episodeCoverPage,
        )
        writer.name("collectionLink")

        nullableCollectionLinkAdapter.toJson(
            writer,
            value_.collectionLink,
        )
        writer.endObject()
    }
}
