/*
 * Width and height of a standard card image in dp. equals compares width then height through
 * DpFormat.dpEquals, and toString prints both as Standard(...) through DpFormat.toDpString.
 */
package app.tv.layout;

import app.density.DpFormat;

public final class StandardImageSize {
   public final float imageWidth;
   public final float imageHeight;

   public StandardImageSize(float imageWidth, float imageHeight) {
      this.imageWidth = imageWidth;
      this.imageHeight = imageHeight;
   }

   public final boolean equals(Object obj) {
      boolean same = true;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof StandardImageSize)) {
         return false;
      } else {
         StandardImageSize other = (StandardImageSize)obj;
         // Width is checked first and a mismatch returns false at once, so height is compared only
         // when the widths match.
         if(!DpFormat.dpEquals(this.imageWidth, other.imageWidth)) {
            return false;
         } else {
            boolean result;
            if(DpFormat.dpEquals(this.imageHeight, other.imageHeight)) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public final int hashCode() {
      // width's hash times 31 plus height's hash. For the standard preset's width 160 and height
      // 90, these are Float.hashCode(160f) and Float.hashCode(90f), and any overflow wraps.
      return Float.hashCode(this.imageHeight) + Float.hashCode(this.imageWidth) * 31;
   }

   public final String toString() {
      String widthText = DpFormat.toDpString(this.imageWidth);
      String heightText = DpFormat.toDpString(this.imageHeight);
      return new StringBuilder("Standard(imageWidth=").append(widthText).append(", imageHeight=").append(heightText).append(")").toString();
   }
}
