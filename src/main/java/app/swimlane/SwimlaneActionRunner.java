/*
 * Zero-argument callback that hands a stored Swimlane to a stored Function1 and returns
 * Unit.INSTANCE.
 */
package app.swimlane;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import no.midedex.api.models.swimlane.Swimlane;

public final class SwimlaneActionRunner implements Function0 {
    public final int mode;
    public final Function1 action;
    public final Swimlane swimlane;

    public SwimlaneActionRunner(Function1 consumer, Swimlane swimlane, int mode) {
        this.mode = mode;
        this.action = consumer;
        this.swimlane = swimlane;
    }

    @Override
    public final Object invoke() {
        // Whatever mode holds, the action receives the stored swimlane. Any exception it throws
        // propagates to the caller.
        switch (this.mode) {
            case 0: {
                this.action.invoke(this.swimlane);
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke(this.swimlane);
                return Unit.INSTANCE;
            }
        }
    }
}
