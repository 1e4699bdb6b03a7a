/*
 * Coroutine body that restarts a scroll job. Each run cancels the Job held in job, if there is
 * one. It then launches a ScrollToItemCoroutine for scope and delay through AppScope.launch on
 * source with context, and keeps the returned Job in job.
 */
package app.swimlane.autoscroll;

import androidx.compose.runtime.Y_2;

import G9.AppScope;
import G9.CoroutineScope;
import G9.Job;

import kotlin.Unit;

import coroutines.ContinuationCallback;
import coroutines.CoroutineContext;

import flows.StateFlowHolder;

import kotlin.jvm.functions.Function2;

import coroutines.CoroutineSingletons;

import lambdas.SuspendLambdaBase;

import lists.ListState;

import kotlin.ResultKt;

public final class CollectJob extends SuspendLambdaBase implements Function2 {
    public final CoroutineContext context;
    public final Y_2 job;
    public final int delay;
    public final StateFlowHolder source;
    public final ListState scope;

    public CollectJob(StateFlowHolder stateFlowHolder, CoroutineContext coroutineContext, Y_2 jobState, ListState listState, int delay, ContinuationCallback continuation) {
        super(2, continuation);
        this.source = stateFlowHolder;
        this.context = coroutineContext;
        this.job = jobState;
        this.scope = listState;
        this.delay = delay;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        // obj is ignored; all five captured values are copied into a fresh instance bound to the
        // given continuation.
        return new CollectJob(this.source, this.context, this.job, this.scope, this.delay, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and runs it, so every run starts from a
        // fresh copy with the same captured values.
        return ((CollectJob) create((CoroutineScope) obj, (ContinuationCallback) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Y_2 jobState = this.job;
        Job job = (Job) jobState.getValue();
        // A null value means nothing has been launched yet. Otherwise the earlier job is cancelled
        // before its replacement is launched.
        if (job != null) {
            job.cancel(null);
        }
        // The new Job is stored back into the same holder so that the next run finds and cancels
        // it.
        jobState.setValue(AppScope.launch(this.source, this.context, null, new ScrollToItemCoroutine(this.scope, this.delay, null), 2));
        return Unit.INSTANCE;
    }
}
