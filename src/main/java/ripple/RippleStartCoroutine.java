/*
 * Two-argument suspend lambda that, using the scope recorded by create, hands
 * RippleFadeInCoroutine, RippleFadeOutCoroutine and RippleResetCoroutine for the host animation to
 * AppScope.launch in that order, and returns the last launch result. invoke makes a fresh copy
 * through create and runs the body immediately with Unit.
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

public final class RippleStartCoroutine extends SuspendLambdaBase implements Function2
{

    public final RippleAnimation host;
    public Object scope;


    public RippleStartCoroutine(RippleAnimation host, ContinuationCallback completion)
    {
        super(2, completion);
        this.host = host;
    }

    
    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback completion)
    {
        // Each call gets its own instance so the stored scope is never shared.
        RippleStartCoroutine coroutine = new RippleStartCoroutine(host, completion);
        coroutine.scope = obj;
        return coroutine;
    }

    
    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        return ((RippleStartCoroutine) create((CoroutineScope) obj, (ContinuationCallback) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    
    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown, and then none of the three launches happen.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The three launches follow one another without waiting in this body, so the fade-in,
        // fade-out and reset run as separate jobs in the same scope.
        AppScope.launch(coroutineScope, null, null, new RippleFadeInCoroutine(host, null), 3);
        AppScope.launch(coroutineScope, null, null, new RippleFadeOutCoroutine(host, null), 3);
        return AppScope.launch(coroutineScope, null, null, new RippleResetCoroutine(host, null), 3);
    }
}
