package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public interface MutableMap extends Map, KMappedMarker {
    /**
     * Gives the immutable counterpart. ImmutableMap.toMutable goes back.
     */
    ImmutableMap toImmutable();
}
