/*
 * Pairs a stream format with a URI; only a non-empty URI in Dash format counts as playable.
 */
package no.midedex.api.models.common

import no.midedex.api.models.StreamingFormat

data class PlayInfo(
    val format: StreamingFormat,
    val playUri: String,
) {
    val isPlayable: Boolean
        get() = playUri.isNotEmpty() && format == StreamingFormat.Dash
}
