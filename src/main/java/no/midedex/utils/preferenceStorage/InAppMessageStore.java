/*
 * Identifies the preference store named "in_app_message" through the shared INSTANCE.
 */
package no.midedex.utils.preferenceStorage;

public final class InAppMessageStore extends PreferenceStoreType {
    public static final InAppMessageStore INSTANCE = new InAppMessageStore("in_app_message");

    public InAppMessageStore(String name) {
        super(name);
    }

    /**
     * Any two InAppMessageStore objects are equal whatever their name, consistent with the
     * constant hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InAppMessageStore)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1961039098;
    }

    @Override
    public String toString() {
        return "InAppMessage";
    }
}
