/*
 * Lifecycle-bound holder for a router, an availability status and a weak reference to an activity,
 * tied to a CastPlaybackController host. In b, which logs onDestroy, it passes its observer to the
 * router's h when a router is set, then clears both router and status.
 */
package app.dialog;

import X2.D_2;

import androidx.lifecycle.K_2;
import androidx.lifecycle.j_2;

import app.cast.CastPlaybackController;

import app.logging.Logger3;

import java.lang.ref.WeakReference;

public final class AvailabilityObserver implements j_2 {
    public D_2 router;
    public AvailabilityStatus status;
    public final CastPlaybackController host;
    /**
     * Starts with an empty reference, so reads before an activity is stored yield null instead of
     * failing.
     */
    public WeakReference activityRef = new WeakReference(null);
    public final Q4.e_2 apiAvailability = Q4.e_2.d;
    public final CastRouteHandler observer;

    public AvailabilityObserver(CastPlaybackController castPlaybackController) {
        this.host = castPlaybackController;
        this.observer = new CastRouteHandler(this, 0);
    }

    @Override
    public final void b(K_2 k) {
        Logger3.INSTANCE.log("onDestroy");
        D_2 currentRouter = this.router;
        if (currentRouter != null) {
            currentRouter.h(this.observer);
        }
        // Cleared even when no router was set, so a later destroy call finds nothing to detach.
        this.router = null;
        this.status = null;
    }
}
