/*
 * Sends feedback asynchronously. sendFeedback builds a Retrofit client on every call, fills in
 * device and OS details from Build, and enqueues the POST. A successful response shows a thanks
 * toast, while HTTP errors and transport failures are only logged.
 */
@file:JvmName("PostServiceKt")

package no.midedex.app.feedback

import android.content.Context
import android.os.Build
import android.widget.Toast

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import no.midedex.app.R

import timber.log.Timber

/**
 * Retrofit requires a base URL ending in a slash, so formResponse resolves beneath this path.
 */
private const val BASE_URL = "https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/"
internal const val FVV = 1
internal const val FBZX: Long = -678356704749960397

fun sendFeedback(context: Context, userId: String, feedback: String) {
    val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .build()

    val service = retrofit.create(PostService::class.java)
    val deviceName = "${Build.BRAND} ${Build.MODEL}"
    val osName = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

    // The app identifier is a fixed string, and fvv and fbzx take their default values from
    // PostService.
    val call = service.sendPosts(userId, deviceName, osName, "Strim 2.1.16", feedback)
    call.enqueue(object: Callback<ResponseBody> {
        // Retrofit also calls this for HTTP error statuses, so the status is checked before the
        // thanks toast shows.
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (!response.isSuccessful) {
                Timber.e("sending feedback to google form failed with HTTP %d", response.code())
                return
            }
            Timber.d("Feedback sent to server")
            Toast.makeText(context, R.string.feedback_thanks, Toast.LENGTH_LONG).show()
        }

        // Called on network or conversion errors. No toast appears here, so the user sees nothing
        // when sending fails.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            Timber.e(t, "sending feedback to google form failed")
        }
    })
}
