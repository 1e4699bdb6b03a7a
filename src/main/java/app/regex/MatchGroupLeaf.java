/*
 * Adds nothing to MatchGroupBase; concrete subclasses must still supply the collection members.
 */
package app.regex;

public abstract class MatchGroupLeaf extends MatchGroupBase {
}
