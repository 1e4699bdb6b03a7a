package app.pin;

import androidx.lifecycle.Y_2;

import no.midedex.api.RequestStatus;

public final class RequestStatusCollector implements J9.j_2 {
    public final PinState viewModelState;

    public RequestStatusCollector(PinState viewModelState) {
        this.viewModelState = viewModelState;
    }

    @Override
    public final Object k(Object obj, i8.d_2 continuation) {
        RequestStatus value = (RequestStatus) obj;
        Y_2 y = this.viewModelState.pinSettings;
        // Every status, failures included, goes to pinSettings; only Success also sends its data
        // to purchaseResult.
        y.l(value);
        if (value instanceof RequestStatus.Success) {
            this.viewModelState.purchaseResult.l(((RequestStatus.Success) value).getData());
        }
        return e8.r_2.a;
    }
}
