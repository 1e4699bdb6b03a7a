/*
 * Closed set of commands sent to the player: singletons for toggles, channel steps and
 * repositioning, and data classes carrying a time, track id or channel.
 */
package no.midedex.player

import no.midedex.utils.EpochSeconds
import no.midedex.utils.Seconds

sealed class PlayerAction {
    object PlayPause : PlayerAction()
    object Play : PlayerAction()
    object Pause : PlayerAction()
    object StartOver : PlayerAction()
    object ChannelDown : PlayerAction()
    object ChannelUp : PlayerAction()
    object Next : PlayerAction()
    object SeekToDefaultPosition : PlayerAction()

    /**
     * Skip holds an interval; the seeks use Seconds for VOD and EpochSeconds for live, as
     * PlayerMoment does.
     */
    data class Skip(val interval: Seconds) : PlayerAction()
    data class VodSeek(val destination: Seconds) : PlayerAction()
    data class LiveSeek(val destination: EpochSeconds) : PlayerAction()

    data class SetAudio(val id: String) : PlayerAction()
    data class SetSubtitle(val id: String) : PlayerAction()
    data class SetVideoQuality(val id: Int) : PlayerAction()

    data class SelectChannel(val stbId: Int) : PlayerAction()
}
