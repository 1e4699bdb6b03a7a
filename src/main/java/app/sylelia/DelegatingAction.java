package app.sylelia;

public final class DelegatingAction implements q8.a_2 {
    public final int kind;
    public final q8.a_2 action;

    public DelegatingAction(q8.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object e() {
        // The action's own return value is always discarded. Kinds 1 and 2 return Boolean.TRUE,
        // and every other kind returns e8.r_2.a. A caller that needs a Boolean must use kind 1 or
        // 2.
        switch (kind) {
            case 0: {
                action.e();
                return e8.r_2.a;
            }
            case 1: {
                action.e();
                return Boolean.TRUE;
            }
            case 2: {
                action.e();
                return Boolean.TRUE;
            }
            case 3: {
                action.e();
                return e8.r_2.a;
            }
            case 4: {
                action.e();
                return e8.r_2.a;
            }
            default: {
                action.e();
                return e8.r_2.a;
            }
        }
    }
}
