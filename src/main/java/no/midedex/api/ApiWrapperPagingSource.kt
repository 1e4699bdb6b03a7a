/*
 * Adapts a page-and-limit API call to Jetpack Paging, using integer page keys that start at 1.
 * load hands the page number and load size to pagedApiCall through performApiCall, which wraps the
 * call in a Flow of request states. The last Error, NoInternet or Success state collected becomes
 * the LoadResult. An HTTP 400 or an empty success ends the list.
 */
package no.midedex.api

import androidx.paging.PagingSource
import androidx.paging.PagingState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

import no.midedex.api.connectivity.NotConnectedToInternet
import no.midedex.api.dtoModels.DTOModel

import retrofit2.HttpException

import kotlin.math.max

class ApiWrapperPagingSource<API, API_TYPE : Any, out MAPPED_TYPE : Any>(
    val pagedApiCall: suspend (API, page: Int, limit: Int) -> List<DTOModel<API_TYPE>>?,
    val performApiCall: suspend (suspend API.() -> List<DTOModel<API_TYPE>>?) -> Flow<RequestStatus<List<API_TYPE>>>
) : PagingSource<Int, API_TYPE>() {

    override fun getRefreshKey(state: PagingState<Int, API_TYPE>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Refresh restarts at the anchor page's own number. A prevKey of 2 gives 3; with no
            // prevKey, a nextKey of 2 gives 1, and the result is kept at 1 or above.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)?.let { max(it, 1) }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, API_TYPE> {
        val page = params.key ?: PAGING_START_PAGE
        // Page 1 gives max(1, 0) = 1, which equals page, so prevKey is null and no earlier page is
        // requested; page 3 gives 2.
        val prevKey = max(1, page.minus(1)).takeIf { it != page }
        val nextKey = page.inc()
        // Stays Invalid if the flow ends without an Error, NoInternet or Success state, and Paging
        // then discards this source.
        var loadResult: LoadResult<Int, API_TYPE> = LoadResult.Invalid()
        // collectLatest returns only after the flow completes, so each later emission overwrites
        // the loadResult set by an earlier one.
        performApiCall { pagedApiCall(this, page, params.loadSize) }.collectLatest { requestStatus ->
            when (requestStatus) {
                is RequestStatus.Error -> {
                    val throwable: Throwable = requestStatus.throwable
                    loadResult = when ((throwable as? HttpException)?.code()) {
                        // When the API returns 400, we consider it as we reached end of list
                        400 -> LoadResult.Page(data = emptyList(), prevKey = prevKey, nextKey = null)
                        else -> LoadResult.Error<Int, API_TYPE>(throwable)
                    }
                }

                is RequestStatus.Initial, is RequestStatus.Loading -> Unit
                is RequestStatus.NoInternet -> loadResult =
                    LoadResult.Error<Int, API_TYPE>(NotConnectedToInternet())

                is RequestStatus.Success -> {
                    loadResult = LoadResult.Page(
                        data = requestStatus.data,
                        prevKey = prevKey,
                        nextKey = if (requestStatus.data.isNotEmpty()) nextKey else null
                    )
                }
            }
        }

        return loadResult
    }

    companion object {
        private const val PAGING_START_PAGE = 1
    }
}
