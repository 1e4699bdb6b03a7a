package no.midedex.api.error

import G9.K_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.withContext
import no.midedex.api.models.FormattedError
import providers.DefaultFactory

class FormattedErrorParser(
    private val dispatcherProvider: CoroutineScopeProvider = DefaultFactory(),
) {
    private val formattedErrorAdapter: JsonAdapter<List<FormattedError>> = createErrorAdapter()

    private fun createErrorAdapter(): JsonAdapter<List<FormattedError>> {
        // Moshi needs the parameterized type to read a top-level JSON array as
        // List<FormattedError>, since a raw List class loses the element type.
        val listMyData = Types.newParameterizedType(List::class.java, FormattedError::class.java)
        return Moshi.Builder().build().adapter<List<FormattedError>>(listMyData)
    }

    /**
     * Parse failures are not caught here and reach the caller.
     */
    suspend fun formatted(responseBody: ec.M_2): List<FormattedError>? =
        withContext(K_2.a) {
            responseBody
                .d()
                .let {
                    formattedErrorAdapter.fromJson(it)
                }
        }
}
