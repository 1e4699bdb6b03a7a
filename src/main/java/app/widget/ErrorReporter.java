/*
 * Suspend lambda that logs its cause argument through Logger3.INSTANCE with the message Error and
 * finishes with Unit. invoke builds a new instance with the same kind, stores the cause in error
 * and runs invokeSuspend directly, so no call suspends. Both kind branches do the same work.
 */
package app.widget;

import app.logging.Logger3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import support.Results;

public final class ErrorReporter extends SuspendLambda implements Function3 {
    public final int kind;
    /**
     * Filled only on the fresh instance made by invoke, just before invokeSuspend reads it.
     */
    public Throwable error;

    public ErrorReporter(int arity, int kind, Continuation completion) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object continuation) {
        switch (this.kind) {
            case 0:
                // The collector argument is unused, and the arity passed on is 3.
                ErrorReporter errorReporter = new ErrorReporter(3, 0, (Continuation) continuation);
                errorReporter.error = (Throwable) cause;
                Unit unit = Unit.INSTANCE;
                // Its return value is discarded and Unit is returned, since this body never
                // suspends.
                errorReporter.invokeSuspend(unit);
                return unit;
            default:
                ErrorReporter errorReporter2 = new ErrorReporter(3, 1, (Continuation) continuation);
                errorReporter2.error = (Throwable) cause;
                Unit unit2 = Unit.INSTANCE;
                errorReporter2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

                // Results.throwOnFailure checks the resume value before the cause is logged.
                Results.throwOnFailure(obj);
                Throwable failure = this.error;
                Logger3.INSTANCE.log(failure, "Error");
                break;
            default:
                CoroutineSingletons suspendedDefault = CoroutineSingletons.COROUTINE_SUSPENDED;

                Results.throwOnFailure(obj);
                Throwable defaultFailure = this.error;
                Logger3.INSTANCE.log(defaultFailure, "Error");
                break;
        }
        return Unit.INSTANCE;
    }
}
