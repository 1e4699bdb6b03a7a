/*
 * Immutable button measurements: a border size fixed at 1, a caller-given height and icon padding
 * in dp, and a cornerSize shape. equals, hashCode and toString each take the four fields in the
 * same order. The floats are compared and printed through DpFormat, and the shape uses its own
 * methods.
 */
package app.tv.layout;

import app.channels.db.ComposeHelpers;
import app.common.hash.HashUtils;
import app.density.DpFormat;

public final class ButtonSetup {
   public final float borderSize;
   public final float height;
   public final float iconPadding;
   public final ComposeHelpers cornerSize;

   public ButtonSetup(float height, float iconPadding, ComposeHelpers cornerSize) {
      // Border size is not a constructor argument, so every instance holds 1 and instances can
      // differ only in the other three fields.
      this.borderSize = 1;
      this.height = height;
      this.iconPadding = iconPadding;
      this.cornerSize = cornerSize;
   }

   public final boolean equals(Object obj) {
      boolean same = true;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof ButtonSetup)) {
         return false;
      } else {
         ButtonSetup other = (ButtonSetup)obj;
         if(!DpFormat.dpEquals(this.borderSize, other.borderSize)) {
            return false;
         } else if(!DpFormat.dpEquals(this.height, other.height)) {
            return false;
         } else {
            boolean result;
            if(!DpFormat.dpEquals(this.iconPadding, other.iconPadding)) {
               result = false;
            } else if(this.cornerSize.equals(other.cornerSize)) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public final int hashCode() {
      // Read inside out. borderSize's hash times 31 seeds the fold, height and then iconPadding
      // are folded in by HashUtils.combine with 31, and cornerSize's hash is added last without a
      // multiplier.
      return this.cornerSize.hashCode() + HashUtils.combine(this.iconPadding, HashUtils.combine(this.height, Float.hashCode(this.borderSize) * 31 + 0, 31), 31);
   }

   public final String toString() {
      String borderSizeText = DpFormat.toDpString(this.borderSize);
      String heightText = DpFormat.toDpString(this.height);
      String iconPaddingText = DpFormat.toDpString(this.iconPadding);
      StringBuilder builder = new StringBuilder("Button(borderSize=").append(borderSizeText).append(", height=").append(heightText).append(", iconPadding=");
      builder.append(iconPaddingText);
      builder.append(", cornerSize=");
      builder.append(this.cornerSize);
      builder.append(")");
      return builder.toString();
   }
}
