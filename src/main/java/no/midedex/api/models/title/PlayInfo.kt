/*
 * Pairs a stream format with its URI; playable only when the format is Dash and the URI is
 * non-empty.
 */
package no.midedex.api.models.title

import no.midedex.api.models.StreamingFormat

data class PlayInfo(
	val format: StreamingFormat,
	val playUri: String
) {
	fun isPlayable(): Boolean = playUri.isNotEmpty() && format == StreamingFormat.Dash
}
