/*
 * Read-only map that toMutable turns into a MutableMap.
 */
package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;

public interface ImmutableMap extends Map, KMappedMarker {
    MutableMap toMutable();
}
