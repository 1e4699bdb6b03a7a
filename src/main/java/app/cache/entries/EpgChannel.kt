package app.cache.entries

/**
 * A cached version of a channel
 */
data class EpgChannel(
    val name: String,
    val id: Long,
    val stbId: Int,
    val serviceId: Int,
    val logoUrl: String,
    val logoPack: String?,
    val playDashUrl: String,
    val subscription: Boolean,
    val colorCode: String?,
    val isExternal: Boolean,
    val isFavorite: Boolean,
    val elementId: String?,
    val elementName: String?,
    val placeholderImageUrl: String
)
