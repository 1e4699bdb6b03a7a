package gb.player

/**
 * Describes one stream; contentType and seriesName are mutable, so they can be filled in after
 * construction.
 */
data class StreamData(
    val id: String,
    val channelId: String? = null,
    val title: String?,
    val streamType: StreamType,
    val manifestUrl: String,
    var contentType: VideoType? = null,
    var seriesName: String? = null,
    val producer: String? = null,
)
