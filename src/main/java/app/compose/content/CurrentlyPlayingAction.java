/*
 * Click action for the currently-playing control, with kind choosing between two behaviours. Kind
 * 0 resolves the lazily created PlayerSwitcher and returns its active player. Any other kind reads
 * the player's current moment and may post a go-live event to it.
 */
package app.compose.content;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import player.BasePlayerController;
import player.GoLiveEvent;
import player.LivePlayerMoment;
import player.PlayerMoment;
import player.PlayerSwitcher;

import no.midedex.app.localplayer.controls.CurrentlyPlaying;

public final class CurrentlyPlayingAction implements Function0 {
    public final CurrentlyPlaying playing;
    public final int kind;

    public CurrentlyPlayingAction(CurrentlyPlaying button, int kind) {
        this.kind = kind;
        this.playing = button;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                PlayerSwitcher playerSwitcher = (PlayerSwitcher) ((Lazy) this.playing.playerSwitcher).getValue();
                return playerSwitcher.getActivePlayer();
            }
            default:
            {
                // Only a LivePlayerMoment triggers GoLiveEvent; for any other moment the call does
                // nothing and still returns Unit.
                BasePlayerController playerController = (BasePlayerController) this.playing.getPlayer();
                PlayerMoment playerMoment = (PlayerMoment) playerController.state.currentMoment.getValue();
                if (playerMoment instanceof LivePlayerMoment) {
                    playerController.postEvent(GoLiveEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
