/*
 * Builds a table from CastPlayerState ordinals to switch case numbers: LOADING gives 1, SEEKING 2,
 * IDLE 3, and every other constant stays 0.
 */
package app.cast;

import no.midedex.chromecast.models.CastPlayerState;

public abstract class PlayerStateSwitchMap {
    public static final int[] $SwitchMap$models$CastPlaybackState;

    static {
        int[] mapping = new int[CastPlayerState.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so that slot
        // stays 0.
        try {
            mapping[CastPlayerState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastPlayerState.SEEKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastPlayerState.IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastPlaybackState = mapping;
    }
}
