/*
 * Read-only Set that Kotlin treats as a non-mutable mapped collection.
 */
package app.collections;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Set;

public interface ImmutableSet extends Set, Collection, KMappedMarker {
}
