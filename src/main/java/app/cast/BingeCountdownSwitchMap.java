package app.cast;

import models.CastPlaybackState;

/**
 * BINGE_COUNTDOWN is 1 and PLAYING is 2. Every other playback state stays 0 and takes the default
 * branch.
 */
public abstract class BingeCountdownSwitchMap {
    public static final int[] $SwitchMap$models$CastPlaybackState;

    static {
        int[] mapping = new int[CastPlaybackState.values().length];
        try {
            mapping[CastPlaybackState.BINGE_COUNTDOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastPlaybackState.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastPlaybackState = mapping;
    }
}
