/*
 * Wraps a no-argument callback as a two-argument suspend lambda so it can be started in a
 * coroutine scope. Each start builds a fresh copy through create, and invokeSuspend runs the
 * callback once with no suspension point, then completes with Unit.
 */
package app.compose;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BlockContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public BlockContinuation(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.block = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BlockContinuation(this.block, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so the callback never runs after an
        // exception has been delivered.
        ResultKt.throwOnFailure(obj);
        this.block.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation; any other
        // types throw ClassCastException here.
        BlockContinuation blockContinuation = (BlockContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the new copy synchronously, and its result is dropped in favour of Unit.
        blockContinuation.invokeSuspend(unit);
        return unit;
    }
}
