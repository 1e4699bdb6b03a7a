/*
 * Builds a table from the chromecast CastConnectionState ordinals to switch case numbers:
 * CONNECTED gives 1, CONNECTING gives 2, and all other constants stay 0.
 */
package app.cast;

import no.midedex.chromecast.models.CastConnectionState;

public abstract class ConnectionStateSwitchMapAlt {
    public static final int[] $SwitchMap$models$CastConnectionState;

    static {
        int[] mapping = new int[CastConnectionState.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so that slot
        // stays 0.
        try {
            mapping[CastConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastConnectionState = mapping;
    }
}
