/*
 * Interface whose four default methods ignore their arguments and report zero. measure and
 * lengthOf return MeasureConstants.ZERO, while the suspend variants return an InlineValue wrapping
 * InlineValue.ZERO at once, without using the continuation.
 */
package playback;

import geometry.MeasureConstants;
import app.density.InlineValue;
import continuations.ContinuationCallback;

public interface MeasureSource {
   default long measure(int flags, long startPos, long endPos) {
      int defaultFlags = MeasureConstants.DEFAULT_FLAGS;
      return MeasureConstants.ZERO;
   }

   default Object measureSuspend(long startPos, long endPos, ContinuationCallback continuation) {
      long value = InlineValue.ZERO;
      return new InlineValue(value);
   }

   default long lengthOf(int flags, long position) {
      int defaultFlags = MeasureConstants.DEFAULT_FLAGS;
      return MeasureConstants.ZERO;
   }

   default Object lengthOfSuspend(long position, ContinuationCallback continuation) {
      long empty = InlineValue.ZERO;
      return new InlineValue(empty);
   }
}
