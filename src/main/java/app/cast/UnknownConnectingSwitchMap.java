/*
 * Builds a table from the chromecast CastConnectionState ordinals to switch case numbers:
 * UNKNOWN_STATE gives 1, CONNECTING gives 2, and every other constant stays 0.
 */
package app.cast;

import no.midedex.chromecast.models.CastConnectionState;

public abstract class UnknownConnectingSwitchMap {
    public static final int[] $SwitchMap$models$CastConnectionState;

    static {
        int[] mapping = new int[CastConnectionState.values().length];
        // A missing constant's NoSuchFieldError is caught, so its slot stays 0.
        try {
            mapping[CastConnectionState.UNKNOWN_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastConnectionState = mapping;
    }
}
