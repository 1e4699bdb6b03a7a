package app.collections;

import app.markers.MutableMapMarker;

import java.util.Map;

public interface ImmutableMap extends Map, MutableMapMarker {
    /**
     * Gives the mutable counterpart. MutableMap.toImmutable goes back.
     */
    MutableMap toMutable();
}
