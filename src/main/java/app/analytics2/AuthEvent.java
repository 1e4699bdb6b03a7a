/*
 * Supplies the name of an authentication analytics event, chosen by an int kind, and supplies no
 * parameters.
 */
package app.analytics2;

import android.os.Bundle;

import app.analytics.AnalyticsEvent;

public final class AuthEvent implements AnalyticsEvent {
    public final int kind;

    public AuthEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getEventName() {
        // Only kind 0 gives "login"; every other value, negative ones included, gives "logout".
        switch (kind) {
            case 0:
                return "login";
            default:
                return "logout";
        }
    }

    @Override
    public final Bundle getParameters() {
        // Both branches return null, so no kind carries parameters.
        switch (kind) {
            case 0:
                return null;

            default:
                return null;
        }
    }

}
