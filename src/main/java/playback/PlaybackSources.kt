package playback

import no.midedex.api.models.epg.ITVChannel
import no.midedex.api.models.title.Title

/** What the player plays: a channel live, a title on demand, or a trailer. */
sealed class PlaybackSource

/** The live stream of [channel]. */
class LiveSource(val channel: ITVChannel) : PlaybackSource()

/** A title on demand. */
class TitleSource(val title: Title) : PlaybackSource()

/** A trailer with its own [id] and [name]. */
class TrailerSource(val id: String, val name: String) : PlaybackSource()
