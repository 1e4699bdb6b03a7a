/*
 * Pairs the two install states with the strings "installed" and "not_installed", returned by
 * getInstalled; getEntries returns both constants as one cached list.
 */
package app.analytics2;

public enum InstallState {
    INSTALLED("installed"),
    NOT_INSTALLED("not_installed");

    private final String installed;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    InstallState(String installed) {
        this.installed = installed;
    }

    public final String getInstalled() {
        return this.installed;
    }
}
