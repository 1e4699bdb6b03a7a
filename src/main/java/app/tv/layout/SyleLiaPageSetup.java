/*
 * Holds thirteen dp measurements for the SyleLia page, from logo and icon sizes through paddings
 * to key-art height and vertical spacing. There are two constructors. The thirteen-argument one
 * stores every value, while the eleven-argument one delegates to it and supplies posterImageWidth
 * and verticalArrangement itself. equals, hashCode and toString each walk all thirteen fields in
 * declaration order, comparing and printing through DpFormat. SyleLiaPageSetups builds the shared
 * instances from both constructors.
 */
package app.tv.layout;

import app.common.hash.HashUtils;
import app.density.DpFormat;
import app.render.StringUtils;

public final class SyleLiaPageSetup {
   public final float pageLogoSize;
   public final float providerLogoSize;
   public final float providerCardsWidth;
   public final float iconSize;
   public final float baseOffset;
   public final float metadataTopSpace;
   public final float metadataDescriptionWidth;
   public final float posterImageWidth;
   public final float readMorePaddingStart;
   public final float readMorePaddingEnd;
   public final float showAllEpisodePaddingStart;
   public final float keyArtHeight;
   public final float verticalArrangement;

   // Poster width defaults to 125 and vertical arrangement to the standard spacing.
   public SyleLiaPageSetup(float pageLogoSize, float providerLogoSize, float providerCardsWidth, float iconSize, float baseOffset, float metadataTopSpace, float metadataDescriptionWidth, float readMorePaddingStart, float readMorePaddingEnd, float showAllEpisodePaddingStart, float keyArtHeight) {
      // The eleven arguments pass through in order. 125 goes in as the eighth argument, between
      // metadataDescriptionWidth and readMorePaddingStart, and Spacing.standard is added as the
      // thirteenth. An instance built this way holds the same fields as one from the
      // thirteen-argument constructor given those two values.
      this(pageLogoSize, providerLogoSize, providerCardsWidth, iconSize, baseOffset, metadataTopSpace, metadataDescriptionWidth, 125, readMorePaddingStart, readMorePaddingEnd, showAllEpisodePaddingStart, keyArtHeight, Spacing.standard);
   }

