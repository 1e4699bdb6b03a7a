/*
 * Seek bar fragment that mirrors the player's position and turns drags and D-pad presses into
 * player actions. onViewCreated makes the root focusable and lets PlaybackControl set its
 * focusability from the player. It finds the two time labels and the bar, then wires three inputs:
 * key presses go through seek, drags go through the change listener, and playerMoment updates
 * redraw the bar and labels. For VOD the bar runs from 0 to the duration in seconds. For live it
 * is offset by liveStart, so progress 0 is the start of the live window.
 */
package no.midedex.app.localplayer.controls

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import no.midedex.app.R
import org.koin.android.ext.android.inject
import no.midedex.player.Playable
import no.midedex.player.Player
import no.midedex.player.PlayerAction
import no.midedex.player.PlayerMoment
import no.midedex.utils.Seconds
import androidx.viewbinding.ViewBindings

class SeekBar : Fragment(R.layout.player_seek_bar) {
    val client: Player by inject()

    val player: Player by lazy { client }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Both flags are set so the root can hold focus and receive the key events handled below.
        view.isFocusableInTouchMode = true
        view.isFocusable = true
        PlaybackControl.setFocusability(view, player)

        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val startLabel = ViewBindings.findChildViewById<View>(view, R.id.current_time) as TextView? ?: missing(R.id.current_time)
        val endLabel = ViewBindings.findChildViewById<View>(view, R.id.duration_time) as TextView? ?: missing(R.id.duration_time)
        val bar = ViewBindings.findChildViewById<View>(view, R.id.seek_bar) as android.widget.SeekBar? ?: missing(R.id.seek_bar)
        view as ConstraintLayout
        // first is the elapsed or current-time label, second the end label, third the bar.
        val vh = Triple(startLabel, endLabel, bar)

        view.setOnKeyListener { _, keyCode, event ->
            // D-pad left/right seeks 30 seconds back or forward; other keys pass on.
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> { seek(Seconds(-30)); true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { seek(Seconds(30)); true }
                else -> false
            }
        }
        bar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
                // While dragging, the start label follows the thumb.
                if (fromUser) vh.first.text = label(progress)
            }

            // Keeps the controls up while the thumb is held. onStopTrackingTouch hands hiding back
            // through autoHideControls.
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {
                player.keepControlsVisible()
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
                // The bar counts seconds from the start of the title or of the live window.
                when (val moment = player.playerMoment.value) {
                    is PlayerMoment.VOD -> player.setPlayerAction(PlayerAction.VodSeek(Seconds(seekBar.progress)))
                    is PlayerMoment.Live -> player.setPlayerAction(PlayerAction.LiveSeek(moment.liveStart + Seconds(seekBar.progress)))
                    // With no moment yet, no seek is sent, but autoHideControls below still runs.
                    null -> {}
                }
                player.autoHideControls()
            }
        })
        val moment = player.playerMoment
        moment.observe(viewLifecycleOwner, Observer { playerMoment ->
            when (playerMoment) {
                is PlayerMoment.VOD -> {
                    // Second values are truncated to Int for the bar. secondaryProgress marks how
                    // far the stream is buffered.
                    bar.max = playerMoment.duration.value.toInt()
                    bar.progress = playerMoment.currentPosition.value.toInt()
                    bar.secondaryProgress = playerMoment.bufferedPosition.value.toInt()
                    startLabel.text = playerMoment.currentPosition.format().asClock()
                    endLabel.text = playerMoment.duration.format().asClock()
                }
                is PlayerMoment.Live -> {
                    bar.max = playerMoment.duration.value.toInt()
                    // Example: currentTime 900 s after liveStart and buffered 960 s after it give
                    // progress 900 and secondaryProgress 960.
                    bar.progress = (playerMoment.currentTime - playerMoment.liveStart).value.toInt()
                    bar.secondaryProgress = (playerMoment.bufferedPosition - playerMoment.liveStart).value.toInt()
                    // Live labels show clock times from the moment itself, not time elapsed since
                    // liveStart.
                    startLabel.text = playerMoment.currentTime.format().asClock()
                    endLabel.text = playerMoment.liveEnd.format().asClock()
                }
                // Without a moment, the bar and labels keep their last values.
                null -> {}
            }
        })
    }

    // On-demand streams seek relative to the current position; live streams seek from the live moment.
    fun seek(amount: Seconds) {
        val streamType = player.nowPlaying.value
        if (streamType is Playable.VOD) {
            // VOD sends a relative Skip, so the player applies the amount to its own position.
            player.setPlayerAction(PlayerAction.Skip(amount))
        } else if (streamType is Playable.Live) {
            val moment = player.playerMoment
            // A live stream whose moment is not Live yet sends nothing. Other playable types are
            // ignored too.
            val live = if (moment.value is PlayerMoment.Live) moment.value as PlayerMoment.Live else null
            if (live != null) {
                val time = live.currentTime
                // Example: amount -30 with currentTime T sends LiveSeek(T minus 30 s), an absolute
                // target, unlike the relative VOD Skip.
                player.setPlayerAction(PlayerAction.LiveSeek(time.plus(amount)))
            }
        }
    }

    /**
     * The label for a bar position while dragging: the time into the title, or the clock time in
     * the live window.
     */
    private fun label(progress: Int): String =
        when (val moment = player.playerMoment.value) {
            is PlayerMoment.Live -> (moment.liveStart + Seconds(progress)).format().asClock()
            else -> Seconds(progress).format().asClock()
        }
}
