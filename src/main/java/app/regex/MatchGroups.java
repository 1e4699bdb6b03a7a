/*
 * Presents the groups of the Matcher held in matcher.value as a list of strings, with index 0
 * holding the whole match. A group that took no part in the match reads as an empty string.
 * Lookups with a non-String argument return false or -1 without scanning.
 */
package app.regex;

import app.channels.db.DatabaseHolder;

import f8.AbstractList;

import java.util.regex.Matcher;

public final class MatchGroups extends AbstractList {
    public final DatabaseHolder matcher;

    public MatchGroups(DatabaseHolder matchResult) {
        this.matcher = matchResult;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof String) {
            return super.contains(obj);
        }
        return false;
    }

    @Override
    public int getSize() {
        // Counts group 0 as well as the capture groups, so a pattern with two capture groups gives
        // size 3.
        return ((Matcher) this.matcher.value).groupCount() + 1;
    }

    @Override
    public Object get(int i) {
        String group = ((Matcher) this.matcher.value).group(i);
        // group(i) returns null for a group that did not participate, and mapping that to an empty
        // string keeps nulls out of the list.
        return group == null ? "" : group;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf(obj);
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf(obj);
        }
        return -1;
    }
}
