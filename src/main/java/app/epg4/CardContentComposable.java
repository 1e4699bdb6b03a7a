/*
 * Renders one of five card composables for a stored Card and modifier when invoked with a
 * composer, and the kind field picks which one. Each branch sets the lowest bit of changed, passes
 * that value through d_2.V as the flags argument, and returns Unit.
 */
package app.epg4;

import app.channel2.ChannelScreen;
import app.channels.db.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.home.UiHelpers;

import no.midedex.api.models.card.Card;

public final class CardContentComposable implements Function2 {
    /**
     * Picks the target: 0 is cardContent, 1 is CardDetails, 2 is AgeLimitBadge and 3 is
     * CardHeader. Any other value, negative ones included, falls through to ScheduleProgress.
     */
    public final int kind;
    public final Card card;
    public final androidx.compose.ui.l modifier;
    /**
     * These are the caller's flags. invoke ORs in 1 before using them, so 4 becomes 5, while 5
     * stays 5.
     */
    public final int changed;

    public CardContentComposable(Card card, androidx.compose.ui.l modifier, int changed, int kind) {
        this.kind = kind;
        this.card = card;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The first argument must be an o_2 composer, or the cast throws ClassCastException.
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags;
        switch (kind) {
            case 0:
                updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                UiHelpers.cardContent(this.card, this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ComposeHelpers.CardDetails(this.card, this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                app.ui.util.UiHelpers.AgeLimitBadge(this.card, this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            case 3:
                updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ChannelScreen.CardHeader(this.card, this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                updatedFlags = androidx.compose.runtime.d_2.V(this.changed | 1);
                ChannelScreen.ScheduleProgress(this.card, this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
