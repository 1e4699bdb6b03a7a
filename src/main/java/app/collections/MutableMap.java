package app.collections;

import app.markers.MappedMarker;

import java.util.Map;

public interface MutableMap extends Map, MappedMarker {
    /**
     * Gives the immutable counterpart. ImmutableMap.toMutable goes back.
     */
    ImmutableMap toImmutable();
}
