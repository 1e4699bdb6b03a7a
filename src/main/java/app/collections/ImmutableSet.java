package app.collections;

import app.markers.MappedMarker;

import java.util.Collection;
import java.util.Set;

/**
 * Joins Set with MappedMarker and adds no methods.
 */
public interface ImmutableSet extends Set, Collection, MappedMarker {
}
