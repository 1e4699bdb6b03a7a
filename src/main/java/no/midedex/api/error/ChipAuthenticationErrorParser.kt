package no.midedex.api.error

import G9.K_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.withContext
import providers.DefaultFactory

class ChipAuthenticationErrorParser(
    private val dispatcherProvider: CoroutineScopeProvider = DefaultFactory(),
) {
    private val formattedErrorAdapter: JsonAdapter<ChipAuthenticationError> =
        Moshi.Builder().build().adapter(ChipAuthenticationError::class.java)

    /**
     * Callers must treat null as a body that could not be parsed.
     */
    suspend fun formatted(responseBody: ec.M_2): ChipAuthenticationError? =
        withContext(K_2.a) {
            val raw =
                responseBody.d()

            // Any parse exception is caught, and the raw body is passed with it to Vc.b_2.a.f.
            try {
                formattedErrorAdapter.fromJson(raw)
            } catch (ex: Exception) {
                Vc.b_2.a.f(ex, "Could not parse body: $raw")
                null
            }
        }
}
