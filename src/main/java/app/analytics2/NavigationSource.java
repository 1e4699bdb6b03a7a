/*
 * Pairs each navigation origin with the string from getValue; the strings need not match the
 * constant names, so COVER_PAGE gives "asset" and MY_ACCOUNT gives "my account".
 */
package app.analytics2;

public enum NavigationSource {
    COVER_PAGE("asset"),
    MY_ACCOUNT("my account");

    private final String value;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    NavigationSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
