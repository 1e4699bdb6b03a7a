package app.swimlane2;

import androidx.compose.runtime.c0_2;

import kotlin.jvm.functions.Function0;

public final class LazyLoadTrigger implements Function0 {

    public LazyLoadTrigger(int threshold, c0_2 state, int offset, int limit) {
        this.threshold = threshold;
        this.state = state;
        this.offset = offset;
        this.limit = limit;
    }

    // Raises the state to the limit once the threshold comes within offset of its value.
    @Override
    public final Object invoke() {
        c0_2 state = this.state;
        // Example: threshold 8, offset 2, state.l() 10, limit 20: 8 >= 8, so n(20) runs. Once
        // state.l() reaches limit, n is no longer called.
        if (threshold >= state.l() - offset && state.l() < limit) {
            state.n(limit);
        }
        return Integer.valueOf(state.l());
    }

    public final int threshold;

    public final int limit;
    public final c0_2 state;
    public final int offset;
}
