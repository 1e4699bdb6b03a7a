/*
 * Declares the suspend Retrofit endpoints used by the wrapper layer, each aimed at a URL the
 * caller has already resolved. Endpoints typed as Response let the caller read the HTTP status,
 * while the rest return parsed DTOs directly and throw on a failed status. A few of them also send
 * a model-version header.
 */
package no.midedex.api

import no.midedex.api.dtoModels.DTOStreamingProtocol
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.epg.DTOTVChannel
import no.midedex.api.dtoModels.page.DTOPage
import no.midedex.api.dtoModels.schedule.DTOBroadcastSchedule
import no.midedex.api.dtoModels.series.DTOSeries
import no.midedex.api.dtoModels.supercoverpage.DTOPagedResponse
import no.midedex.api.dtoModels.supercoverpage.DTOSyleLiaPage
import no.midedex.api.dtoModels.swimlane.DTOMenu
import no.midedex.api.dtoModels.title.DTOTitle
import no.midedex.api.models.title.Progress
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

// Every endpoint is called with a full URL passed through @Url.
interface AbsoluteApi {
    @GET
    suspend fun getStreamingProtocol(@Url url: String): DTOStreamingProtocol

    /**
     * Returns Response<Unit>, so a non-success status shows up through isSuccessful, which the
     * post mappers in ApiWrapper check, instead of arriving as an exception.
     */
    @POST
    suspend fun postProgress(@Url progressUrl: String, @Body progress: Progress): Response<Unit>

    /**
     * Has no return value, so the caller learns only whether the call completed or threw.
     */
    @POST
    suspend fun reportEvteTix(@Url evteTixUrl: String)

    @POST
    suspend fun addToMyList(@Url url: String): Response<Unit>

    @POST
    suspend fun addToLike(@Url url: String): Response<Unit>

    @POST
    suspend fun addToSeen(@Url url: String): Response<Unit>

    @DELETE
    suspend fun deleteFromMyList(@Url url: String): Response<Unit>

    @DELETE
    suspend fun deleteFromLike(@Url url: String): Response<Unit>

    @DELETE
    suspend fun deleteFromSeen(@Url url: String): Response<Unit>

	@POST
	suspend fun excludeFromContinueWatching(@Url url: String): Response<Unit>

    /**
     * HEAD request: only the status and headers come back, so the body type is Void.
     */
    @HEAD
    suspend fun getStreamingPlatform(@Url url: String): Response<Void>

    @GET
    suspend fun getChannel(@Url url: String): DTOTVChannel

    @GET
    suspend fun getSwimlaneMenu(@Url url: String): List<DTOMenu>

    @GET
    suspend fun getSyleLiaPage(@Url syleLiaPageUrl: String): DTOSyleLiaPage

    /**
     * Retrofit leaves out a query parameter whose value is null, so a call with no page arguments
     * requests the URL exactly as given.
     */
    @GET
    suspend fun getPagedResponse(
        @Url pageUrl: String,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): DTOPagedResponse

    @JvmSuppressWildcards
    @GET
    suspend fun getSwimlaneTitles(
        @Url url: String,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): List<DTOTitle>

    /**
     * The accept-model-version header is added to every call of this method, alongside any query
     * parameters.
     */
    @GET
    @Headers("accept-model-version: 2.0")
    suspend fun getSwimlaneCards(
        @Url url: String,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): List<DTOCard>
    
    @GET
    @Headers("accept-model-version: 2.0")
    suspend fun getSimilar(@Url similarUrl: String): List<DTOTitle>

    @GET
    @Headers("accept-model-version: 2.0")
    suspend fun getSchedulePage(@Url scheduleLinks: String): DTOBroadcastSchedule
    @GET
    suspend fun getDetails(@Url url: String): DTOTitle

    @GET
    suspend fun getSeries(@Url url: String): DTOSeries

    @GET
    suspend fun getPage(@Url url: String): DTOPage
}
