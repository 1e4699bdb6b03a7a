/*
 * Holds eleven dp measurements for the Epg layout. Four come from the caller (lengthMinute,
 * topPaddingVertical, channelViewWidth, rowHeight) and seven are fixed in the constructor. equals,
 * hashCode and toString each process all eleven fields in declaration order. They use
 * DpFormat.dpEquals to compare, HashUtils.combine to hash and DpFormat.toDpString to print, so a
 * new field must be added to all three.
 */
package app.tv.layout;

import app.common.hash.HashUtils;
import app.density.DpFormat;
import app.render.StringUtils;

public final class EpgSetup {
   public final float lengthMinute;
   public final float topPaddingVertical;
   public final float dateWidth;
   public final float inlineEpgDetail;
   public final float inlineImageWidth;
   public final float detailsViewWidth;
   public final float circleRadius;
   public final float channelViewWidth;
   public final float rowHeight;
   public final float timeBarHeight;
   public final float logoSize;

   /**
    * The argument order differs from the field order. channelViewWidth and rowHeight come third
    * and fourth here, but as fields they sit between the fixed circleRadius and timeBarHeight.
    */
   public EpgSetup(float lengthMinute, float topPaddingVertical, float channelViewWidth, float rowHeight) {
      this.lengthMinute = lengthMinute;
      this.topPaddingVertical = topPaddingVertical;
      // dateWidth 144, inlineEpgDetail 114, inlineImageWidth 202, detailsViewWidth 480,
      // circleRadius 6, timeBarHeight 40 and logoSize 40 are fixed here, and no constructor
      // argument can change them.
      this.dateWidth = 144;
      this.inlineEpgDetail = 114;
      this.inlineImageWidth = 202;
      this.detailsViewWidth = 480;
      this.circleRadius = 6;
      this.channelViewWidth = channelViewWidth;
      this.rowHeight = rowHeight;
      this.timeBarHeight = 40;
      this.logoSize = 40;
   }

   public final boolean equals(Object obj) {
      boolean same = true;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof EpgSetup)) {
         return false;
      } else {
         EpgSetup other = (EpgSetup)obj;
         // Stops at the first field that differs, in declaration order; logoSize, checked last,
         // decides the result only when all ten earlier fields match.
         if(!DpFormat.dpEquals(this.lengthMinute, other.lengthMinute)) {
            return false;
         } else if(!DpFormat.dpEquals(this.topPaddingVertical, other.topPaddingVertical)) {
            return false;
         } else if(!DpFormat.dpEquals(this.dateWidth, other.dateWidth)) {
            return false;
         } else if(!DpFormat.dpEquals(this.inlineEpgDetail, other.inlineEpgDetail)) {
            return false;
         } else if(!DpFormat.dpEquals(this.inlineImageWidth, other.inlineImageWidth)) {
            return false;
         } else if(!DpFormat.dpEquals(this.detailsViewWidth, other.detailsViewWidth)) {
            return false;
         } else if(!DpFormat.dpEquals(this.circleRadius, other.circleRadius)) {
            return false;
         } else if(!DpFormat.dpEquals(this.channelViewWidth, other.channelViewWidth)) {
            return false;
         } else if(!DpFormat.dpEquals(this.rowHeight, other.rowHeight)) {
            return false;
         } else if(!DpFormat.dpEquals(this.timeBarHeight, other.timeBarHeight)) {
            return false;
         } else {
            boolean result;
            if(DpFormat.dpEquals(this.logoSize, other.logoSize)) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public final int hashCode() {
      // Read inside out. lengthMinute's hash times 31 is the innermost seed, and each field from
      // topPaddingVertical through timeBarHeight is then folded in by HashUtils.combine with 31.
      // logoSize's hash is added last without a multiplier.
      return HashUtils.combine(this.timeBarHeight, HashUtils.combine(this.rowHeight, HashUtils.combine(this.channelViewWidth, HashUtils.combine(this.circleRadius, HashUtils.combine(this.detailsViewWidth, HashUtils.combine(this.inlineImageWidth, HashUtils.combine(this.inlineEpgDetail, HashUtils.combine(this.dateWidth, HashUtils.combine(this.topPaddingVertical, Float.hashCode(this.lengthMinute) * 31 + 0, 31), 31), 31), 31), 31), 31), 31), 31), 31) + Float.hashCode(this.logoSize);
   }

   public final String toString() {
      String lengthMinuteText = DpFormat.toDpString(this.lengthMinute);
      String topPaddingText = DpFormat.toDpString(this.topPaddingVertical);
      String dateWidthText = DpFormat.toDpString(this.dateWidth);
      String inlineDetailText = DpFormat.toDpString(this.inlineEpgDetail);
      String inlineImageText = DpFormat.toDpString(this.inlineImageWidth);
      String detailsViewText = DpFormat.toDpString(this.detailsViewWidth);
      String circleRadiusText = DpFormat.toDpString(this.circleRadius);
      String channelViewText = DpFormat.toDpString(this.channelViewWidth);
      String rowHeightText = DpFormat.toDpString(this.rowHeight);
      String timeBarText = DpFormat.toDpString(this.timeBarHeight);
      String logoSizeText = DpFormat.toDpString(this.logoSize);
      // The first two fields are appended directly. After that, each appendFields call is passed a
      // value, the next label, a value and the following label in turn, picking up after the
      // dateWidth label appended here.
      StringBuilder builder = new StringBuilder("EpgSetup(lengthMinute=").append(lengthMinuteText).append(", topPaddingVertical=").append(topPaddingText).append(", dateWidth=");
      StringUtils.appendFields(builder, dateWidthText, ", inlineEpgDetail=", inlineDetailText, ", inlineImageWidth=");
      StringUtils.appendFields(builder, inlineImageText, ", detailsViewWidth=", detailsViewText, ", circleRadius=");
      StringUtils.appendFields(builder, circleRadiusText, ", channelViewWidth=", channelViewText, ", rowHeight=");
      StringUtils.appendFields(builder, rowHeightText, ", timeBarHeight=", timeBarText, ", logoSize=");
      // logoSize's value closes the chain, because the last appendFields call ended with its
      // label.
      return builder.append(logoSizeText).append(")").toString();
   }
}
