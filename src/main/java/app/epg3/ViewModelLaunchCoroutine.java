/*
 * Defines a coroutine body that starts a child coroutine in the view model's scope, on the view
 * model's default dispatcher. The child runs UpdateEmptyStateContinuation for that view model. The
 * body does not wait for the child and returns Unit immediately. create builds a fresh instance
 * for each start, and invoke chains create and invokeSuspend.
 */
package app.epg3;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.card.ChannelGuideViewModel;
import app.card.UpdateEmptyStateContinuationKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ViewModelLaunchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChannelGuideViewModel $this_launch;

    public ViewModelLaunchCoroutine(ChannelGuideViewModel channelGuideViewModel, Continuation continuationCallback) {
        // The arity 2 given to SuspendLambda matches the Function2 signature.
        super(2, continuationCallback);
        this.$this_launch = channelGuideViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        // The scope argument is not stored, so only the view model and the continuation carry over
        // to the new instance.
        return new ViewModelLaunchCoroutine(this.$this_launch, continuationCallback);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> continuation) {
        return ((ViewModelLaunchCoroutine) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is checked with throwOnFailure before anything is launched.
        ResultKt.throwOnFailure(obj);
        ChannelGuideViewModel channelGuideViewModel = this.$this_launch;
        // The getClass calls throw NullPointerException early if the view model or its dispatchers
        // are null.
        channelGuideViewModel.getClass();
        channelGuideViewModel.getDispatchers().getClass();
        // The child runs on the default dispatcher in the scope of the view model, not in the scope
        // this lambda was given.
        BuildersKt.launch(ViewModelKt.getViewModelScope(channelGuideViewModel), channelGuideViewModel.getDispatchers().getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateEmptyStateContinuationKt.UpdateEmptyStateContinuation(channelGuideViewModel, continuation));
        // The child's completion or failure is never observed here.
        return Unit.INSTANCE;
    }
}
