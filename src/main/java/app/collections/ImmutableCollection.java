package app.collections;

import app.markers.MappedMarker;

import java.util.Collection;

/**
 * Extends ImmutableSet, so every instance is also a Set.
 */
public interface ImmutableCollection extends ImmutableSet, Collection, MappedMarker {
}
