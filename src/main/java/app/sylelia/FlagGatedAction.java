/*
 * A coroutine body that, when run, calls the given action only if the flag returned by
 * getShouldDisplayTv2Consent reads true, and then finishes with Unit.
 */
package app.sylelia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlagGatedAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Function0<?> action;
    public final SyleLiaViewModel viewModel;

    public FlagGatedAction(SyleLiaViewModel viewModel, Function0<?> action, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
        // Each run gets its own instance carrying the same view model and action.
        return new FlagGatedAction(viewModel, action, completion);
    }

    @Override
    public Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Builds a fresh copy and runs its body at once. It always returns Unit.
        FlagGatedAction gated = (FlagGatedAction) create(p1, p2);
        Unit unit = Unit.INSTANCE;
        gated.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the flag is read.
        ResultKt.throwOnFailure(result);

        // Runs the action only if the view model's flag is set.
        if (((Boolean) viewModel.getShouldDisplayTv2Consent().getValue()).booleanValue()) {
            // Reached only when the flag's value, cast to Boolean and unboxed, is true, so that
            // value must be a non-null Boolean.
            this.action.invoke();
        }
        // No suspension point comes before this, so the whole body finishes within the one call.
        return Unit.INSTANCE;
    }
}
