/*
 * Converts cards and program lists to and from JSON strings using Moshi adapters built on the
 * Moshi instance held in Koin. toDtoJson copies a Card field by field into a DTOCard before
 * serializing it, and cardFromJson parses a DTOCard and rebuilds the Card, filling in empty lists
 * and forcing required fields. programsToJson and programsFromJson do the same for program lists
 * through a parameterized list adapter. Both adapters are built when the companion initializes, so
 * Koin must already be started before any of these static functions is first called.
 */
package app.database.migration

import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.card.DTOCardChannel
import no.midedex.api.dtoModels.card.DTOScheduledBehavior
import no.midedex.api.dtoModels.card.DTOScheduledState
import no.midedex.api.dtoModels.card.DTOScheduledText
import no.midedex.api.dtoModels.common.DTOLogo
import no.midedex.api.dtoModels.common.DTOProgram
import no.midedex.api.dtoModels.common.DTOTracking
import no.midedex.api.dtoModels.common.DTOUserData
import no.midedex.api.dtoModels.epg.DTOEpgGridAssetLinks
import no.midedex.api.dtoModels.links.DTOResourceLink
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.CardChannel
import no.midedex.api.models.card.CardLinks
import no.midedex.api.models.card.ScheduledBehavior
import no.midedex.api.models.card.ScheduledState
import no.midedex.api.models.card.ScheduledText
import no.midedex.api.models.card.asDTOCard
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.common.UserData
import no.midedex.api.models.epg.Program

class CardMapper : KoinComponent
{
    companion object {


        // Moshi resolved from the Koin container.
        private val moshi: Lazy<Moshi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // A throwaway CardMapper is built only to reach getKoin(). SYNCHRONIZED makes concurrent
            // first callers share one lookup.
            CardMapper().getKoin().get<Moshi>()
        }


        /**
         * This is initialized eagerly with the companion, so reading moshi.value here triggers the
         * Koin lookup the first time the companion is touched, not at the first conversion.
         */
        private val cardAdapter: JsonAdapter<DTOCard> =
            moshi.value.adapter<DTOCard>(DTOCard::class.java)


        val placeholder : Any? = null


        private val programListAdapter: JsonAdapter<List<DTOProgram>> = run {
            // The erased List::class.java cannot carry its element type, so Moshi needs this
            // parameterized List<DTOProgram> type to choose the element adapter.
            val type = Types.newParameterizedType(List::class.java, DTOProgram::class.java)
            moshi.value.adapter(type, emptySet(), null)
        }


        @JvmStatic
        fun toDtoJson(card: Card?): String? {
            // A null card returns null rather than the JSON text "null".
            return card?.let {
                // labels, logos, channel and userData stay null in the DTO when absent, while
                // behaviors, states, subtitles and tracking are always copied.
                val dto = DTOCard(
                    _links = it._links?.asDTO(),
                    behaviors = it.behaviors.map { b ->
                        DTOScheduledBehavior(
                            b.from,
                            b.to,
                            b.target
                        )
                    },
                    channel = it.channel?.let { c ->
                        DTOCardChannel(
                            c.id,
                            c.link
                        )
                    },
                    contentInfo = it.contentInfo,
                    description = it.description,
                    id = it.id,
                    image = it.image,
                    imdbRating = it.imdbRating,
                    labels = it.labels?.map { l ->
                        DTOScheduledText(
                            l.from,
                            l.to,
                            l.value
                        )
                    },
                    logos = it.logos?.map { l ->
                        DTOLogo(
                            l.href,
                            l.name
                        )
                    },
                    states = it.states.map { s ->
                        DTOScheduledState(
                            s.from,
                            s.to,
                            s.value
                        )
                    },
                    subtitles = it.subtitles.map { s ->
                        DTOScheduledText(
                            s.from,
                            s.to,
                            s.value
                        )
                    },
                    title = it.title,
                    tracking = DTOTracking(it.tracking.elementId, it.tracking.elementName),
                    userData = it.userData?.let { u ->
                        DTOUserData(
                            u.isInMyList,
                            u.progressRatio
                        )
                    },
                    rentalPrice = it.rentalPrice
                )

                cardAdapter.toJson(dto)
            }
        }


        /**
         * The value is read as milliseconds since the epoch; null stays null.
         */
        @JvmStatic
        fun toDate(value: Long?): Date? = value?.let { Date(it) }


        @JvmStatic
        fun cardFromJson(json: String?): Card? {
            // A null string, or JSON that parses to null, yields a null Card.
            return json?.let { body ->
                cardAdapter.fromJson(body)?.let {
                    // Absent behaviors, states and subtitles become empty lists, while labels and
                    // logos stay null. A missing id, image, title, tracking field, behavior
                    // target, or id on a present channel throws NullPointerException instead of
                    // returning null.
                    Card(
                        _links = it._links?.response as CardLinks?,
                        behaviors = it.behaviors?.map { b ->
                            ScheduledBehavior(
                                b.from,
                                b.to,
                                b.target!!
                            )
                        }
                            ?: listOf(),
                        channel = it.channel?.let { c -> CardChannel(c.id!!, c.link) },
                        contentInfo = it.contentInfo,
                        description = it.description,
                        id = it.id!!,
                        image = it.image!!,
                        imdbRating = it.imdbRating,
                        labels = it.labels?.map {
                            // Inside this lambda, it refers to the label element and shadows the
                            // outer DTO.
                            ScheduledText(
                                it.from,
                                it.to,
                                it.value
                            )
                        },
                        logos = it.logos?.mapNotNull {
                            // Logos whose response is null are dropped, so the list can come back
                            // shorter than it was stored.
                            it.response
                        },
                        states = it.states?.map { ScheduledState(it.from, it.to, it.value) } ?: listOf(),
                        subtitles = it.subtitles?.map { ScheduledText(it.from, it.to, it.value) } ?: listOf(),
                        title = it.title!!,
                        tracking = Tracking(it.tracking!!.elementId!!, it.tracking!!.elementName!!),
                        userData = it.userData?.let { u -> UserData(u.isInMyList, u.progressRatio) },
                        rentalPrice = it.rentalPrice
                    )
                }
            }
        }


        @JvmStatic
        fun programsToJson(list: List<Program>): String = programListAdapter.toJson(list.map { program ->
            DTOProgram(
                _links = program._links?.let {
                    // Only the epgGridDetails href is kept. If that href is null, the links object
                    // is still written but its epgGridDetails is null.
                    DTOEpgGridAssetLinks(
                        epgGridDetails = it.epgGridDetails?.href?.let { href ->
                            DTOResourceLink(
                                href
                            )
                        }
                    )
                },
                broadcastedTime = program.broadcastedTime,
                broadcastedTimeEnd = program.broadcastedTimeEnd,
                card = program.card?.asDTOCard(),
                isExternalCatchup = program.isExternalCatchup
            )
        })

        /**
         * Null input or JSON null gives an empty list, and programs whose response is null are
         * skipped.
         */
        @JvmStatic
        fun programsFromJson(json: String?): List<Program> =
            json?.let { programListAdapter.fromJson(it)?.mapNotNull { dto -> dto.response } }
                ?: emptyList()
    }

    // The companion's lazy moshi calls this method. GlobalContext.get() fails if Koin has not been
    // started.
    override fun getKoin(): Koin
    {
        return GlobalContext.get()
    }
}
