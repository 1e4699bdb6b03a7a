/*
 * Turns an error response body into a ChipAuthenticationError, reading the whole body as text on
 * the IO dispatcher. A body that fails to parse is logged and gives null. A failure while reading
 * the body happens before the try block, so it reaches the caller.
 */
package no.midedex.api.error

import kotlinx.coroutines.Dispatchers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.withContext
import no.midedex.utils.DefaultDispatcherProvider
import okhttp3.ResponseBody
import timber.log.Timber

class ChipAuthenticationErrorParser(
    private val dispatcherProvider: CoroutineScopeProvider = DefaultDispatcherProvider(),
) {
    private val formattedErrorAdapter: JsonAdapter<ChipAuthenticationError> =
        Moshi.Builder().build().adapter(ChipAuthenticationError::class.java)

    suspend fun formatted(responseBody: ResponseBody): ChipAuthenticationError? =
        withContext(Dispatchers.IO) {
            // This consumes the body, so it cannot be read again afterwards.
            val raw =
                responseBody.string()

            // Any parse exception is caught, and the raw body is passed with it to Timber.e.
            try {
                formattedErrorAdapter.fromJson(raw)
            } catch (ex: Exception) {
                Timber.e(ex, "Could not parse body: $raw")
                null
            }
        }
}
