/*
 * Builds a table from models.CastConnectionState ordinals to switch case numbers: CONNECTED gives
 * 1, CONNECTING gives 2, and all other constants stay 0.
 */
package app.cast;

import models.CastConnectionState;

public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$models$CastConnectionState;

    static {
        int[] mapping = new int[CastConnectionState.values().length];
        // A NoSuchFieldError for a missing constant is caught, leaving its slot 0.
        try {
            mapping[CastConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastConnectionState = mapping;
    }
}
