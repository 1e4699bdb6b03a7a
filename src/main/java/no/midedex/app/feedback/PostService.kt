/*
 * Retrofit description of a form-encoded POST to formResponse, relative to the base URL. Each
 * argument becomes one named form field, and fvv and fbzx default to the constants in
 * PostServiceKt.
 */
package no.midedex.app.feedback

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PostService {
    @FormUrlEncoded
    @POST("formResponse")
    fun sendPosts(@Field("entry.496251195") userId: String,
                  @Field("entry.747644411") androidDevice: String,
                  @Field("entry.462801378") androidOs: String,
                  @Field("entry.1082171211") appIdentifier: String,
                  @Field("entry.706007773") feedback: String,
                  @Field("fvv") fvv: Int = FVV,
                  @Field("fbzx") fbzx: Long = FBZX): Call<ResponseBody>
}
