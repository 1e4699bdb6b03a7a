/*
 * Search and programme-guide endpoints: title search, a multi-section search page, channel
 * details, per-date EPG grids for one or several channels, what is on now, program details from a
 * given link, a filtered broadcast schedule and a cover page by id. Each fixed path starts with a
 * slash, so it resolves from the host root. Callers must prepare the values of the encoded query
 * parameters themselves.
 */
package no.midedex.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import no.midedex.api.dtoModels.card.DTOEpgGridDetails
import no.midedex.api.dtoModels.epg.DTOEpgChannel
import no.midedex.api.dtoModels.epg.DTOTVChannel
import no.midedex.api.dtoModels.page.DTOPage
import no.midedex.api.dtoModels.schedule.DTOBroadcastSchedule
import no.midedex.api.dtoModels.supercoverpage.DTOSyleLiaPage
import no.midedex.api.dtoModels.title.DTOTitle

interface ContentSearchApi {
    /**
     * Title search of the view-based search page (SearchViewModel): titles whose text matches the
     * term, broadcasts included when includeEpg is true.
     */
    @GET("/search")
    suspend fun search(
        @Query(value = "term", encoded = true) term: String,
        @Query("includeEpg") includeEpg: Boolean
    ): List<DTOTitle>

    /**
     * The term is sent with encoded=true, so Retrofit inserts it unescaped and the caller must
     * percent-encode it first.
     */
    @GET("/multisearch")
    suspend fun multiSearch(
        @Query(value = "term", encoded = true) term: String
    ): DTOPage

    @GET("/channel/{id}/details")
    suspend fun channelDetails(
        @Path("id") id: Int,
    ): DTOTVChannel

    @GET("/channel/epggrid/{date}")
    suspend fun channelWithPrograms(
        @Path("date") date: String,
        @Query("channelIds") channelId: Int
    ): List<DTOEpgChannel>

    /**
     * channelIds is inserted unescaped, so a joined string from toQueryParam, such as
     * 4&channelIds=7, becomes two repeated channelIds parameters.
     */
    @GET("/channel/epggrid/{date}")
    suspend fun channelsWithPrograms(
        @Path("date") date: String,
        @Query(value = "channelIds", encoded = true) channelIds: String
    ): List<DTOEpgChannel>


    @GET("/channel/epggrid/ontvnow")
    suspend fun onTvNow(
        @Query("futureProgramCount") futureProgramCount: Int,
        @Query("formerProgramCount") formerProgramCount: Int = 0,
        @Query(value = "channelIds", encoded = true) channelIds: String
    ): List<DTOEpgChannel>

    /**
     * The Url argument replaces the request URL, so the link may be absolute or relative to the
     * base URL.
     */
    @GET
    suspend fun getEpgProgramDetails(
        @Url epgGridDetailsLink: String
    ): DTOEpgGridDetails

    /**
     * Every filter has a default, so a bare call sends genres=Sport, linearEndGte=now and
     * includeEpg=true; the List value is sent as one genres parameter per element.
     */
    @GET("/assets/schedule")
    suspend fun schedule(
        @Query("term") term: String = "",
        @Query("genres") genres: List<String> = listOf("Sport"),
        @Query("requireAllGenres") requireAllGenres: Boolean = false,
        @Query("includeEpg") includeEpg: Boolean = true,
        @Query("linearEndGte") linearEndGte: String = "now",
        @Query("isJunior") isJunior: Boolean = false,
        @Query("filterBySubscription") filterBySubscription: Boolean = false,
        @Query("sorting") sorting: Int = 5,
        @Query("collapseOn") collapseOn: Int = 2,
        @Query("isRebroadcast") isRebroadcast: Boolean = false
    ): DTOBroadcastSchedule

    @GET("/coverpage/super/{id}")
    suspend fun getSyleLiaPage(
        @Path("id") id: String
    ): DTOSyleLiaPage
}
