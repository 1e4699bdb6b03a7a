/*
 * Pairs each access source constant with a fixed lowercase string, EPG with "epg" and SHORTCUT
 * with "shortcut", which getText returns.
 */
package app.analytics2;

public enum AccessSource {
    EPG("epg"),
    SHORTCUT("shortcut");

    private final String text;

    AccessSource(String text) {
        this.text = text;
    }

    /**
     * Built once from values() at class load, so getEntries returns the same list on each call.
     */
    private static final kotlin.enums.EnumEntries<AccessSource> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<AccessSource> getEntries() {
        return entries;
    }

    public final String getText() {
        return this.text;
    }
}
