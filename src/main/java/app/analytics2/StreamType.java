/*
 * Pairs each stream type with the string from getType. DIRECT and ARCHIVE map to "direkte" and
 * "arkiv", while TVOD and VOD map to "tvod" and "vod".
 */
package app.analytics2;

public enum StreamType {
    DIRECT("direkte"),
    ARCHIVE("arkiv"),
    TVOD("tvod"),
    VOD("vod");

    private final String type;

    private static final kotlin.enums.EnumEntries<StreamType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<StreamType> getEntries() {
        return entries;
    }

    StreamType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
