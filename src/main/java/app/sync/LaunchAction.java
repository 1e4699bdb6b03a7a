/*
 * Runs one of three deferred actions, chosen by the constructor used. Kind 0 sets a loading state
 * to TRUE, calls a callback and launches a LoadingCoroutine. Kind 1 forwards its stored values to
 * WSSClient.playStream and returns that result. Kind 2 sets loading to TRUE and launches a
 * HideAfterDelayCoroutine. The five Object fields are reused across kinds, so a field's name does
 * not tell what it holds; the constructor that set it does.
 */
package app.sync;

import androidx.compose.runtime.Y_2;

import app.compose.content.HideAfterDelayCoroutine;
import kotlin.Unit;
import G9.AppScope;
import app.flow.StateFlowHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.home.Option;
import app.time.EpochMillis;
import app.time.Milliseconds;

import no.midedex.wss.WSSClient;

public final class LaunchAction implements Function0 {
    /**
     * Set to 0, 1 or 2 by the constructors. Kind 2 is handled after the switch rather than in a
     * case of its own.
     */
    public final int kind;
    public final Object scope;
    public final Object loading;
    public final Object url;
    public final Object result;
    public final Object client;

    public LaunchAction(StateFlowHolder stateFlowHolder, Y_2 loadingState, Function1 consumer, Option option, Function0 actionCallback) {
        this.kind = 2;
        this.scope = stateFlowHolder;
        this.loading = loadingState;
        this.url = consumer;
        this.result = option;
        this.client = actionCallback;
    }

    @Override
    public final Object invoke() {
        Y_2 loadingState;
        switch (kind) {
            case 0:
                loadingState = (Y_2) this.loading;
                loadingState.setValue(Boolean.TRUE);
                ((Function0) this.client).invoke();
                // For this kind, result holds the Milliseconds and url holds onDone. Both go to
                // the coroutine together with the same loading state.
                LoadingCoroutine loadingCoroutine = new LoadingCoroutine((Milliseconds) this.result, (Function0) this.url, loadingState, null);
                AppScope.launch((StateFlowHolder) this.scope, null, null, loadingCoroutine, 3);
                return Unit.INSTANCE;
            case 1:
                // Only this kind returns something other than Unit. Here scope holds the second
                // string and loading holds the EpochMillis.
                return WSSClient.playStream((WSSClient) this.client, (String) this.url, (String) this.scope, (EpochMillis) this.loading, (Integer) this.result);
        }
        loadingState = (Y_2) this.loading;
        loadingState.setValue(Boolean.TRUE);
        // For kind 2, url holds the Function1 consumer and client holds the Function0 callback.
        HideAfterDelayCoroutine hideCoroutine = new HideAfterDelayCoroutine((Function1) this.url, (Option) this.result, (Function0) this.client, loadingState, null);
        AppScope.launch((StateFlowHolder) this.scope, null, null, hideCoroutine, 3);
        return Unit.INSTANCE;
    }

    public LaunchAction(WSSClient wssClient, String str, String str2, EpochMillis epochMillis, Integer num) {
        this.kind = 1;
        this.client = wssClient;
        this.url = str;
        this.scope = str2;
        this.loading = epochMillis;
        this.result = num;
    }

    /**
     * Kind 0 stores onDone in url and milliseconds in result.
     */
    public LaunchAction(Function0 callback, StateFlowHolder stateFlowHolder, Y_2 loadingState, Milliseconds milliseconds, Function0 onDone) {
        this.kind = 0;
        this.client = callback;
        this.scope = stateFlowHolder;
        this.loading = loadingState;
        this.result = milliseconds;
        this.url = onDone;
    }
}
