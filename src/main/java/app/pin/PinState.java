package app.pin;

import androidx.lifecycle.Y_2;

import no.midedex.api.ApiWrapper;

public final class PinState {
    public final ApiWrapper api;
    public final Y_2 pinSettings;
    public final Y_2 purchaseResult;
    public final Y_2 requestStatus;
    public final Y_2 resultExposed;
    public final Y_2 settingsExposed;
    public final Y_2 statusExposed;

    public PinState(ApiWrapper api) {
        this.api = api;
        this.pinSettings = new Y_2();
        this.requestStatus = new Y_2();
        new Y_2();
        this.purchaseResult = new Y_2();
        // The exposed fields alias the same holders, so posts to pinSettings, requestStatus and
        // purchaseResult show through them.
        this.settingsExposed = this.pinSettings;
        this.statusExposed = this.requestStatus;
        this.resultExposed = this.purchaseResult;
    }

}
