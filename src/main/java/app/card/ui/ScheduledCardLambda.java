/*
 * Captures the full argument set of AppUtils.EpisodeCardFrame and replays that single call when
 * invoked with a composer. The arguments are a card, its ScheduledState, a label, a modifier,
 * enabled and selected flags, and two flag ints.
 */
package app.card.ui;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.security.AppUtils;
import no.midedex.api.models.card.Card;
import no.midedex.api.models.card.ScheduledState;

public final class ScheduledCardLambda implements Function2 {
    public final Card card;
    public final ScheduledState scheduledState;
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    public final int changedDefault;
    public final Modifier modifier;

    public ScheduledCardLambda(final Card card, final ScheduledState scheduledState, final String label, final Modifier modifier, final boolean enabled, final boolean selected, final int changed, final int changedDefault) {
        this.card = card;
        this.scheduledState = scheduledState;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(final Object o, final Object invoke) {
        final o_2 composer = (o_2)o;
        ((Integer)invoke).getClass();
        // Only changed gets bit 0 set and goes through d_2.V, while changedDefault is forwarded as
        // captured. A changed of 4 and a changedDefault of 2 reach the composable as d_2.V(5) and
        // 2.
        final int updateChangedFlags = d_2.V(changed | 0x1);
        final boolean selected = this.selected;
        final int changedDefault = this.changedDefault;
        AppUtils.EpisodeCardFrame(card, scheduledState, label, modifier, enabled, selected, composer, updateChangedFlags, changedDefault);
        return Unit.INSTANCE;
    }
}
