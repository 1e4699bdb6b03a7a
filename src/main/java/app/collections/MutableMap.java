/*
 * Mutable map that toImmutable turns into an ImmutableMap.
 */
package app.collections;

import kotlin.jvm.internal.markers.KMutableMap;

import java.util.Map;

public interface MutableMap extends Map, KMutableMap {
    ImmutableMap toImmutable();
}
