/*
 * Identifies the settings store named "prefs", the same name the settings migration reads shared
 * preferences from.
 */
package no.midedex.utils.preferenceStorage;

public final class SettingsStore extends PreferenceStoreType {
    public static final SettingsStore INSTANCE = new SettingsStore("prefs");

    public SettingsStore(String name) {
        super(name);
    }

    /**
     * Any two SettingsStore objects are equal whatever their name, matching the constant hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsStore)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1919457538;
    }

    @Override
    public String toString() {
        return "Settings";
    }
}
