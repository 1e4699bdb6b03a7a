package app.swimlane;

public final class GuardedAction implements q8.a_2 {
    public final int variant;
    public final boolean flag;
    public final Object target;

    public GuardedAction(boolean flag, Object target, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Variant 0 answers a condition. Any other variant runs target only when flag is false and
     * then returns the unit value.
     */
    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                return this.flag && ((androidx.compose.runtime.c0_2)this.target).l() == -1;
            default:
                if(!this.flag) {
                    ((q8.a_2)this.target).e();
                }
                return e8.r_2.a;
        }
    }
}
