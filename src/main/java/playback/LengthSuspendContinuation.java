/*
 * Resumption object for MeasureSourceDelegate.doLengthOfSuspend, with public owner and position
 * fields the resumed call can read. invokeSuspend stores the result, sets the sign bit of flags
 * and re-enters with 0L.
 */
package playback;

import coroutines.ContinuationImpl;

public final class LengthSuspendContinuation extends ContinuationImpl {
   public MeasureSourceDelegate owner;
   public long position;
   public Object result;
   public int flags;
   public final MeasureSourceDelegate source;

   public LengthSuspendContinuation(MeasureSourceDelegate source, ContinuationImpl completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.source.doLengthOfSuspend(0L, this);
   }
}
