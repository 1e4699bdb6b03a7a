/*
 * Identifies the preference store named "widget_preferences" through the shared INSTANCE.
 */
package no.midedex.utils.preferenceStorage;

public final class WidgetPreferencesStore extends PreferenceStoreType {
    public static final WidgetPreferencesStore INSTANCE = new WidgetPreferencesStore("widget_preferences");

    public WidgetPreferencesStore(String name) {
        super(name);
    }

    /**
     * Any two WidgetPreferencesStore objects are equal whatever their name, in line with the
     * constant hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WidgetPreferencesStore)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1148125151;
    }

    @Override
    public String toString() {
        return "Widget";
    }
}
