package app.collections;

import kotlin.jvm.internal.markers.KMutableMap;

import java.util.Map;

public interface ImmutableMap extends Map, KMutableMap {
    /**
     * Gives the mutable counterpart. MutableMap.toImmutable goes back.
     */
    MutableMap toMutable();
}
