/*
 * Identifies the preference store named "apphopping_storage" through the shared INSTANCE.
 */
package no.midedex.utils.preferenceStorage;

public final class AppHopRecorderStore extends PreferenceStoreType {
    public static final AppHopRecorderStore INSTANCE = new AppHopRecorderStore("apphopping_storage");

    public AppHopRecorderStore(String name) {
        super(name);
    }

    /**
     * Equality ignores name: any two AppHopRecorderStore objects are equal, which the fixed
     * hashCode keeps consistent.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppHopRecorderStore)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -943169055;
    }

    @Override
    public String toString() {
        return "AppHopRecorder";
    }
}
