/*
 * Holds the PIN API wrapper and the LiveData that the PIN flow writes and reads. Each "exposed"
 * field points to the same object as its private-purpose twin, not to a copy. So
 * RequestStatusCollector's posts to pinSettings and purchaseResult reach PinViewModel through
 * settingsExposed and resultExposed.
 */
package app.pin;

import androidx.lifecycle.MutableLiveData;

import no.midedex.api.ApiWrapper;
import no.midedex.api.ProfilePinApi;

public final class PinState {
    public final ApiWrapper<ProfilePinApi> api;
    public final MutableLiveData pinSettings;
    public final MutableLiveData purchaseResult;
    public final MutableLiveData requestStatus;
    public final MutableLiveData resultExposed;
    public final MutableLiveData settingsExposed;
    public final MutableLiveData statusExposed;

    public PinState(ApiWrapper<ProfilePinApi> api) {
        this.api = api;
        this.pinSettings = new MutableLiveData();
        this.requestStatus = new MutableLiveData();
        new MutableLiveData();
        this.purchaseResult = new MutableLiveData();
        // These assignments need the fields above to be set first; otherwise the exposed fields
        // would be null.
        this.settingsExposed = this.pinSettings;
        this.statusExposed = this.requestStatus;
        this.resultExposed = this.purchaseResult;
    }

}
