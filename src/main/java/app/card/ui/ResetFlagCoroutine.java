/*
 * Suspend lambda that, each time it runs, sets a captured flag to false and then calls a() on the
 * captured list state, in that order. invoke builds a fresh copy through create, bound to the
 * given continuation, and runs its body at once. The copies therefore share listState and
 * visibleFlag, while each run gets its own continuation.
 */
package app.card.ui;

import W.p_2;
import androidx.compose.runtime.Y_2;
import app.common.coroutines.ContinuationCallback;
import coroutines.CoroutineSingletons;
import app.common.coroutines.SuspendLambdaBase;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ResetFlagCoroutine extends SuspendLambdaBase implements Function2 {
    public final p_2 listState;
    public final Y_2 visibleFlag;

    public ResetFlagCoroutine(final p_2 listState, final Y_2 visibleFlag, final ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.listState = listState;
        this.visibleFlag = visibleFlag;
    }

    @Override
    public final ContinuationCallback create(final Object o, final ContinuationCallback continuationCallback) {
        return new ResetFlagCoroutine(this.listState, this.visibleFlag, continuationCallback);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ResetFlagCoroutine)this.create(o, (ContinuationCallback)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the flag is cleared or a() is called.
        ResultKt.throwOnFailure(o);
        // The flag is cleared before listState.a(), so it is already false even if that call
        // throws.
        this.visibleFlag.setValue(Boolean.FALSE);
        this.listState.a();
        return Unit.INSTANCE;
    }
}
