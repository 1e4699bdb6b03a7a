/*
 * Click action for the play/pause control, with kind choosing between two behaviours. Kind 0
 * returns the active player from the lazily created PlayerSwitcher. Any other kind posts a
 * PlayPauseEvent to the current playback source and returns Unit.
 */
package app.compose.content;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import player.BasePlayerController;
import player.PlaybackSource;
import player.PlayPauseEvent;
import player.PlayerSwitcher;

import no.midedex.app.localplayer.controls.PlayPauseButton;

public final class PlayPauseAction implements Function0 {
    public final PlayPauseButton button;
    public final int kind;

    public PlayPauseAction(PlayPauseButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                PlayerSwitcher playerSwitcher = (PlayerSwitcher) ((Lazy) this.button.playerSwitcher).getValue();
                return playerSwitcher.getActivePlayer();
            }
            default:
            {
                // The playback source is cast to BasePlayerController to post the event, so a
                // source of another type throws ClassCastException here.
                PlaybackSource playbackSource = (PlaybackSource) this.button.playbackSource.getValue();
                PlayPauseEvent playPauseEvent = PlayPauseEvent.INSTANCE;
                ((BasePlayerController) playbackSource).postEvent(playPauseEvent);
                return Unit.INSTANCE;
            }
        }
    }
}
