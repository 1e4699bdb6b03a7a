/*
 * Carries the player's current track selections as a player-level tracks-changed event.
 */
package no.midedex.exoplayer

import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import no.midedex.player.PlayerEvent

class ExoPlayerTracksChangedEvent(val tracks: TrackSelectionArray): PlayerEvent.TracksChanged()
