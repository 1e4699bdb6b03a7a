/*
 * Resumption object for SuspendSource.lengthAsync: invokeSuspend stores the result, sets the sign
 * bit of label, and calls lengthAsync again with 0L and itself.
 */
package playback;

import coroutines.ContinuationImpl;

public final class LengthContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendSource source;

   public LengthContinuation(SuspendSource source, ContinuationImpl completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.source.lengthAsync(0L, this);
   }
}
