/*
 * Runs calls on a wrapped Retrofit-style API object, adding a connectivity check, retries and
 * uniform error reporting, and reports progress as RequestStatus values. Every public method goes
 * through performApiCall. It reports Loading, stops with NoInternet when offline, and runs the
 * call through retryAsync. It then maps the raw response and reports Success, or hands any thrown
 * error to handleError. Callers choose how results arrive: as a cold Flow of statuses, as a
 * callback plus a returned value, or as PagingData for paged lists.
 */
package no.midedex.api

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.time.Milliseconds
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.connectivity.NotConnectedToInternet
import no.midedex.api.dtoModels.DTOModel
import no.midedex.api.error.FormattedErrorParser
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Turns a failure into a RequestStatus and, in most branches, a log entry. Cancellation reports
 * nothing, so a cancelled caller receives no further status.
 */
internal suspend fun <MAPPED_RETURN_TYPE> handleError(
    t: Throwable,
    trace: String,
    connectivityManager: IConnectivityManager,
    onStatusChanged: suspend (RequestStatus<MAPPED_RETURN_TYPE>) -> Unit
) {
    when (t) {
        is java.util.concurrent.CancellationException -> {
            Timber.d("$trace Job cancelled. Reason: ${t.message}")
            return // exit silently
        }

        is NotConnectedToInternet, is UnknownHostException -> {
            onStatusChanged(RequestStatus.NoInternet)
            ErrorLogger.logMissingConnection(trace)
        }

        is SocketTimeoutException -> {
            onStatusChanged(RequestStatus.Error(t))
            ErrorLogger.logException(
                trace, """
            Error when calling the API.
            Internet type: ${connectivityManager.getInternetType()}
            """.trimIndent(), t
            )
        }

        is HttpException -> {
            // For a 403, the server's formatted error body is parsed and its first entry is
            // attached to the Error status, so the caller can show the server's own message.
            if (t.code() == 403) {
                val errorBody = t.response()?.errorBody()
                if (errorBody != null) {
                    try {
                        val list = FormattedErrorParser().formatted(errorBody)
                        if (!list.isNullOrEmpty()) {
                            onStatusChanged(RequestStatus.Error(t, list[0]))
                            return
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(
                            trace, """
                    Exception when parsing error data from a ${t.code()}
                    """.trimIndent(), e
                        )
                    }
                }
                // No usable error details: report the plain error without logging it
                onStatusChanged(RequestStatus.Error(t))
                return
            }

            onStatusChanged(RequestStatus.Error(t))
            ErrorLogger.logException(trace, null, t)
        }

        else -> {
            onStatusChanged(RequestStatus.Error(t))
            ErrorLogger.logException(trace, null, t)
        }
    }
}

/**
 * Runs apiCall for up to `times` attempts, waiting backoffTime after each failed attempt except
 * the last. With the defaults of 3 and 600 ms, two failures add 1200 ms of waiting before the
 * third and final call. An HttpException ends the attempts at once and is rethrown. With times of
 * 1 or less, the call runs once with no wait.
 */
internal suspend fun <RESP> retryAsync(
    times: Int,
    backoffTime: Milliseconds,
    trace: String,
    apiCall: suspend () -> RESP
): RESP {
    repeat(times - 1) {
        try {
            return apiCall()
        } catch (e: Throwable) {

            when (e) {
                is NotConnectedToInternet -> {
                    Timber.d("$trace Not connected to the Internet. Will retry again in $backoffTime")
                }

                is HttpException -> {
                    ErrorLogger.logException(
                        trace,
                        "Got HttpException \n${e.code()} - ${e.message()}",
                        e
                    )
                    throw e
                }

                is java.util.concurrent.CancellationException -> {
                    Timber.i("$trace Job cancelled. Reason: ${e.message}")
                }

                else -> {
                    ErrorLogger.logException(trace, null, e)
                }
            }

            kotlinx.coroutines.delay(backoffTime.millis)
        }
    }

    // Last attempt: its failure is passed on to the caller
    return apiCall()
}

class ApiWrapper<API>(
    name: String,
    private val wrappedApi: API,
    private val connectivityManager: IConnectivityManager,
    private val noOfRetries: Int = DEFAULT_NR_RETRIES,
) {

    /**
     * Example: a name of SearchApiWrapper gives the tag SearchApi, and logName then yields "trace
     * [SearchApi]:".
     */
    private val tag = name.removeSuffix("Wrapper")

    private fun logName(trace: String) = "$trace [$tag]:"

    /**
     * Returns the mapped value, or null when offline or when the call or the mapping failed. In
     * those failing cases the callback has received NoInternet or Error, except after
     * cancellation, which reports nothing.
     */
    private suspend fun <API_RETURN_TYPE, MAPPED_RETURN_TYPE> performApiCall(
        apiCall: suspend API.() -> API_RETURN_TYPE,
        mapper: (API_RETURN_TYPE) -> MAPPED_RETURN_TYPE?,
        trace: String,
        onStatusChanged: suspend (RequestStatus<MAPPED_RETURN_TYPE>) -> Unit
    ): MAPPED_RETURN_TYPE? {
        onStatusChanged(RequestStatus.Loading)

        // This check runs before any attempt, so an offline device never reaches retryAsync and
        // spends no retries or back-off time.
        if (!connectivityManager.isConnected()) {
            ErrorLogger.logMissingConnection(logName(trace))
            onStatusChanged(RequestStatus.NoInternet)
            return null
        }

        try {
            // The call is retried with back-off before its result is mapped.
            retryAsync(noOfRetries, BACKOFF_TIME, logName(trace)) { apiCall(wrappedApi) }.run {
                val value = mapper(this)
                // A null mapping is thrown as UnparsableResponse, which the catch below passes to
                // handleError like any other failure rather than reporting a Success with no
                // value.
                if (value != null)
                    onStatusChanged(RequestStatus.Success(value))
                else
                    throw UnparsableResponse()
                return value
            }
        } catch (exception: Throwable) {
            handleError(exception, logName(trace), connectivityManager, onStatusChanged)
        }

        return null
    }

    private suspend fun <API_RETURN_TYPE, MAPPED_RETURN_TYPE> performApiCallAndUpdateState(
        apiCall: suspend API.() -> API_RETURN_TYPE,
        updateState: (RequestStatus<MAPPED_RETURN_TYPE>) -> Unit,
        trace: String,
        mapper: (API_RETURN_TYPE) -> MAPPED_RETURN_TYPE?,
    ): MAPPED_RETURN_TYPE? {
        val result = performApiCall(
            apiCall = apiCall,
            mapper = mapper,
            trace = trace,
            onStatusChanged = updateState
        )
        return result
    }

    /**
     * Cold flow: nothing is called until it is collected, and each collection repeats the request,
     * emitting Loading first and then the final status.
     */
    private fun <API_RETURN_TYPE, MAPPED_RETURN_TYPE> performApiCallAndReturnAsFlow(
        apiCall: suspend API.() -> API_RETURN_TYPE,
        trace: String,
        mapper: (API_RETURN_TYPE) -> MAPPED_RETURN_TYPE?,
    ): Flow<RequestStatus<MAPPED_RETURN_TYPE>> = flow {
        performApiCall(
            apiCall = apiCall,
            mapper = mapper,
            trace = trace,
        ) { requestStatus ->
            emit(requestStatus)
        }
    }

    /**
     * Resolves to the Flow-returning post, so a delete is judged by isSuccessful exactly like a
     * post.
     */
    fun delete(trace: String, apiCall: suspend API.() -> Response<Unit>?) = post(trace, apiCall)

    /**
     * The mapper never returns null and the status callback does nothing, so a failure shows only
     * in the logs and as a null result.
     */
    suspend fun fireAndForget(trace: String, voidApiCall: suspend API.() -> Unit) =
        performApiCall(apiCall = voidApiCall, mapper = { Unit }, trace = trace) { }

    fun <RESP : Any> get(trace: String, apiCall: suspend API.() -> DTOModel<RESP>?): Flow<RequestStatus<RESP>> =
        performApiCallAndReturnAsFlow(apiCall = apiCall, trace = trace, mapper = { response ->
            response?.response
        })

    /**
     * Unlike getList, null entries are kept: each element's response is mapped in place, so the
     * result has as many entries as the server's list.
     */
    fun <RESP : Any> getAll(trace: String, apiCall: suspend API.() -> List<DTOModel<RESP>>?): Flow<RequestStatus<List<RESP?>>> =
        performApiCallAndReturnAsFlow(apiCall = apiCall, trace = trace, mapper = { response ->
            response?.map { it.response }
        })

    /**
     * Entries whose response is null are dropped, so a list of only null entries still succeeds,
     * as an empty list.
     */
    suspend fun <RESP : Any> getList(
        trace: String,
        updateState: (RequestStatus<List<RESP>>) -> Unit,
        apiCall: suspend API.() -> List<DTOModel<RESP>>?
    ): List<RESP>? = performApiCallAndUpdateState(apiCall, updateState, trace) { response ->
        response?.mapNotNull { it.response }
    }

    fun <RESP : Any> getListPaged(
        trace: String,
        pageSize: Int = PAGINATION_DEFAULT_PAGE_SIZE,
        initialPage: Int? = null,
        pagedApiCall: suspend API.(nrOfItms: Int, offset: Int) -> List<DTOModel<RESP>>?
    ): Flow<PagingData<RESP>> {
        // The prefetch distance and the initial load both equal the page size, so the first load
        // fetches one page rather than the Paging library's default of three.
        val pagingConfig = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize,
            initialLoadSize = pageSize
        )
        // The Pager calls this factory whenever it needs a new source, for example after
        // invalidation. Each new source gets pagedApiCall and a function that wraps a call in
        // performApiCallAndReturnAsFlow.
        return Pager(pagingConfig, initialPage) {
            ApiWrapperPagingSource<API, RESP, RESP>(pagedApiCall) { apiCall ->
                performApiCallAndReturnAsFlow(apiCall = apiCall, trace = trace, mapper = { response ->
                    response?.mapNotNull { it.response }
                })
            }
        }.flow
    }

    /**
     * The mapper passes the Response through unchanged, so any non-null response counts as
     * Success, whatever its status code.
     */
    fun head(trace: String, apiCall: suspend API.() -> Response<Unit>) =
        performApiCallAndReturnAsFlow(apiCall = apiCall, trace = trace, mapper = { response -> response })

    /**
     * Success is reported only for a 2xx response. Any other status maps to null and so ends as an
     * Error by way of UnparsableResponse.
     */
    suspend fun post(
        trace: String,
        updateState: (RequestStatus<EmptyResponse>) -> Unit,
        apiCall: suspend API.() -> Response<Unit>?
    ) {
        performApiCallAndUpdateState(apiCall, updateState, trace) { response ->
            if (response?.isSuccessful == true) EmptyResponse
            else null
        }
    }

    /**
     * Shares post's logic; the HTTP method comes from the API call passed in, not from this
     * method's name.
     */
    suspend fun put(trace: String, updateState: (RequestStatus<EmptyResponse>) -> Unit, apiCall: suspend API.() -> Response<Unit>?) {
        post(trace, updateState, apiCall)
    }

    suspend fun <RESP : Any> get(
        trace: String,
        updateState: (RequestStatus<RESP>) -> Unit,
        apiCall: suspend API.() -> DTOModel<RESP>?
    ): RESP? = performApiCallAndUpdateState(apiCall, updateState, trace) { response ->
        response?.response
    }

    fun <RESP : Any> getList(
        trace: String,
        apiCall: suspend API.() -> List<DTOModel<RESP>>?
    ): Flow<RequestStatus<List<RESP>>> =
        performApiCallAndReturnAsFlow(apiCall = apiCall, trace = trace, mapper = { response ->
            response?.mapNotNull { it.response }
        })

    fun post(trace: String, apiCall: suspend API.() -> Response<Unit>?) =
        performApiCallAndReturnAsFlow(apiCall = apiCall, trace = trace, mapper = { response ->
            if (response?.isSuccessful == true) EmptyResponse else null
        })

    fun put(trace: String, apiCall: suspend API.() -> Response<Unit>?) = post(trace, apiCall)

    companion object {

        private const val PAGINATION_DEFAULT_PAGE_SIZE = 30
        // Used as the total number of attempts in retryAsync, including the final one, not as the
        // count of retries after the first.
        private const val DEFAULT_NR_RETRIES = 3
        private val BACKOFF_TIME = Milliseconds(600)
    }
}
