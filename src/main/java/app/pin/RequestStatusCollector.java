/*
 * Collects a flow of RequestStatus values into PinState's LiveData.
 */
package app.pin;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import no.midedex.api.RequestStatus;

public final class RequestStatusCollector implements FlowCollector<Object> {
    public final PinState viewModelState;

    public RequestStatusCollector(PinState viewModelState) {
        this.viewModelState = viewModelState;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // Any item that is not a RequestStatus throws ClassCastException here.
        RequestStatus value = (RequestStatus) obj;
        MutableLiveData y = this.viewModelState.pinSettings;
        // postValue can be called off the main thread; observers receive the value later on the
        // main thread.
        y.postValue(value);
        // Only Success carries data, so failure and loading states update pinSettings alone.
        if (value instanceof RequestStatus.Success) {
            this.viewModelState.purchaseResult.postValue(((RequestStatus.Success) value).getData());
        }
        return Unit.INSTANCE;
    }
}
