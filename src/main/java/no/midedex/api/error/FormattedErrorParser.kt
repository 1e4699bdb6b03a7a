/*
 * Parses an error response body whose JSON top level is an array into a list of FormattedError,
 * reading the text on the IO dispatcher. Unlike the chip error parser it catches nothing, so
 * malformed JSON throws to the caller, and a literal null body gives null.
 */
package no.midedex.api.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.midedex.api.models.FormattedError
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import okhttp3.ResponseBody

class FormattedErrorParser(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) {
    private val formattedErrorAdapter: JsonAdapter<List<FormattedError>> = createErrorAdapter()

    private fun createErrorAdapter(): JsonAdapter<List<FormattedError>> {
        // The parameterized type keeps the element type, which a plain List class would lose.
        val listMyData = Types.newParameterizedType(List::class.java, FormattedError::class.java)
        return Moshi.Builder().build().adapter<List<FormattedError>>(listMyData)
    }

    suspend fun formatted(responseBody: ResponseBody): List<FormattedError>? =
        withContext(Dispatchers.IO) {
            responseBody
                .string()
                .let {
                    formattedErrorAdapter.fromJson(it)
                }
        }
}
