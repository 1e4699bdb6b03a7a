package no.midedex.api.models.epg

import app.time.EpochMillis
import app.time.EpochSeconds
import no.midedex.api.models.common.Tracking
import no.midedex.api.models.title.Title

data class TVChannel(
    /**
     * The channel ID.
     */
    override val channelId: Int,
    /**
     * The TV set top box (STB) ID of this channel.
     */
    val stbId: Int?,
    override val serviceName: String,
    /**
     * The service ID of this channel.
     */
    val serviceId: Int?,
    val subscription: Boolean,
    val colorCode: String?,
    val isFavorite: Boolean,
    val isExternal: Boolean,
    val tracking: Tracking,
    override val _links: TVChannelLinks,
    /**
     * The programs on the channel.
     */
    val programs: List<Title>
) : ITVChannel {
    /**
     * The same list as programs; the view-based guide and widgets read it under this name.
     */
    val titles: List<Title> get() = programs

    /**
     * Seconds are widened to milliseconds, so both overloads use the same live check.
     */
    fun currentLiveProgram(seconds: EpochSeconds): Title? = currentLiveProgram(seconds.toEpochMillis())
    /**
     * Returns the first program in list order that is live at now, or null if none is or the list
     * is empty.
     */
    fun currentLiveProgram(now: EpochMillis): Title? = programs.firstOrNull { it.isLive(now) }
}
