package app.epg3;

import androidx.lifecycle.m0_2;

import G9.AppScope;
import G9.CoroutineScope;
import G9.DispatcherHolder;
import app.card.ChannelGuideViewModel;
import app.card.UpdateEmptyStateContinuation;
import continuations.ContinuationCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import coroutines.CoroutineSingletons;
import lambdas.SuspendLambdaBase;
import providers.DefaultFactory;
import kotlin.ResultKt;

/**
 * Suspend lambda that starts UpdateEmptyStateContinuation for the view model and returns Unit
 * without suspending.
 */
public final class ViewModelLaunchCoroutine extends SuspendLambdaBase implements Function2 {
    public final ChannelGuideViewModel $this_launch;

    public ViewModelLaunchCoroutine(ChannelGuideViewModel channelGuideViewModel, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.$this_launch = channelGuideViewModel;
    }

    @Override // lambdas.SuspendLambdaBase
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        // A new instance per continuation keeps each run's state separate.
        return new ViewModelLaunchCoroutine(this.$this_launch, continuationCallback);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object continuation) {
        // Each invoke builds a fresh instance through create and runs its body from Unit.
        return ((ViewModelLaunchCoroutine) create((CoroutineScope) obj, (ContinuationCallback) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is checked with throwOnFailure before anything is launched.
        ResultKt.throwOnFailure(obj);
        ChannelGuideViewModel channelGuideViewModel = this.$this_launch;
        channelGuideViewModel.getClass();
        ((DefaultFactory) channelGuideViewModel.dispatchers).getClass();
        // The child runs on DispatcherHolder.dispatcher in the scope from m0_2.k, not in the scope
        // this lambda was given.
        AppScope.launch(m0_2.k(channelGuideViewModel), DispatcherHolder.dispatcher, null, new UpdateEmptyStateContinuation(channelGuideViewModel, null), 2);
        return Unit.INSTANCE;
    }
}
