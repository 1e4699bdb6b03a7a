package no.midedex.api

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import no.midedex.api.dtoModels.DTOModel
import retrofit2.Response

/**
 * The shapes in which callers use ApiWrapper without a trace string, built on its public members
 * only. The trace is the name of the calling shape. The lambdas take the wrapped API both as
 * receiver and as parameter, so `{ getX() }` and `{ it.getX() }` fit alike.
 */

/**
 * Reports every status to [status] with postValue, so it may be called off the main thread; the
 * last status wins when several arrive before the main thread runs. Returns the response, or null
 * on any failure.
 */
suspend fun <API, RESP : Any> ApiWrapper<API>.get(
    status: MutableLiveData<in RequestStatus<RESP>>,
    apiCall: suspend API.(API) -> DTOModel<RESP>?
): RESP? = get("get", { status.postValue(it) }) { apiCall(this, this) }

/**
 * As [get] with a LiveData, for list responses; null entries are dropped.
 */
suspend fun <API, RESP : Any> ApiWrapper<API>.getList(
    status: MutableLiveData<in RequestStatus<List<RESP>>>,
    apiCall: suspend API.(API) -> List<DTOModel<RESP>>?
): List<RESP>? = getList("getList", { status.postValue(it) }) { apiCall(this, this) }

/**
 * The statuses of one call as a cold Flow: Loading, then Success, Error or NoInternet.
 */
fun <API, RESP : Any> ApiWrapper<API>.get(
    apiCall: suspend API.(API) -> DTOModel<RESP>?
): Flow<RequestStatus<RESP>> = get("get") { apiCall(this, this) }

/**
 * As [get] returning a Flow, for list responses; null entries are dropped.
 */
fun <API, RESP : Any> ApiWrapper<API>.getList(
    apiCall: suspend API.(API) -> List<DTOModel<RESP>>?
): Flow<RequestStatus<List<RESP>>> = getList("getList") { apiCall(this, this) }

/**
 * As [get] with a LiveData, for PUT calls whose answer has no body (EmptyResponse on success).
 */
suspend fun <API> ApiWrapper<API>.put(
    status: MutableLiveData<in RequestStatus<EmptyResponse>>,
    apiCall: suspend API.(API) -> Response<Unit>?
) = put("put", { status.postValue(it) }) { apiCall(this, this) }

/**
 * Makes the call and drops every status.
 */
suspend fun <API> ApiWrapper<API>.fireAndForget(
    voidApiCall: suspend API.(API) -> Unit
) = fireAndForget("fireAndForget") { voidApiCall(this, this) }

/**
 * Makes the call and returns only the response, or null on any failure; no status is reported.
 */
suspend fun <API, RESP : Any> ApiWrapper<API>.callDTO(
    apiCall: suspend API.(API) -> DTOModel<RESP>?
): RESP? = get("callDTO", { }) { apiCall(this, this) }

/**
 * Post with the status written to a LiveData (MyListViewModel); the call gets the API both as
 * receiver and as argument, like the forms above. Added by the mylist (epg) helper.
 */
suspend fun <API> ApiWrapper<API>.post(
    status: MutableLiveData<in RequestStatus<EmptyResponse>>,
    apiCall: suspend API.(API) -> Response<Unit>?
) = post("post", { status.postValue(it) }) { apiCall(this, this) }

/**
 * Same as post: ApiWrapper.delete is a post of a call that returns Response<Unit>.
 */
suspend fun <API> ApiWrapper<API>.delete(
    status: MutableLiveData<in RequestStatus<EmptyResponse>>,
    apiCall: suspend API.(API) -> Response<Unit>?
) = post("delete", { status.postValue(it) }) { apiCall(this, this) }
