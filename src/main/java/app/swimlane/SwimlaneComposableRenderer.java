/*
 * Stores a Swimlane, a modifier, a click callback and flags. On invoke, it draws a show-more
 * button for the swimlane, choosing the mobile or TV call by mode. Both calls get the swimlane,
 * modifier, callback, composer and d_2.V of flags with bit 0 set, and return Unit.INSTANCE.
 */
package app.swimlane;

import app.security.ScreenComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.midedex.api.models.swimlane.Swimlane;

public final class SwimlaneComposableRenderer implements Function2 {
    public final int mode;
    public final Swimlane swimlane;
    public final androidx.compose.ui.l modifier;
    public final Function1 onClick;
    public final int flags;

    public SwimlaneComposableRenderer(Swimlane swimlane, androidx.compose.ui.l modifier, Function1 consumer, int flags, int mode) {
        this.mode = mode;
        this.swimlane = swimlane;
        this.modifier = modifier;
        this.onClick = consumer;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerObject;
        ((Integer) changed).getClass();
        switch (this.mode) {
            // Only mode 0 takes the non-TV call. Any other mode, including negatives, goes to
            // SwimlaneShowMoreButtonTv.
            case 0: {
                // flags 2 becomes 3 here, and flags 3 stays 3.
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.ui.l modifier = this.modifier;
                Function1 consumer = this.onClick;
                ScreenComponents.SwimlaneShowMoreButton(this.swimlane, modifier, consumer, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                int n = androidx.compose.runtime.d_2.V(this.flags | 1);
                androidx.compose.ui.l modifier = this.modifier;
                Function1 consumer = this.onClick;
                ScreenComponents.SwimlaneShowMoreButtonTv(this.swimlane, modifier, consumer, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
