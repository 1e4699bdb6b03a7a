/*
 * Describes a program-guide channel without its program list. toTVChannel copies these fields into
 * a TVChannel and attaches the given titles as its programs.
 */
package no.midedex.api.models.epg

import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.Title

/**
 * Represents a tv channel that exists in a program guide.
 */
data class TVChannelShallow(
    override val channelId: Int,
    val stbId: Int?,
    override val serviceName: String,
    val serviceId: Int?,
    val colorCode: String?,
    val subscription: Boolean,
    val isFavorite: Boolean,
    val isExternal: Boolean,
    val tracking: Tracking,
    override val _links: TVChannelLinks,
) : ITVChannel {
    /**
     * Titles default to an empty list, so calling this with no argument gives a TVChannel with no
     * programs; every other field is carried over unchanged.
     */
    fun toTVChannel(titles: List<Title> = emptyList()): TVChannel = TVChannel(
        channelId = channelId,
        stbId = stbId,
        serviceName = serviceName,
        serviceId = serviceId,
        subscription = subscription,
        isFavorite = isFavorite,
        colorCode = colorCode,
        isExternal = isExternal,
        tracking = tracking,
        _links = _links,
        programs = titles
    )
}
