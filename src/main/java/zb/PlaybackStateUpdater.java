/*
 * Coroutine body that writes a playback snapshot (playing flag, source and title) into a
 * PlayerViewModel. create copies the captured values into a fresh instance bound to a new
 * continuation. invoke builds that instance and calls invokeSuspend on it directly. invokeSuspend
 * then does all the writes without ever suspending.
 */
package zb;

import coroutines.WorkScope;

import app.mylist.channels.PlayerViewModel;

import base.UnitValue;

import lambdas.SuspendLambdaBase;

import kotlin.jvm.functions.Function2;

import continuations.ContinuationCallback;

import intrinsics.SuspendMarker;

import kotlin.ResultKt;

public final class PlaybackStateUpdater extends SuspendLambdaBase implements Function2 {
    public final PlayerViewModel viewModel;
    public final boolean playing;
    public final String source;
    public final String title;

    public PlaybackStateUpdater(PlayerViewModel playerViewModel, boolean z, String str, String str2, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.viewModel = playerViewModel;
        this.playing = z;
        this.source = str;
        this.title = str2;
    }

    @Override // lambdas.SuspendLambdaBase
    public final ContinuationCallback create(Object obj, ContinuationCallback continuationCallback) {
        return new PlaybackStateUpdater(this.viewModel, this.playing, this.source, this.title, continuationCallback);
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to WorkScope but create ignores it; only the continuation is
        // carried into the new instance.
        PlaybackStateUpdater playbackStateUpdater = (PlaybackStateUpdater) create((WorkScope) obj, (ContinuationCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        playbackStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any view model field is touched.
        ResultKt.throwOnFailure(obj);
        Boolean bool = this.playing;
        PlayerViewModel playerViewModel = this.viewModel;
        playerViewModel.playingState.setValue(bool);
        playerViewModel.source = this.source;
        String str = this.title;
        // A null title is stored as an empty string, so this never writes null into title; source
        // is stored as given, null included.
        if (str == null) {
            str = "";
        }
        playerViewModel.title = str;
        return UnitValue.INSTANCE;
    }
}
