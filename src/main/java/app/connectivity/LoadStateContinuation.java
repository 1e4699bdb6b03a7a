/*
 * Re-entry object for AccountViewModel.loadState: invokeSuspend stores the incoming result, sets
 * the sign bit of label and calls loadState again, passing itself.
 */
package app.connectivity;

public final class LoadStateContinuation extends k8.c_2 {

   public AccountViewModel L$0;
   public Object result;
   public int label;
   public final AccountViewModel this$0;

   public LoadStateContinuation(AccountViewModel viewModel, k8.c_2 completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadState(this);
   }
}
