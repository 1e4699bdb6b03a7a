/*
 * Implements a Function2 that Compose calls with a composer and an int. Kind 0 renders
 * ExternalServiceHeader and any other kind renders ActivatedConfirmation, both for the stored
 * config. The flags passed on come from the stored changed value, not from the incoming int.
 */
package app.account;

import androidx.compose.runtime.o_2;

import channels.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final ExternalServiceConfig config;
    /**
     * Flag bits captured at construction and reused unchanged on every invoke.
     */
    public final int changed;

    public ComposableWrapper(ExternalServiceConfig externalServiceConfig, int changed, int kind) {
        this.kind = kind;
        this.config = externalServiceConfig;
        this.changed = changed;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object flagsObject) {
        int kind = this.kind;
        o_2 composer = (o_2) obj;
        ((Integer) flagsObject).intValue();
        switch (kind) {
            case 0:
                // The lowest bit is set before d_2.V is applied: 6 becomes 7, and an odd value
                // such as 5 stays 5.
                int headerFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeHelpers.ExternalServiceHeader(this.config, composer, headerFlags);
                return Unit.INSTANCE;
            default:
                int confirmationFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeHelpers.ActivatedConfirmation(this.config, composer, confirmationFlags);
                return Unit.INSTANCE;
        }
    }
}
