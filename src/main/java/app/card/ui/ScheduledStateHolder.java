package app.card.ui;

import androidx.compose.runtime.S_2;
import androidx.compose.runtime.Y_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.o_2;
import kotlin.jvm.functions.Function2;
import app.compose.ClockHolder;
import app.time.Clock;
import app.time.Seconds;
import no.midedex.api.models.card.ScheduledState;

/**
 * Holds the 60-second default spec and the composable that remembers progress for a
 * ScheduledState.
 */
public abstract class ScheduledStateHolder {
    public static final Seconds defaultSpec;
    static {
        defaultSpec = new Seconds(60);
    }

    /**
     * When bit 0x2 of i is set, the caller's defaultSpec is replaced by the 60-second default.
     * Returns the remembered progress state.
     */
    public static final Y_2 rememberScheduledState(final ScheduledState scheduledState, Seconds defaultSpec, o_2 obj, final int n, final int i) {
        obj.S(-795799120);
        // A new Clock and ClockHolder are built on every call, and the collector below captures
        // the holder.
        final Clock clock = new Clock();
        final ClockHolder cachedTime = new ClockHolder(clock);
        if ((i & 0x2) != 0x0) {
            defaultSpec = ScheduledStateHolder.defaultSpec;
        }
        // progress state, recreated whenever the scheduled state changes
        obj.S(1480843031);
        final boolean changed = obj.f((Object)scheduledState);
        Object rememberedValue = obj.I();
        final S_2 empty = androidx.compose.runtime.k.a;
        // The state is rebuilt when scheduledState changed or nothing is stored yet, so progress
        // restarts at 0 with a null second value.
        if (changed || rememberedValue == empty) {
            rememberedValue = d_2.K((Object)new StateProgress(0.0f, null), S_2.r);
            obj.c0(rememberedValue);
        }
        final Y_2 mutableState = (Y_2) rememberedValue;
        obj.q(false);
        // effect that keeps the progress state up to date
        obj.S(1480846318);
        final boolean stateChanged = obj.h(scheduledState);
        final boolean invalid = ((n & 0x70 ^ 0x30) > 32 && obj.f(clock) || (n & 0x30) == 32) | stateChanged | obj.f(mutableState) | obj.h(defaultSpec);
        Object effect = obj.I();
        // The collector is replaced when any captured input changes, so it never writes into an
        // old state or uses an old spec.
        if (invalid || effect == empty) {
            effect = new RatioProgressCollector(scheduledState, cachedTime, mutableState, defaultSpec, null);
            obj.c0(effect);
        }
        final Function2 suspendFunction2 = (Function2) effect;
        obj.q(false);
        d_2.e(obj, scheduledState, suspendFunction2);
        obj.q(false);
        return mutableState;
    }
}
