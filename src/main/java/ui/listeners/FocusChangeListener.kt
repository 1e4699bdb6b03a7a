/*
 * Routes focus changes by kind to a target whose type each kind fixes. A change either refreshes
 * UI state or steers the player through handleAction. Only kind 0 treats gain and loss the same,
 * re-evaluating its icon on both.
 */
package ui.listeners

import android.view.View
import app.logging.Logger3
import no.midedex.app.localplayer.LocalPlayer
import player.BasePlayerController
import player.Buffering
import player.PlaybackSource
import player.Started

class FocusChangeListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, isInView: Boolean) {
        when (kind) {
            0 -> {
                val delegate = target as FocusIconDelegate
                delegate.updateIcon(delegate.shouldShowIcon())
            }
            1 -> {
                val holder = target as ContentRepository

                holder.hasFocus = isInView
                holder.refreshState()
                // Losing focus also calls update(false) and clears pending; this happens after the
                // focus flag is stored and the state is refreshed.
                if (!isInView) {
                    holder.update(false)
                    holder.pending = false
                }
            }
            2 -> {
                if (isInView) {
                    val holder = target as LocalPlayer
                    val m = (holder.getPlayerController() as BasePlayerController).state.playerUiState.currentMoment()
                    // Gaining focus while buffering sends nothing, which leaves the buffering
                    // state in place; losing focus does nothing for this kind.
                    if (!(m == Buffering)) {
                        (holder.getPlayerController() as BasePlayerController).state.handleAction(Started())
                    }
                }
            }
            else -> {
                Logger3.instance.log("View: $view onFocus: $isInView")
                val parent: PlaybackSource = target as PlaybackSource
                // Gaining focus sends Started and cancels playbackJob; losing it starts the
                // watchdog instead.
                if (isInView) {
                    (parent as BasePlayerController).state.handleAction(Started())
                    (parent as BasePlayerController).state.playbackJob.cancel(null)
                } else {
                    (parent as BasePlayerController).state.startWatchdog()
                }
            }
        }

    }
}
