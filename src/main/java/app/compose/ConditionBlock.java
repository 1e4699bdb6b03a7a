/*
 * Holds a boolean MutableState and a callback, and works in one of two modes chosen by the
 * constructor argument order. The (state, block) form returns a short-circuit OR of the two, and
 * the (block, state) form sets the state to true and then runs the block.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ConditionBlock implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function0 block;

    public ConditionBlock(MutableState state, Function0 block) {
        this.kind = 0;
        this.state = state;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Example: if the state holds true, the block is never invoked and true is
                // returned; otherwise the block's own Boolean result decides.
                return ((Boolean) this.state.getValue()).booleanValue() || ((Boolean) this.block.invoke()).booleanValue();
            default:
                this.state.setValue(Boolean.TRUE);
                this.block.invoke();
                return Unit.INSTANCE;
        }
    }

    public ConditionBlock(Function0 block, MutableState state) {
        this.kind = 1;
        this.block = block;
        this.state = state;
    }
}
