/*
 * ViewModel for the PIN flow. It reads PinState's exposed LiveData and starts a settings load off
 * the main thread.
 */
package app.pin;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import no.midedex.api.models.tvod.PinSettings;

public final class PinViewModel extends ViewModel {
    public final MutableLiveData purchaseResultLive;
    public final MutableLiveData requestStatusLive;
    public final MutableLiveData settingsLive;
    public final PinState state;

    public PinViewModel(PinState state) {
        this.state = state;
        // These fields alias PinState's objects, so values posted there show up here directly.
        this.purchaseResultLive = state.resultExposed;
        this.settingsLive = state.settingsExposed;
        this.requestStatusLive = state.statusExposed;
    }

    public final void loadSettings() {
        // Runs PinSettingsLoader on the IO dispatcher in viewModelScope; the job is cancelled when
        // the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PinSettingsLoader(this));
    }

    /**
     * Returns true when the purchase result is not loaded yet, has a null pin, or has a pin equal
     * to "" or "hack". For example, a pin of "1234" gives false.
     */
    public final boolean isPinUnset() {
        // The purchase-result LiveData holds PinSettings, so this cast throws if anything else was
        // posted.
        PinSettings purchaseResult = (PinSettings) this.purchaseResultLive.getValue();
        String pin = null;
        if (purchaseResult != null) {
            pin = purchaseResult.getPurchasePin();
        }
        return pin == null || pin.equals("") || pin.equals("hack");
    }
}
