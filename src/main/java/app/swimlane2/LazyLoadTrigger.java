package app.swimlane2;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class LazyLoadTrigger implements Function0 {

    public LazyLoadTrigger(int threshold, MutableIntState state, int offset, int limit) {
        this.threshold = threshold;
        this.state = state;
        this.offset = offset;
        this.limit = limit;
    }

    // Raises the state to the limit once the threshold comes within offset of its value.
    @Override
    public final Object invoke() {
        MutableIntState state = this.state;
        // Example: threshold 8, offset 2, state.intValue 10, limit 20: 8 >= 8, so setIntValue(20) runs. Once
        // state.intValue reaches limit, setIntValue is no longer called.
        if (threshold >= state.getIntValue() - offset && state.getIntValue() < limit) {
            state.setIntValue(limit);
        }
        return Integer.valueOf(state.getIntValue());
    }

    public final int threshold;

    public final int limit;
    public final MutableIntState state;
    public final int offset;
}
