/*
 * Orders semantics nodes, or pairs whose first element is a bounds box, for accessibility
 * traversal; one class serves three orderings chosen by the mode passed in and exposed as three
 * shared constants.
 */
package app.accessibility;

import java.util.Comparator;

public final class NodeComparator implements Comparator {
   public static final NodeComparator BY_POSITION = new NodeComparator(0);
   public static final NodeComparator BY_POSITION_DESC = new NodeComparator(1);
   public static final NodeComparator BY_TRAVERSAL_ORDER = new NodeComparator(2);
   // 0: nodes left to right, 1: nodes right to left, otherwise pairs by their bounds top to bottom
   public final int mode;

   public NodeComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object p0, Object p1) {
      switch (this.mode) {
         case 0: {
            geometry.Bounds first = ((semantics.Node)p0).getBounds();
            geometry.Bounds second = ((semantics.Node)p1).getBounds();
            // Ties on left fall through to top, then bottom, then right, so two nodes at the same
            // x come top first; e.g. lefts 10 and 10 with tops 5 and 20 give a negative result.
            int result = Float.compare(first.left, second.left);
            if (result == 0) {
               result = Float.compare(first.top, second.top);
               if (result == 0) {
                  result = Float.compare(first.bottom, second.bottom);
                  if (result == 0) {
                     result = Float.compare(first.right, second.right);
                  }
               }
            }

            return result;
         }
         case 1: {
            geometry.Bounds first = ((semantics.Node)p0).getBounds();
            geometry.Bounds second = ((semantics.Node)p1).getBounds();
            // The arguments are swapped here, so a larger right edge sorts first and the rightmost
            // node leads; top and bottom still ascend, and left breaks the last tie in descending
            // order.
            int result = Float.compare(second.right, first.right);
            if (result == 0) {
               result = Float.compare(first.top, second.top);
               if (result == 0) {
                  result = Float.compare(first.bottom, second.bottom);
                  if (result == 0) {
                     result = Float.compare(second.left, first.left);
                  }
               }
            }

            return result;
         }
         default: {
            // These elements are pairs rather than nodes; only each pair's first element, cast to
            // bounds, is compared by top then bottom, and the second element is ignored.
            app.core.TwoValues first = (app.core.TwoValues)p0;
            app.core.TwoValues second = (app.core.TwoValues)p1;
            int result = Float.compare(((geometry.Bounds)first.first).top, ((geometry.Bounds)second.first).top);
            return result == 0 ? Float.compare(((geometry.Bounds)first.first).bottom, ((geometry.Bounds)second.first).bottom) : result;
         }
      }
   }
}
