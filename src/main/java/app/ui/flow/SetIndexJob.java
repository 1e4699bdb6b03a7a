/*
 * Coroutine lambda that acts only for an index between 0 and lastIndex inclusive. It cancels the
 * job currently stored in jobState, launches a new one in scope running an IndexUpdater for that
 * index, and stores that job back in jobState. An index outside the range changes nothing.
 */
package app.ui.flow;

import G9.C_2;
import G9.e0_2;

import L9.e_2;

import androidx.compose.runtime.Y_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import x.y_2;

public final class SetIndexJob extends SuspendLambda implements Function2 {
    public final int index;
    public final int lastIndex;
    public final e_2 scope;
    public final Y_2 jobState;
    public final y_2 state;
    public final FlowOwner owner;

    public SetIndexJob(int index, int lastIndex, e_2 scope, Y_2 jobState, y_2 state, FlowOwner owner, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.lastIndex = lastIndex;
        this.scope = scope;
        this.jobState = jobState;
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create copies all six captured values into a fresh instance bound to the given
        // continuation.
        return new SetIndexJob(index, lastIndex, scope, jobState, state, owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body once with Unit; the body never suspends, so
        // Unit is returned directly.
        SetIndexJob job = (SetIndexJob) create((G9.y_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        int index = this.index;
        // With lastIndex 4, indexes 0 through 4 proceed, while -1 or 5 return Unit without
        // cancelling or launching anything.
        if (index >= 0 && index <= this.lastIndex) {
            Y_2 jobState = this.jobState;
            // cancel the previously launched job before starting a new one
            e0_2 job = (e0_2) jobState.getValue();
            if (job != null) {
                job.c(null);
            }
            IndexUpdater onClear = new IndexUpdater(this.state, index, this.owner, null);
            // The value from C_2.w is saved in jobState, so the next in-range run reads it through
            // getValue and calls c(null) on it before launching again.
            jobState.setValue(C_2.w(this.scope, null, null, onClear, 3));
        }
        return Unit.INSTANCE;
    }
}
