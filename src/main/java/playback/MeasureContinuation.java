/*
 * Resumption object for SuspendSource.measureAsync: invokeSuspend stores the result, sets the sign
 * bit of label, and calls measureAsync again with 0L, 0L and itself.
 */
package playback;

import coroutines.ContinuationImpl;

public final class MeasureContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendSource source;

   public MeasureContinuation(SuspendSource source, ContinuationImpl completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.source.measureAsync(0L, 0L, this);
   }
}
