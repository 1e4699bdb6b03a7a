package app.sylelia;

public final class FlagGatedAction extends k8.i_2 implements q8.n_2 {

    public final q8.a_2 action;
    public final SyleLiaViewModel viewModel;

    public FlagGatedAction(SyleLiaViewModel viewModel, q8.a_2 action, i8.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public i8.d_2 create(Object obj, i8.d_2 completion) {
        return new FlagGatedAction(viewModel, action, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Builds a fresh copy and runs its body at once. It always returns e8.r_2.a.
        FlagGatedAction gated = (FlagGatedAction) create((G9.y_2) p1, (i8.d_2) p2);
        e8.r_2 unit = e8.r_2.a;
        gated.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ac.a_2.O(result);

        // Runs the action only if the view model's flag is set.
        if (((Boolean) viewModel.showConsentDialog.getValue()).booleanValue()) {
            this.action.e();
        }
        return e8.r_2.a;
    }
}
