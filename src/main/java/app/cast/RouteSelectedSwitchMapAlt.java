/*
 * Builds a table from models.CastRouteState ordinals where ROUTE_SELECTED gives 1 and every other
 * constant stays 0.
 */
package app.cast;

import models.CastRouteState;

public abstract class RouteSelectedSwitchMapAlt {
    public static final int[] $SwitchMap$models$CastRouteState;

    static {
        int[] mapping = new int[CastRouteState.values().length];
        // A missing constant's NoSuchFieldError is caught, leaving all slots 0.
        try {
            mapping[CastRouteState.ROUTE_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$models$CastRouteState = mapping;
    }
}
