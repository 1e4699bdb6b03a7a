/*
 * Fetches the list of titles from the titles path, with the endpoint marked by the Cache
 * annotation.
 */
package no.midedex.api

import cache.Cache

import retrofit2.http.GET

import no.midedex.api.dtoModels.title.DTOTitle

interface ContinueWatchingApi {
    @Cache
    @GET("titles")
    suspend fun getContinueWatchingTitles(): List<DTOTitle>
}
