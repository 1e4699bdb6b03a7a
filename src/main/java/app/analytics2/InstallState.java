package app.analytics2;

public enum InstallState {
    /**
     * The string from getInstalled differs from name(), e.g. "not_installed".
     */
    INSTALLED("installed"),
    NOT_INSTALLED("not_installed");

    private final String installed;

    private static final l8.a_2 entries = g0.c_2.p(values());

    public static l8.a_2 getEntries() {
        return entries;
    }

    InstallState(String installed) {
        this.installed = installed;
    }

    public final String getInstalled() {
        return this.installed;
    }
}
