package no.midedex.api

import no.midedex.api.dtoModels.prestartInfo.DTOPrestartInfo
import retrofit2.http.GET

/**
 * The supported-versions service ("app-supported-versions-2" in endpoint discovery). Its answer is
 * a list whose first entry holds the minimum supported version code and the message to show.
 */
interface PrestartInfoApi {
    /**
     * Requests the discovered resource itself.
     */
    @GET(".")
    suspend fun getPrestartInfo(): List<DTOPrestartInfo>
}