   /**
    * Compares all thirteen fields through DpFormat.dpEquals and returns false at the first
    * mismatch. posterImageWidth and verticalArrangement take part even when the eleven-argument
    * constructor filled them, so presets that differ only there are unequal.
    */
   public final boolean equals(Object obj) {
      boolean same = true;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof SyleLiaPageSetup)) {
         return false;
      } else {
         SyleLiaPageSetup other = (SyleLiaPageSetup)obj;
         if(!DpFormat.dpEquals(this.pageLogoSize, other.pageLogoSize)) {
            return false;
         } else if(!DpFormat.dpEquals(this.providerLogoSize, other.providerLogoSize)) {
            return false;
         } else if(!DpFormat.dpEquals(this.providerCardsWidth, other.providerCardsWidth)) {
            return false;
         } else if(!DpFormat.dpEquals(this.iconSize, other.iconSize)) {
            return false;
         } else if(!DpFormat.dpEquals(this.baseOffset, other.baseOffset)) {
            return false;
         } else if(!DpFormat.dpEquals(this.metadataTopSpace, other.metadataTopSpace)) {
            return false;
         } else if(!DpFormat.dpEquals(this.metadataDescriptionWidth, other.metadataDescriptionWidth)) {
            return false;
         } else if(!DpFormat.dpEquals(this.posterImageWidth, other.posterImageWidth)) {
            return false;
         } else if(!DpFormat.dpEquals(this.readMorePaddingStart, other.readMorePaddingStart)) {
            return false;
         } else if(!DpFormat.dpEquals(this.readMorePaddingEnd, other.readMorePaddingEnd)) {
            return false;
         } else if(!DpFormat.dpEquals(this.showAllEpisodePaddingStart, other.showAllEpisodePaddingStart)) {
            return false;
         } else if(!DpFormat.dpEquals(this.keyArtHeight, other.keyArtHeight)) {
            return false;
         } else {
            boolean result;
            if(DpFormat.dpEquals(this.verticalArrangement, other.verticalArrangement)) {
               result = same;
            } else {
               result = false;
            }

            return result;
         }
      }
   }

   public final int hashCode() {
      // Seeds with pageLogoSize's hash times 31 and folds the next eleven fields with
      // HashUtils.combine and 31 in declaration order. verticalArrangement's hash is added last
      // without a multiplier. For the standard preset's pageLogoSize 32, Float.hashCode is
      // 1107296256, and times 31 wraps to -33554432. Any field added to equals must also be added
      // here.
      int hash = Float.hashCode(this.pageLogoSize) * 31;
      hash = HashUtils.combine(this.providerLogoSize, hash, 31);
      hash = HashUtils.combine(this.providerCardsWidth, hash, 31);
      hash = HashUtils.combine(this.iconSize, hash, 31);
      hash = HashUtils.combine(this.baseOffset, hash, 31);
      hash = HashUtils.combine(this.metadataTopSpace, hash, 31);
      hash = HashUtils.combine(this.metadataDescriptionWidth, hash, 31);
      hash = HashUtils.combine(this.posterImageWidth, hash, 31);
      hash = HashUtils.combine(this.readMorePaddingStart, hash, 31);
      hash = HashUtils.combine(this.readMorePaddingEnd, hash, 31);
      hash = HashUtils.combine(this.showAllEpisodePaddingStart, hash, 31);
      hash = HashUtils.combine(this.keyArtHeight, hash, 31);
      return Float.hashCode(this.verticalArrangement) + hash;
   }

   public final String toString() {
      String pageLogoText = DpFormat.toDpString(this.pageLogoSize);
      String providerLogoText = DpFormat.toDpString(this.providerLogoSize);
      String providerCardsText = DpFormat.toDpString(this.providerCardsWidth);
      String iconText = DpFormat.toDpString(this.iconSize);
      String baseOffsetText = DpFormat.toDpString(this.baseOffset);
      String metadataTopText = DpFormat.toDpString(this.metadataTopSpace);
      String metadataDescriptionText = DpFormat.toDpString(this.metadataDescriptionWidth);
      String posterText = DpFormat.toDpString(this.posterImageWidth);
      String readMoreStartText = DpFormat.toDpString(this.readMorePaddingStart);
      String readMoreEndText = DpFormat.toDpString(this.readMorePaddingEnd);
      String showAllText = DpFormat.toDpString(this.showAllEpisodePaddingStart);
      String keyArtText = DpFormat.toDpString(this.keyArtHeight);
      String arrangementText = DpFormat.toDpString(this.verticalArrangement);
      // The first three labels are appended directly. Each appendFields call then passes a value,
      // a label, a value and a label, carrying the text from providerCardsWidth through
      // keyArtHeight. The last call ends on the verticalArrangement label, whose value closes the
      // string below.
      StringBuilder builder = new StringBuilder("SyleLiaPageSetup(pageLogoSize=").append(pageLogoText).append(", providerLogoSize=").append(providerLogoText).append(", providerCardsWidth=");
      StringUtils.appendFields(builder, providerCardsText, ", iconSize=", iconText, ", baseOffset=");
      StringUtils.appendFields(builder, baseOffsetText, ", metadataTopSpace=", metadataTopText, ", metadataDescriptionWidth=");
      StringUtils.appendFields(builder, metadataDescriptionText, ", posterImageWidth=", posterText, ", readMorePaddingStart=");
      StringUtils.appendFields(builder, readMoreStartText, ", readMorePaddingEnd=", readMoreEndText, ", showAllEpisodePaddingStart=");
      StringUtils.appendFields(builder, showAllText, ", keyArtHeight=", keyArtText, ", verticalArrangement=");
      return builder.append(arrangementText).append(")").toString();
   }

   /**
    * Stores all thirteen values as given. This is the only way to set posterImageWidth and
    * verticalArrangement to anything other than 125 and Spacing.standard.
    */
   public SyleLiaPageSetup(float pageLogoSize, float providerLogoSize, float providerCardsWidth, float iconSize, float baseOffset, float metadataTopSpace, float metadataDescriptionWidth, float posterImageWidth, float readMorePaddingStart, float readMorePaddingEnd, float showAllEpisodePaddingStart, float keyArtHeight, float verticalArrangement) {
      this.pageLogoSize = pageLogoSize;
      this.providerLogoSize = providerLogoSize;
      this.providerCardsWidth = providerCardsWidth;
      this.iconSize = iconSize;
      this.baseOffset = baseOffset;
      this.metadataTopSpace = metadataTopSpace;
      this.metadataDescriptionWidth = metadataDescriptionWidth;
      this.posterImageWidth = posterImageWidth;
      this.readMorePaddingStart = readMorePaddingStart;
      this.readMorePaddingEnd = readMorePaddingEnd;
      this.showAllEpisodePaddingStart = showAllEpisodePaddingStart;
      this.keyArtHeight = keyArtHeight;
      this.verticalArrangement = verticalArrangement;
   }
}
