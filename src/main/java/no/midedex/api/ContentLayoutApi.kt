/*
 * Fetches one full page by its slug, or the list of shallow page entries, with paths relative to
 * the base URL.
 */
package no.midedex.api

import retrofit2.http.GET
import retrofit2.http.Path

import no.midedex.api.dtoModels.page.DTOPage
import no.midedex.api.dtoModels.page.DTOPageShallow

interface ContentLayoutApi {

    @GET("pages/{slug}")
    suspend fun getPage(@Path("slug") slug: String): DTOPage

    @GET("pages")
    suspend fun getPages(): List<DTOPageShallow>

}
