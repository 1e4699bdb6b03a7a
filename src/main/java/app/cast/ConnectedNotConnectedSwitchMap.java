/*
 * Builds a table from the chromecast CastConnectionState ordinals to switch case numbers:
 * CONNECTED gives 1, NOT_CONNECTED gives 2, and every other constant stays 0.
 */
package app.cast;

import no.midedex.chromecast.models.CastConnectionState;

public abstract class ConnectedNotConnectedSwitchMap {
    public static final int[] $SwitchMap$models$CastConnectionState;

    static {
        int[] mapping = new int[CastConnectionState.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so that slot
        // stays 0.
        try {
            mapping[CastConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastConnectionState.NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastConnectionState = mapping;
    }
}
