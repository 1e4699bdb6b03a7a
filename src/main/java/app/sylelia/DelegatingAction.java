package app.sylelia;

public final class DelegatingAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function0<?> action;

    public DelegatingAction(kotlin.jvm.functions.Function0<?> action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The action's own return value is always discarded. Kinds 1 and 2 return Boolean.TRUE,
        // and every other kind returns kotlin.Unit.INSTANCE. A caller that needs a Boolean must use kind 1 or
        // 2.
        switch (kind) {
            case 0: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                return Boolean.TRUE;
            }
            case 2: {
                action.invoke();
                return Boolean.TRUE;
            }
            case 3: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
