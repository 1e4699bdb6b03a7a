/*
 * Remembers a MutableState holding StateProgress for a ScheduledState and starts a LaunchedEffect
 * that runs a RatioProgressCollector to keep that state updated. Both the state and the collector
 * are cached in the composer's remembered slots and rebuilt when their inputs change. As a result,
 * the caller gets the same MutableState across recompositions while scheduledState is unchanged.
 */
package app.card.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function2;
import app.compose.ClockHolder;
import app.time.Clock;
import app.time.Seconds;
import no.midedex.api.models.card.ScheduledState;

public abstract class ScheduledStateHolder {
    /**
     * Fallback interval of Seconds(60), used when bit 1 of the defaults mask is set.
     */
    public static final Seconds defaultSpec;
    static {
        defaultSpec = new Seconds(60);
    }

    /**
     * n carries the caller's change bits and i the defaults mask. The outer replace group opened
     * first must be closed last, with both inner groups balanced inside it.
     */
    public static final MutableState rememberScheduledState(final ScheduledState scheduledState, Seconds defaultSpec, Composer composer, final int n, final int i) {
        composer.startReplaceGroup(-795799120);
        final Clock clock = new Clock();
        final ClockHolder cachedTime = new ClockHolder(clock);
        // With i = 2, the passed defaultSpec is ignored and the static Seconds(60) is used.
        if ((i & 0x2) != 0x0) {
            defaultSpec = ScheduledStateHolder.defaultSpec;
        }
        // progress state, recreated whenever the scheduled state changes
        composer.startReplaceGroup(1480843031);
        final boolean changed = composer.changed(scheduledState);
        Object rememberedValue = composer.rememberedValue();
        final Object empty = Composer.Companion.getEmpty();
        if (changed || rememberedValue == empty) {
            // A new state starts from StateProgress(0.0f, null), so a changed scheduledState
            // resets progress instead of carrying over the old value.
            rememberedValue = SnapshotStateKt.mutableStateOf(new StateProgress(0.0f, null), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedValue);
        }
        final MutableState mutableState = (MutableState) rememberedValue;
        composer.endReplaceGroup();
        // effect that keeps the progress state up to date
        composer.startReplaceGroup(1480846318);
        final boolean stateChanged = composer.changedInstance(scheduledState);
        // For n = 0x20, the masked bits XOR 0x30 give 0x10, which is not above 32, but (n & 0x30)
        // == 32 holds and the collector is rebuilt. For n = 0x40, the XOR gives 0x70, so
        // composer.changed(clock) decides.
        final boolean invalid = ((n & 0x70 ^ 0x30) > 32 && composer.changed(clock) || (n & 0x30) == 32) | stateChanged | composer.changed(mutableState) | composer.changedInstance(defaultSpec);
        Object effect = composer.rememberedValue();
        if (invalid || effect == empty) {
            effect = new RatioProgressCollector(scheduledState, cachedTime, mutableState, defaultSpec);
            composer.updateRememberedValue(effect);
        }
        final Function2 suspendFunction2 = (Function2) effect;
        composer.endReplaceGroup();
        // Keying on scheduledState restarts the collector coroutine whenever the scheduled state
        // changes.
        EffectsKt.LaunchedEffect(scheduledState, suspendFunction2, composer, 0);
        composer.endReplaceGroup();
        return mutableState;
    }
}
