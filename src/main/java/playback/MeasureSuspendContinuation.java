/*
 * Resumption object for MeasureSourceDelegate.doMeasureSuspend, with public owner, startPos and
 * endPos fields the resumed call can read. invokeSuspend stores the result, sets the sign bit of
 * flags and re-enters with 0L for both positions.
 */
package playback;

import coroutines.ContinuationImpl;

public final class MeasureSuspendContinuation extends ContinuationImpl {
   public MeasureSourceDelegate owner;
   public long startPos;
   public long endPos;
   public Object result;
   public int flags;
   public final MeasureSourceDelegate source;

   public MeasureSuspendContinuation(MeasureSourceDelegate source, ContinuationImpl completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.source.doMeasureSuspend(0L, 0L, this);
   }
}
