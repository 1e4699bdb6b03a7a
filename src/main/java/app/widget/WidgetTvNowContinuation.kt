/*
 * Fetches now-airing programmes for the given channels through getList, reports any exception that
 * ends the flow, then unwraps the result with successOrNull.
 */
package app.widget

import kotlinx.coroutines.flow.onCompletion
import no.midedex.api.ApiWrapper
import no.midedex.api.successOrNull

suspend fun ApiWrapper.widgetTvNow(channels: List<*>) =
    getList("WidgetUtils") { searchTvNow(channels) }
        .onCompletion { error ->
            if (error != null) ErrorReporting.error("Unable to fetch now programmes", error)
        }
        .successOrNull()
