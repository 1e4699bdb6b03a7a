/*
 * Maps each kind of Playable to the StreamData used for monitoring; the JvmName keeps StreamDataKt
 * as the class name seen from Java.
 */
@file:JvmName("StreamDataKt")

package no.midedex.exoplayer.monitoring

import no.midedex.player.Playable

/**
 * A Live stream uses the channel's serviceName as both the title and the producer, and a Trailer
 * gets content type TRAILER with no producer.
 */
fun Playable.asStreamData(): StreamData {
    return when (this) {
        is Playable.Live -> StreamData(
            this.channel.channelId.toString(), this.channel.serviceName, StreamType.LIVE, producer = this.channel.serviceName)
        is Playable.VOD -> StreamData(this.title.id, this.title.name, StreamType.ON_DEMAND).let {
            // A series becomes EPISODE and keeps its seriesName; anything else becomes MOVIE.
            if (this.title.isSeries) {
                it.seriesName = this.title.seriesName
                it.contentType = ContentType.EPISODE
            } else {
                it.contentType = ContentType.MOVIE
            }
            // The producer is set only for non-TVOD titles and stays null when there is no origin
            // channel.
            if(!this.title.isTVOD) {
                it.producer = this.title.originChannel?.baseName
            }
            it
        }
        is Playable.Trailer -> StreamData(
            id = this.id,
            title = this.name,
            streamType = StreamType.ON_DEMAND,
            contentType = ContentType.TRAILER)
    }
}
