/*
 * Coroutine body that loads the saved age limit from shared preferences into AgeLimitStore's
 * state. It never suspends, so one call runs to the end.
 */
package app.pin;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

public final class LoadAgeLimitAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    public LoadAgeLimitAction(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance that shares the same context.
        return new LoadAgeLimitAction(this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Starts a fresh instance with Unit as the result, so the read happens on each invocation.
        return ((LoadAgeLimitAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the continuation was resumed with a failure.
        ResultKt.throwOnFailure(result);
        MutableState<Integer> ageLimitState = AgeLimitStore.ageLimitState;
        // Mode 0 is private preferences. A missing key yields the -1 default.
        int i = this.context.getSharedPreferences("user_settings", 0).getInt("age_limit", -1);
        Integer num = new Integer(i);
        // Maps -1 to null, so a missing key and a stored -1 both show as no limit. For example, a
        // stored 18 sets the state to 18, while an empty file sets it to null.
        if (num.intValue() == -1) {
            num = null;
        }
        // Runs only after the preference read, and initialized is left unchanged.
        ageLimitState.setValue(num);
        Timber.d("age limit: " + ageLimitState.getValue());
        return Unit.INSTANCE;
    }
}
