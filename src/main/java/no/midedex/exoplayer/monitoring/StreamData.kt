/*
 * Per-stream metadata; the nullable fields are mutable so asStreamData can fill them after
 * construction.
 */
package no.midedex.exoplayer.monitoring

data class StreamData(
    val id: String,
    val title: String,
    val streamType: StreamType,
    var contentType: ContentType? = null,
    var seriesName: String? = null,
    var producer: String? = null)
