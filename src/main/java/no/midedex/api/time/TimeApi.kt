/*
 * Retrofit endpoint returning the server's current time from the base URL.
 */
package no.midedex.api.time

import retrofit2.http.GET
import java.util.Date

interface TimeApi {
    @GET(".")
    suspend fun getTime(): Date
}
