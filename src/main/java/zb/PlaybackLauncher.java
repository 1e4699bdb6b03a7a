/*
 * Zero-argument callback tied to a PlayerViewModel whose behaviour depends on kind. Kind 0 acts as
 * a factory for a kind-1 launcher. Any other kind starts a FavoriteToggleContinuation for the view
 * model's current source.
 */
package zb;

import providers.DefaultFactory;

import G9.AppScope;
import G9.DispatcherHolder;

import app.mylist.channels.FavoriteToggleContinuation;
import app.mylist.channels.PlayerViewModel;

import androidx.lifecycle.ViewModelKt;

import base.UnitValue;

import kotlin.jvm.functions.Function0;

import scopes.ClosableScope;

public final class PlaybackLauncher implements Function0 {
    public final int kind;
    public final PlayerViewModel viewModel;

    public PlaybackLauncher(PlayerViewModel playerViewModel, int i) {
        this.kind = i;
        this.viewModel = playerViewModel;
    }

    // Kind 0 hands out a kind-1 launcher; kind 1 launches the coroutine when a source is set.
    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new PlaybackLauncher(this.viewModel, 1);
            default:
                PlayerViewModel playerViewModel = this.viewModel;
                String str = playerViewModel.source;
                // With no source set, nothing is launched, but Unit is still returned.
                if (str != null) {
                    // The coroutine runs in the view model's own scope, so its lifetime is bound
                    // to that view model.
                    ClosableScope scope = ViewModelKt.getViewModelScope(playerViewModel);
                    ((DefaultFactory) playerViewModel.factory).getClass();
                    AppScope.launch(scope, DispatcherHolder.dispatcher, null, new FavoriteToggleContinuation(playerViewModel, str, null), 2);
                }
                return UnitValue.INSTANCE;
        }
    }
}
