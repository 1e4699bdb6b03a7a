package app.compose;

import androidx.compose.runtime.Y_2;

import kotlin.Unit;

import q8.Function0;

public final class ConditionBlock implements Function0 {
    public final int kind;
    public final Y_2 state;
    public final Function0 block;

    /**
     * Argument order selects the kind: (state, block) gives 0 and (block, state) gives 1.
     */
    public ConditionBlock(Y_2 state, Function0 block) {
        this.kind = 0;
        this.state = state;
        this.block = block;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                // block is not evaluated when state is already true.
                return ((Boolean) this.state.getValue()).booleanValue() || ((Boolean) this.block.e()).booleanValue();
            default:
                // state becomes true before block runs.
                this.state.setValue(Boolean.TRUE);
                this.block.e();
                return Unit.a;
        }
    }

    public ConditionBlock(Function0 block, Y_2 state) {
        this.kind = 1;
        this.block = block;
        this.state = state;
    }
}
