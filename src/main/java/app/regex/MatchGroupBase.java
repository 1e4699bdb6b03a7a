/*
 * Abstract base that joins Kotlin's AbstractCollection of MatchGroup with the MatchGroupCollection
 * interface and adds no members.
 */
package app.regex;

public abstract class MatchGroupBase extends kotlin.collections.AbstractCollection<kotlin.text.MatchGroup> implements kotlin.text.MatchGroupCollection {
}
