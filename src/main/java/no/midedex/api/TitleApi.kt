/*
 * Fetches one title by its numeric id, placed into a root-relative path.
 */
package no.midedex.api

import retrofit2.http.GET
import retrofit2.http.Path

import no.midedex.api.dtoModels.title.DTOTitle

interface TitleApi {
    @GET("/{titleId}")
    suspend fun getTitle(
        @Path("titleId") titleId: Int,
    ): DTOTitle
}
