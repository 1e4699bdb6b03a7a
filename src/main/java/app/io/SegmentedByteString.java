/*
 * Presents its segments array as a random-access List of ByteString whose size is the segment
 * count and whose get reads the array directly.
 */
package app.io;

import app.collections.BaseList;
import java.util.RandomAccess;

public final class SegmentedByteString extends BaseList implements RandomAccess {
   public final ByteString[] segments;
   public final int[] directory;

   public SegmentedByteString(ByteString[] segments, int[] directory) {
      this.segments = segments;
      this.directory = directory;
   }

   @Override
   public final boolean contains(Object element) {
      // Any element that is not a ByteString, null included, answers false without a search.
      return element instanceof ByteString ? super.contains((ByteString)element) : false;
   }

   @Override
   public final int size() {
      return this.segments.length;
   }

   @Override
   public final Object get(int index) {
      // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
      return this.segments[index];
   }

   @Override
   public final int indexOf(Object element) {
      return element instanceof ByteString ? super.indexOf((ByteString)element) : -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      return element instanceof ByteString ? super.lastIndexOf((ByteString)element) : -1;
   }
}
