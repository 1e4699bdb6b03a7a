package app.swimlane;

import kotlin.Unit;
import functions.ActionCallback;
import functions.Consumer;
import no.midedex.api.models.swimlane.Swimlane;

/**
 * Runs action on the fixed swimlane.
 */
public final class SwimlaneActionRunner implements ActionCallback {
    public final int mode;
    public final Consumer action;
    public final Swimlane swimlane;

    public SwimlaneActionRunner(Consumer consumer, Swimlane swimlane, int mode) {
        this.mode = mode;
        this.action = consumer;
        this.swimlane = swimlane;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical: whatever the mode, the swimlane goes to action and Unit
        // comes back.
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
