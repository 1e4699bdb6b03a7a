/*
 * Three fixed control sizes, small 24, medium 32 and large 64 dp, set by a no-argument
 * constructor, so every instance holds the same values. equals, hashCode and toString take the
 * fields in the order small, medium, large, using DpFormat for comparison and text.
 */
package app.tv.layout;

import app.common.hash.HashUtils;
import app.density.DpFormat;

public final class ControlsSetup {
   public final float small;
   public final float medium;
   public final float large;

   public ControlsSetup() {
      this.small = 24;
      this.medium = 32;
      this.large = 64;
   }

   public final boolean equals(Object obj) {
      boolean same = true;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof ControlsSetup)) {
         return false;
      } else {
         ControlsSetup other = (ControlsSetup)obj;
         if(!DpFormat.dpEquals(this.small, other.small)) {
            return false;
         } else if(!DpFormat.dpEquals(this.medium, other.medium)) {
            return false;
         } else {
            boolean result;
            if(DpFormat.dpEquals(this.large, other.large)) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public final int hashCode() {
      // small's hash times 31 is combined with medium through HashUtils.combine using 31, and
      // large's hash is added last without a multiplier.
      return HashUtils.combine(this.medium, Float.hashCode(this.small) * 31 + 0, 31) + Float.hashCode(this.large);
   }

   public final String toString() {
      String smallText = DpFormat.toDpString(this.small);
      String mediumText = DpFormat.toDpString(this.medium);
      String largeText = DpFormat.toDpString(this.large);
      return new StringBuilder("Controls(small=").append(smallText).append(", medium=").append(mediumText).append(", large=").append(largeText).append(")").toString();
   }
}
