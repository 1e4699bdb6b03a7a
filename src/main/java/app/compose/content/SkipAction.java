/*
 * Click action for an interval-skip control, with kind picking the behaviour. Kind 0 returns the
 * active player from the fragment's lazily created PlayerSwitcher. Any other kind advances the
 * fragment's progress by one interval and submits a call to its skip() method through the
 * fragment's gate.
 */
package app.compose.content;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import player.PlayerSwitcher;

import reflect.FunctionReference;

public final class SkipAction implements Function0 {
    public final BaseIntervalFragment controller;
    public final int kind;

    public SkipAction(BaseIntervalFragment controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                BaseIntervalFragment intervalFragment = this.controller;
                PlayerSwitcher playerSwitcher = (PlayerSwitcher) ((Lazy) intervalFragment.lazyHolder).getValue();
                return playerSwitcher.getActivePlayer();
            }
            default:
            {
                BaseIntervalFragment intervalFragment = this.controller;
                // progress is reassigned with the sum before the reference is submitted, so the
                // advanced value is already stored when the gate receives it.
                intervalFragment.progress = intervalFragment.progress.plus(intervalFragment.interval);
                // Bound reference to skip(), handed to the gate
                FunctionReference kFunction = new FunctionReference(0, intervalFragment, BaseIntervalFragment.class, "skip", "skip()V", 0, 4);
                intervalFragment.gate.submit(kFunction);
                return Unit.INSTANCE;
            }
        }
    }
}
