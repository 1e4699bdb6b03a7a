/*
 * Builds a table from CastPlayerState ordinals to switch case numbers: BINGE_COUNTDOWN gives 1,
 * PLAYING gives 2, and every other constant stays 0.
 */
package app.cast;

import no.midedex.chromecast.models.CastPlayerState;

public abstract class BingeCountdownSwitchMap {
    public static final int[] $SwitchMap$models$CastPlaybackState;

    static {
        int[] mapping = new int[CastPlayerState.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is caught and that slot keeps
        // its default 0.
        try {
            mapping[CastPlayerState.BINGE_COUNTDOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastPlayerState.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastPlaybackState = mapping;
    }
}
