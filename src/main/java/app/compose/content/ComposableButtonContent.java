/*
 * Adapts a player control button to Compose's two-argument content callback. The constructor
 * captures the button's modifier, index, title, timeout, weight and click action, plus two
 * change-flag ints. invoke hands all of them on to UiHelpers.PlayerControlButton, together with
 * the composer it receives.
 */
package app.compose.content;

import androidx.compose.runtime.o_2;
import androidx.compose.ui.l;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.injection2.UiHelpers;

public final class ComposableButtonContent implements Function2 {
    public final l modifier;
    public final int index;
    public final String title;
    public final long timeout;
    public final float weight;
    public final Function0 action;
    /**
     * changed is the stored flag value that invoke turns into the flags argument; changedRepeat is
     * forwarded unchanged.
     */
    public final int changed;
    public final int changedRepeat;

    public ComposableButtonContent(l modifier, int index, String title, long timeout, float weight, Function0 action, int changed, int changedRepeat) {
        this.modifier = modifier;
        this.index = index;
        this.title = title;
        this.timeout = timeout;
        this.weight = weight;
        this.action = action;
        this.changed = changed;
        this.changedRepeat = changedRepeat;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        o_2 snapshotMutableState = (o_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();

        l modifier = this.modifier;
        int index = this.index;
        String title = this.title;
        long timeout = this.timeout;
        float weight = this.weight;
        Function0 action = this.action;
        int changed = this.changed;
        int changedRepeat = this.changedRepeat;
        // The stored changed value, not the one passed to invoke, has its lowest bit set before
        // going through d_2.V; for example 6 becomes 7, and 7 stays 7.
        int address = androidx.compose.runtime.d_2.V(changed | 1);
        UiHelpers.PlayerControlButton(modifier, index, title, timeout, weight, action, snapshotMutableState, address, changedRepeat);
        return Unit.INSTANCE;
    }
}
