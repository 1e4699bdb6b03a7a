/*
 * Immutable pairing of a Components scope with a u_2 controller, both stored as given with no
 * checks.
 */
package app.session;

import android.support.v4.media.session.u_2;

import app.runtime.Components;

public final class SessionPair {
    public final Components scope;
    public final u_2 controller;

    public SessionPair(final Components scope, final u_2 controller) {
        this.scope = scope;
        this.controller = controller;
    }
}
