/*
 * Coroutine body that saves an age limit to shared preferences and mirrors it into AgeLimitStore's
 * state. It never suspends.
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

public final class SaveAgeLimitAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    /**
     * Raw value to store; -1 means no limit.
     */
    public final int ageLimit;

    public SaveAgeLimitAction(Context context, int ageLimit, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.ageLimit = ageLimit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance carries the same context and age limit, so re-invoking saves the same
        // value again.
        return new SaveAgeLimitAction(this.context, this.ageLimit, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((SaveAgeLimitAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before any side effect happens.
        ResultKt.throwOnFailure(result);
        // Set before the write, so it reads true even if a later step throws.
        AgeLimitStore.initialized = true;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a LoadAgeLimitAction run after this sees the new value.
        this.context.getSharedPreferences("user_settings", 0).edit().putInt("age_limit", this.ageLimit).apply();
        MutableState<Integer> ageLimitState = AgeLimitStore.ageLimitState;
        Integer num = new Integer(this.ageLimit);
        // Uses the same -1→null rule as the load. Saving 15 stores 15 and sets the state to 15,
        // while saving -1 stores -1 and sets the state to null.
        if (num.intValue() == -1) {
            num = null;
        }
        ageLimitState.setValue(num);
        Timber.d("setAgeLimit: " + ageLimitState.getValue());
        return Unit.INSTANCE;
    }
}
