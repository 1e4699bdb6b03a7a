/*
 * Fetches recommended titles as a list from a relative path.
 */
package no.midedex.api

import retrofit2.http.GET

import no.midedex.api.dtoModels.title.DTOTitle

interface RecommendationApi {
    /**
     * Keeps List<DTOTitle> free of wildcards so the converter sees the exact type.
     */
    @GET("titles")
    @JvmSuppressWildcards
    suspend fun getRecommendedTitles(): List<DTOTitle>
}
