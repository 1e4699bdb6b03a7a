/*
 * Implements a Function1 callback whose kind chooses between two jobs. Kind 0 takes an
 * AuthenticationState and switches between two fragment containers found under the stored view.
 * Any other kind takes a PlayerEvent and shows the stored view only when that event is a
 * KickedState. Both branches return Unit.INSTANCE.
 */
package app.account;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import app.channels.db.ViewDragUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import player.KickedState;
import player.PlayerEvent;
import app.tv.compose.TvComposeUtils;

import no.midedex.api.oauth.AuthenticationState;
import no.midedex.app.R;

public final class AuthViewToggler implements Function1 {
    /**
     * Kind 0 expects an AuthenticationState argument, and any other value expects a PlayerEvent.
     * An argument of the wrong type fails its cast with ClassCastException.
     */
    public final int kind;
    /**
     * For kind 0 this view must be a RelativeLayout that holds both containers. For other kinds it
     * is the view whose visibility is switched.
     */
    public final View view;

    public AuthViewToggler(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // functions.Consumer
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AuthenticationState authenticationState = (AuthenticationState) obj;
                View view = this.view;
                // Both containers are looked up before any visibility change, so a missing one
                // throws NullPointerException naming its resource and leaves both views as they
                // were.
                FragmentContainerView unauthenticatedContainer = (FragmentContainerView) ViewDragUtils.findViewInHierarchy(view, R.id.container_unauthenticted);
                if (unauthenticatedContainer != null) {
                    FragmentContainerView authenticatedContainer = (FragmentContainerView) ViewDragUtils.findViewInHierarchy(view, R.id.container_authenticated);
                    if (authenticatedContainer != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        // Exactly one container is shown: the unauthenticated one when not
                        // authenticated, otherwise the authenticated one.
                        if (!authenticationState.isAuthenticated()) {
                            TvComposeUtils.show(unauthenticatedContainer);
                            TvComposeUtils.hide(authenticatedContainer);
                        } else {
                            TvComposeUtils.hide(unauthenticatedContainer);
                            TvComposeUtils.show(authenticatedContainer);
                        }
                        return Unit.INSTANCE;
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container_authenticated)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container_unauthenticted)));
            default:
                // A null event passes the cast, and instanceof is then false, so null hides the
                // view.
                boolean kicked = ((PlayerEvent) obj) instanceof KickedState;
                View target = this.view;
                if (kicked) {
                    TvComposeUtils.show(target);
                } else {
                    TvComposeUtils.hide(target);
                }
                return Unit.INSTANCE;
        }
    }
}
