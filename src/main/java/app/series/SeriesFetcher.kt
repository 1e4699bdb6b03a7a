/*
 * Binds a series id so fetch can be passed as a reference.
 */
package app.series

import no.midedex.api.AbsoluteApi

class SeriesFetcher(private val seriesId: String) {
    suspend fun fetch(api: AbsoluteApi) = api.getSeries(seriesId)
}
