package app.compose;

import G9.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import i8.Continuation;

import coroutines.CoroutineSingletons;

import k8.SuspendLambda;

import q8.Function0;
import q8.Function2;

public final class BlockContinuation extends SuspendLambda implements Function2 {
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
        // A failed resume result is rethrown here, before block runs.
        ResultKt.throwOnFailure(obj);
        this.block.e();
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy to completion synchronously. block is called once, and Unit is
        // returned rather than any suspension marker.
        BlockContinuation blockContinuation = (BlockContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        blockContinuation.invokeSuspend(unit);
        return unit;
    }
}
