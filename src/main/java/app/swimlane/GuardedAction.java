/*
 * Zero-argument function whose result depends on variant: variant 0 returns whether flag is set
 * and the target int state equals -1, while any other variant runs the target function only when
 * flag is false and then returns Unit.
 */
package app.swimlane;

public final class GuardedAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final boolean flag;
    public final Object target;

    public GuardedAction(boolean flag, Object target, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.flag && ((androidx.compose.runtime.MutableIntState)this.target).getIntValue() == -1;
            default:
                if(!this.flag) {
                    ((kotlin.jvm.functions.Function0)this.target).invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
