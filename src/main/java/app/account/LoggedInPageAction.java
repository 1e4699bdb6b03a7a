/*
 * Implements a zero-argument action on a LoggedInPage, with the kind choosing the work. Kind 0
 * logs out through the page's lazily resolved MobileAuthenticator and then launches a
 * ResetStateAction on the cast controller. Any other kind runs the page's logout presenter. Each
 * Lazy is resolved when invoke runs, not at construction.
 */
package app.account;

import G9.AppScope;
import G9.DispatcherHolder;
import app.cast.CastPlaybackController;
import app.cast.ResetStateAction;
import kotlin.Lazy;
import kotlin.Unit;
import dispatch.BackgroundDispatcher;
import kotlin.jvm.functions.Function0;
import mainthread.MainDispatcherHolder;
import presenter.UnitComparison;
import providers.DefaultFactory;

import no.midedex.app.account.LoggedInPage;
import no.midedex.app.authentication.MobileAuthenticator;

public final class LoggedInPageAction implements Function0 {
    public final int kind;
    public final LoggedInPage page;

    public LoggedInPageAction(LoggedInPage loggedInPage, int kind) {
        this.kind = kind;
        this.page = loggedInPage;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        LoggedInPage loggedInPage = this.page;
        switch (this.kind) {
            case 0:
                ((MobileAuthenticator) ((Lazy) loggedInPage.profileLazy).getValue()).logout();
                // The controller is resolved only after logout has returned, so the reset always
                // follows the logout.
                CastPlaybackController controller = (CastPlaybackController) ((Lazy) loggedInPage.navigationLazy).getValue();
                ((DefaultFactory) controller.dispatchers).getClass();
                BackgroundDispatcher dispatcher = DispatcherHolder.dispatcher;
                // The reset goes through AppScope.launch with the main dispatcher holder's
                // dispatcher and a null third argument.
                AppScope.launch(controller, MainDispatcherHolder.dispatcher, null, new ResetStateAction(controller, null), 2);
                return unit;
            // Every kind other than 0 lands here, including negative values.
            default:
                ((UnitComparison) ((Lazy) loggedInPage.logoutPresenter).getValue()).run();
                return unit;
        }
    }
}
