package app.regex;

/**
 * Declares no members; everything comes from MatchGroupCollection.
 */
public abstract class MatchGroupBase extends MatchGroupCollection {
}
