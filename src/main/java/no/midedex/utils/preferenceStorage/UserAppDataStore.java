/*
 * Identifies the preference store named "user_app_data" through the shared INSTANCE.
 */
package no.midedex.utils.preferenceStorage;

public final class UserAppDataStore extends PreferenceStoreType {
    public static final UserAppDataStore INSTANCE = new UserAppDataStore("user_app_data");

    public UserAppDataStore(String name) {
        super(name);
    }

    /**
     * Any two UserAppDataStore objects are equal whatever their name, in line with the constant
     * hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserAppDataStore)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -339842459;
    }

    @Override
    public String toString() {
        return "UserAppData";
    }
}
