package no.midedex.api

import no.midedex.api.dtoModels.swimlane.DTOMyList
import retrofit2.http.GET

/**
 * The my-list service ("my-list-1" in endpoint discovery). Adding and removing titles goes through
 * the titles' own wish links on AbsoluteApi.
 */
interface MyListApi {
    @GET("/")
    suspend fun getMyList(): DTOMyList
}
