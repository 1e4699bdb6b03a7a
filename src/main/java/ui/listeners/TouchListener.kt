/*
 * Handles touches by kind. Kind 0 toggles a ContentRepository each time a finger lifts and tracks
 * whether those lifts come in quick succession. Other kinds treat target as PlaybackControls: they
 * click the pressed view and toggle playback on a short tap.
 */
package ui.listeners

import android.view.MotionEvent
import android.view.View
import app.player2.TouchPosition
import no.midedex.app.localplayer.controls.PlaybackControls
import player.BasePlayerController
import player.Idle
import player.Paused
import player.Started

class TouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val vm: ContentRepository = target as ContentRepository
                if (event.action == MotionEvent.ACTION_UP) {
                    val diff = System.currentTimeMillis() - vm.lastToggleTime
                    // A lift within 300 ms of the last toggle keeps pending as it was, so a lift
                    // 200 ms later leaves it true. After 400 ms, or after a negative gap from a
                    // clock change, pending is cleared before the toggle and then set again.
                    if (diff !in 0..300) {
                        vm.pending = false
                    }
                    vm.toggle()
                    vm.pending = true
                    vm.lastToggleTime = System.currentTimeMillis()
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false
            }
            else -> {
                    val position = TouchPosition(event.x, event.y)
                    val controls = target as PlaybackControls

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            controls.isPlayerVisible = true
                            controls.touchDownPosition = position
                            // Consuming ACTION_DOWN is what makes the view receive the ACTION_UP
                            // that follows.
                            return true
                        }

                        MotionEvent.ACTION_UP -> {
                            if (controls.isPlayerVisible) {
                                controls.pressedView?.performClick()
                            }

                            controls.isPlayerVisible = false
                            val downPos = controls.touchDownPosition
                            // Toggle playback when the release is close to the touch-down point on both axes.
                            if (Math.abs(downPos.x - position.x) < 50 && Math.abs(downPos.y - position.y) < 50) {
                                // For example, a down at (100, 100) and an up at (130, 140) differ
                                // by 30 and 40, both under 50, so playback toggles; an up at (160,
                                // 100) does not. Started or Paused moves to Idle, and any other
                                // moment moves to Started.
                                if ((controls.playerSource.value as BasePlayerController).state.playerUiState.currentMoment() is Started ||
                                    (controls.playerSource.value as BasePlayerController).state.playerUiState.currentMoment() == Paused
                                ) {
                                    (controls.playerSource.value as BasePlayerController).state.handleAction(
                                        Idle
                                    )
                                } else {
                                    (controls.playerSource.value as BasePlayerController).state.handleAction(
                                        Started()
                                    )
                                }
                            }
                            return true
                        }

                        else -> return false
                    }
            }
        }
    }
}
