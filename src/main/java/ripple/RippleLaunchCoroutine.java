/*
 * Two-argument suspend lambda that hands a new RippleSetupCoroutine for the host animation to
 * AppScope.launch in the scope it was created with, and returns that launch result. invoke first
 * makes a fresh copy through create, which records the scope, and then runs the body at once with
 * Unit.
 */
package ripple;

import kotlin.ResultKt;
import app.continuation.ContinuationCallback;
import kotlin.Unit;
import G9.AppScope;
import G9.CoroutineScope;
import kotlin.jvm.functions.Function2;
import coroutines.CoroutineSingletons;
import app.suspend.SuspendLambdaBase;

public final class RippleLaunchCoroutine extends SuspendLambdaBase implements Function2
{

    public final RippleAnimation host;
    public Object scope;


    public RippleLaunchCoroutine(RippleAnimation host, ContinuationCallback completion)
    {
        super(2, completion);
        this.host = host;
    }


    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion)
    {
        // A fresh instance per call keeps the scope field from being shared between runs.
        RippleLaunchCoroutine coroutine = new RippleLaunchCoroutine(host, completion);
        coroutine.scope = value;
        return coroutine;
    }


    @Override
    public final Object invoke(Object value, Object obj1)
    {
        return ((RippleLaunchCoroutine) create((CoroutineScope) value, (ContinuationCallback) obj1)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object value)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failed Result, before any launch happens.
        ResultKt.throwOnFailure(value);
        // The body never suspends; it returns the launch result directly.
        return AppScope.launch((CoroutineScope) scope, null, null, new RippleSetupCoroutine(host, null), 3);
    }
}
