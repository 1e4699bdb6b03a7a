/*
 * Read-only collection type that is both a Set and a Collection.
 */
package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;

public interface ImmutableCollection extends ImmutableSet, Collection, KMappedMarker {
}
