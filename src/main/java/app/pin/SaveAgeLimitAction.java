package app.pin;

import G9.y_2;

import android.content.Context;

import androidx.compose.runtime.f0_2;

public final class SaveAgeLimitAction extends k8.i_2 implements q8.n_2 {
    public final Context context;
    public final int ageLimit;

    public SaveAgeLimitAction(Context context, int ageLimit, i8.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.ageLimit = ageLimit;
    }

    @Override
    public final i8.d_2 create(Object obj, i8.d_2 continuation) {
        return new SaveAgeLimitAction(this.context, this.ageLimit, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveAgeLimitAction) create((y_2) scope, (i8.d_2) continuation)).invokeSuspend(e8.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
        ac.a_2.O(result);
        // The store is marked initialized before the write and the state update.
        AgeLimitStore.initialized = true;
        // apply() writes asynchronously; the state below is updated without waiting for it.
        this.context.getSharedPreferences("user_settings", 0).edit().putInt("age_limit", this.ageLimit).apply();
        f0_2 ageLimitState = AgeLimitStore.ageLimitState;
        Integer num = new Integer(this.ageLimit);
        // -1 is stored as is but exposed as null, matching LoadAgeLimitAction; e.g. 16 stays 16.
        if (num.intValue() == -1) {
            num = null;
        }
        ageLimitState.setValue(num);
        Vc.b_2.a.c("setAgeLimit: " + ageLimitState.getValue());
        return e8.r_2.a;
    }
}
