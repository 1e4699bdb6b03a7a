package metadata

import gb.player.StreamType

/** What kind of content is playing. */
enum class ContentType { EPISODE, MOVIE, TRAILER }

/** What the player reports about the content it plays (to analytics and the media session). */
data class PlayerMetadata(
    val id: String,
    val channelId: String? = null,
    val name: String? = null,
    val streamType: StreamType,
    val manifestUrl: String,
    var seriesName: String? = null,
    val serviceName: String? = null,
    var contentType: ContentType? = null,
)
