/*
 * Immutable triple set once by the constructor: a PreferenceStoreAccessor, an integer clientIndex
 * and an apiClient object, all held in public final fields.
 */
package app.tasks2;

/**
 * Holder class that keeps track of client info
 */
public final class ApiClientHolder {
    public final PreferenceStoreAccessor client;
    public final int clientIndex;
    public final com.google.android.gms.common.api.e_2 apiClient;

    public ApiClientHolder(PreferenceStoreAccessor client, int clientIndex, com.google.android.gms.common.api.e_2 apiClient) {
        this.client = client;
        this.clientIndex = clientIndex;
        this.apiClient = apiClient;
    }
}
