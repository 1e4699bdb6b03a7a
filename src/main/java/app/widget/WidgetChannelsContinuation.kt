/*
 * Fetches the channel list through getList, reports any exception that ends the flow through
 * ErrorReporting, then unwraps the result with successOrNull.
 */
package app.widget

import kotlinx.coroutines.flow.onCompletion
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.api.successOrNull

suspend fun ApiWrapper.widgetChannels() =
    getList("WidgetUtils", ChannelApi::fetchChannels)
        .onCompletion { error ->
            if (error != null) ErrorReporting.error("Failed to fetch channels.", error)
        }
        .successOrNull()
