package app.pin;

import G9.y_2;

import android.content.Context;

import androidx.compose.runtime.f0_2;

public final class LoadAgeLimitAction extends k8.i_2 implements q8.n_2 {
    public final Context context;

    public LoadAgeLimitAction(Context context, i8.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final i8.d_2 create(Object obj, i8.d_2 continuation) {
        return new LoadAgeLimitAction(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAgeLimitAction) create((y_2) scope, (i8.d_2) continuation)).invokeSuspend(e8.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
        ac.a_2.O(result);
        f0_2 ageLimitState = AgeLimitStore.ageLimitState;
        // -1 is the default when nothing is saved, so an unset preference and a saved -1 read the
        // same.
        int i = this.context.getSharedPreferences("user_settings", 0).getInt("age_limit", -1);
        Integer num = new Integer(i);
        // -1 becomes null in state; any other value, e.g. 12, passes through.
        if (num.intValue() == -1) {
            num = null;
        }
        ageLimitState.setValue(num);
        Vc.b_2.a.c("age limit: " + ageLimitState.getValue());
        return e8.r_2.a;
    }
}
