package app.pin;

import G9.C_2;
import G9.K_2;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.s0_2;

import no.midedex.api.models.tvod.PinSettings;

public final class PinViewModel extends s0_2 {
    public final Y_2 purchaseResultLive;
    public final Y_2 requestStatusLive;
    public final Y_2 settingsLive;
    public final PinState state;

    public PinViewModel(PinState state) {
        this.state = state;
        this.purchaseResultLive = state.resultExposed;
        this.settingsLive = state.settingsExposed;
        this.requestStatusLive = state.statusExposed;
    }

    public final void loadSettings() {
        // Starts PinSettingsLoader in this view model's scope.
        C_2.w(m0_2.k(this), K_2.a, null, new PinSettingsLoader(this, null), 2);
    }

    public final boolean isPinUnset() {
        // Null until purchaseResult receives data, which makes the PIN count as unset.
        PinSettings purchaseResult = (PinSettings) this.purchaseResultLive.d();
        String pin = null;
        if (purchaseResult != null) {
            pin = purchaseResult.getPurchasePin();
        }
        // Null, empty and the literal "hack" all count as no PIN.
        return pin == null || pin.equals("") || pin.equals("hack");
    }
}
